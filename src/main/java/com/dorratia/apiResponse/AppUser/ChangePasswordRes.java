/*
 * Holds an AppResult along with a separate Message string, which is stored apart from any message
 * held inside that AppResult.
 */
package com.dorratia.apiResponse.AppUser;

import com.dorratia.apiResponse.AppResult;

public class ChangePasswordRes {
    private AppResult result;
    private String Message;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
