/*
 * Holds the AppID, Token and int ID that every subclass request inherits. ID reads 0 until setID
 * is called, and both strings stay null until set.
 */
package com.dorratia.apiRequest;

public class BaseRequest {
    private String AppID;
    private String Token;
    private int ID;

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
}
