/*
 * Holds an auth key and an auth token as plain strings, extending no base class, with both null
 * until set.
 */
package com.dorratia.apiRequest.AppUtils;

public class GetDashboardReq {
    private String AuthKey;
    private String AuthToken;

    public String getAuthKey() {
        return AuthKey;
    }

    public void setAuthKey(String authKey) {
        AuthKey = authKey;
    }

    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(String authToken) {
        AuthToken = authToken;
    }
}
