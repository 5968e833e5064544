package com.dorratia.utilities;

/**
 * Result codes compared with AppResult.getCode().
 */
public class Constants {
    /**
     * AppResult code of a successful call.
     */
    public static final int SUCCESS_CODE = 0;
    /**
     * Sent by the register call when the e-mail is already taken.
     */
    public static final int USER_EXIST_CODE = 103;
}
