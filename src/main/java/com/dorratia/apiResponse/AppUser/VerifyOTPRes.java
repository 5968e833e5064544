package com.dorratia.apiResponse.AppUser;

import com.dorratia.apiResponse.AppResult;

/**
 * Response wrapper carrying the AppResult and, in data, the text shown to the user on success.
 */
public class VerifyOTPRes {
    /**
     * Gson fills data and result from the JSON keys of the same names; data is plain text, not an
     * object.
     */
    private String data;
    private AppResult result;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }
}
