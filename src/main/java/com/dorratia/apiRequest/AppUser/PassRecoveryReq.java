/*
 * Holds an email plus app ID, key and token strings as private fields, with getters and setters
 * that store and return values unchecked. It does not extend BaseRequest.
 */
package com.dorratia.apiRequest.AppUser;

public class PassRecoveryReq {

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String value) {
        this.AppID = value;
    }

    public String getAuthKey() {
        return AuthKey;
    }

    public void setAuthKey(String value) {
        this.AuthKey = value;
    }


    public String getToken() {
        return Token;
    }

    public void setToken(String value) {
        this.Token = value;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String value) {
        this.Email = value;
    }

    private String Email;


    /**
     * All three share one declaration, and each starts as null.
     */
    private String AppID, AuthKey, Token;
}
