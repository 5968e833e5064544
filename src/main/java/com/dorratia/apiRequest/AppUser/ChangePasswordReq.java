/*
 * Carries the inputs of a password change: the new and old password plus a domain number, a key
 * and a token. Each is held in a private field behind a plain getter and setter with no checks, so
 * null or empty values pass through unchanged.
 */
package com.dorratia.apiRequest.AppUser;

import com.dorratia.apiRequest.BaseRequest;

public class ChangePasswordReq extends BaseRequest{

    private String NewPassword;
    private String OldPassword;

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String value) {
        this.NewPassword = value;
    }

    /**
     * DomainID, AuthKey and AuthToken are this class's own fields; BaseRequest has none of them.
     */
    public int getDomainID() {
        return DomainID;
    }

    public void setDomainID(int value) {
        this.DomainID = value;
    }


    public String getAuthKey() {
        return AuthKey;
    }

    public void setAuthKey(String value) {
        this.AuthKey = value;
    }
    private String AuthKey;


    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(String value) {
        this.AuthToken = value;
    }

    private String AuthToken;

    public String getOldPassword() {
        return OldPassword;
    }

    public void setOldPassword(String value) {
        this.OldPassword = value;
    }

    /**
     * Left unset, DomainID stays 0, the int default.
     */
    private int DomainID;
}
