/*
 * Adds an AuthToken, a BeneID and an AppBene to the BaseRequest fields. Its AuthToken is a
 * separate field from the inherited Token, so setting one leaves the other unchanged.
 */
package com.dorratia.apiRequest.AppBene;

import com.dorratia.apiRequest.BaseRequest;
import com.dorratia.models.AppBene;

public class DeleteBeneReq extends BaseRequest {
    private String AuthToken;
    private int BeneID;
    private AppBene AceBene;

    public int getBeneID() {
        return BeneID;
    }

    public void setBeneID(int beneID) {
        this.BeneID = beneID;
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
