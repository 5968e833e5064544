/*
 * Wraps an AppUser with a domain ID, username, key, token and password. It does not extend
 * BaseRequest and keeps all six values in its own private fields.
 */
package com.dorratia.apiRequest.AppUser;

import com.dorratia.models.AppUser;

public class SignUpReq {
    private AppUser AceUser;
    private int DomainID;
    private String Username;
    private String AuthKey;
    private String AuthToken;
    private String Password;

    //AceUser
    public AppUser getAceUser() { return AceUser; }
    /**
     * Keeps the reference passed in, so later changes to that AppUser show through this request.
     */
    public void setAceUser(AppUser value) {this.AceUser = value; }

    //DomainID
    public int getDomainID() { return DomainID; }
    /**
     * Unset, DomainID reads 0.
     */
    public void setDomainID(int value) {this.DomainID = value; }

    //Username
    public String getUsername() { return Username; }
    public void setUsername(String value) {this.Username = value; }

    //AuthKey
    public String getAuthKey() { return AuthKey; }
    public void setAuthKey(String value) {this.AuthKey = value; }

    //AuthToken
    public String getAuthToken() { return AuthToken; }
    public void setAuthToken(String value) {this.AuthToken = value; }

    //Password
    public String getPassword() { return Password; }
    public void setPassword(String value) {this.Password = value; }


}
