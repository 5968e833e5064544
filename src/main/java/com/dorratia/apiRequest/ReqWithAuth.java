/*
 * Adds an AuthToken, kept separate from the inherited Token field, to BaseRequest.
 */
package com.dorratia.apiRequest;

public class ReqWithAuth extends BaseRequest {
    private String AuthToken;

    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(String authToken) {
        this.AuthToken = authToken;
    }
}
