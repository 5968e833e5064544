/*
 * Holds an AppUser, an AppResult and a separate AuthToken string. Here the token is a plain
 * string, unlike SignInRes, which carries a whole AppToken object.
 */
package com.dorratia.apiResponse.AppUser;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.AppUser;

public class SignUpRes {
    private AppUser data;
    private AppResult result;
    private String AuthToken;

    public AppUser getData() {
        return data;
    }

    public void setData(AppUser data) {
        this.data = data;
    }

    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(String authToken) {
        AuthToken = authToken;
    }

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }
}
