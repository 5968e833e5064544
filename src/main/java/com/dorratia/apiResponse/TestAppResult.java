/*
 * Has the same code, message and flag fields as AppResult. Its Description, however, is a raw
 * ErrorDescription that getDescription returns directly, with none of AppResult's conversion of
 * the description into text.
 */
package com.dorratia.apiResponse;

public class TestAppResult {
    private int Code;
    private ErrorDescription Description;
    private String Message;
    private int Rflag;

    public ErrorDescription getDescription() {
        return Description;
    }

    public void setDescription(ErrorDescription description) {
        Description = description;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getRflag() {
        return Rflag;
    }

    public void setRflag(int rflag) {
        Rflag = rflag;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }
}
