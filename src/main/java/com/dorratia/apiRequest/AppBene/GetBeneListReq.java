/*
 * Adds an AuthToken, a BeneID and a UserId to the BaseRequest fields. Both ids are ints, so any id
 * that is never set reads as 0.
 */
package com.dorratia.apiRequest.AppBene;

import com.dorratia.apiRequest.BaseRequest;

public class GetBeneListReq extends BaseRequest {
    private String AuthToken;
    private int BeneID;
    private int UserId;

    public int getBeneID() {
        return BeneID;
    }

    public void setBeneID(int beneID) {
        BeneID = beneID;
    }

    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(String authToken) {
        AuthToken = authToken;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
