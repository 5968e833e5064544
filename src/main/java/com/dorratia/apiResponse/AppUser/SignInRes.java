/*
 * Pairs an AppToken payload with an AppResult; the class only stores and returns both references,
 * with no logic.
 */
package com.dorratia.apiResponse.AppUser;

import com.dorratia.apiResponse.AppResult;

public class SignInRes {
    private AppToken data;
    private AppResult result;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }

    public AppToken getData() {
        return data;
    }

    public void setData(AppToken data) {
        this.data = data;
    }
}
