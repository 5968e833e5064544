/*
 * Carries the same six values as SignUpReq: an AppUser plus domain ID, username, key, token and
 * password. The two classes use the same field names but share no type.
 */
package com.dorratia.apiRequest.AppUser;

import com.dorratia.models.AppUser;

public class UpdateUserProfileReq {
    private AppUser AceUser;
    private int DomainID;
    private String Username;
    private String AuthKey;
    private String AuthToken;
    private String Password;

    public AppUser getAceUser() {
        return AceUser;
    }

    /**
     * Stores the AppUser reference itself, so edits made to that object after this call are seen
     * through getAceUser.
     */
    public void setAceUser(AppUser value) {
        this.AceUser = value;
    }

    public int getDomainID() {
        return DomainID;
    }

    /**
     * No check is made here, so zero or negative IDs are accepted.
     */
    public void setDomainID(int value) {
        this.DomainID = value;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String value) {
        this.Username = value;
    }

    public String getAuthKey() {
        return AuthKey;
    }

    public void setAuthKey(String value) {
        this.AuthKey = value;
    }

    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(String value) {
        this.AuthToken = value;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String value) {
        this.Password = value;
    }


}
