/*
 * Carries an AuthKey, an AuthToken, an int BeneID and an AppBene object. It does not extend
 * BaseRequest, so it has no AppID, Token or ID, and fields that are never set stay null or 0.
 */
package com.dorratia.apiRequest.AppBene;

import com.dorratia.models.AppBene;

public class AddBeneReq {
    private String AuthKey;
    private String AuthToken;
    private int BeneID;
    private AppBene AceBene;

    public int getBeneID() {
        return BeneID;
    }

    public void setBeneID(int beneID) {
        this.BeneID = beneID;
    }

    public String getAuthKey() {
        return AuthKey;
    }

    public void setAuthKey(String authKey) {
        this.AuthKey = authKey;
    }

    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(String authToken) {
        this.AuthToken = authToken;
    }

    public AppBene getAceBene() {
        return AceBene;
    }

    public void setAceBene(AppBene aceBene) {
        this.AceBene = aceBene;
    }
}
