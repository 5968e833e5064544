/*
 * Pairs an AppBene with an AppResult in fields named AceBene and AceResult, the same shape as
 * DeleteBeneRes, with plain accessors only.
 */
package com.dorratia.apiResponse.AppBene;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.AppBene;

public class GetBeneRes {
    private AppBene AceBene;
    private AppResult AceResult;

    public AppResult getAceResult() {
        return AceResult;
    }

    public void setAceResult(AppResult aceResult) {
        AceResult = aceResult;
    }

    public AppBene getAceBene() {
        return AceBene;
    }

    public void setAceBene(AppBene aceBene) {
        AceBene = aceBene;
    }
}
