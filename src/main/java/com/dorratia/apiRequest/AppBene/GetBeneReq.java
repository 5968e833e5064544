/*
 * Has the same four fields as AddBeneReq (AuthKey, AuthToken, BeneID and an AppBene) and none of
 * the BaseRequest fields. setAceBene stores the reference it is given, so later changes to that
 * AppBene show through getAceBene.
 */
package com.dorratia.apiRequest.AppBene;

import com.dorratia.models.AppBene;

public class GetBeneReq {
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
