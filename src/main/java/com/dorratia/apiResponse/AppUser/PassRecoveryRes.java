package com.dorratia.apiResponse.AppUser;

import com.dorratia.apiResponse.AppResult;

/**
 * The field is named data, but it is exposed through getMessage and setMessage.
 */
public class PassRecoveryRes {
    private String data;
    private AppResult result;

    public String getMessage() {
        return  data;
    }

    public void setMessage(String message) {
        this.data = message;
    }

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }
}
