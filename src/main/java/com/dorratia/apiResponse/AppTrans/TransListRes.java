/*
 * Carries a list of AppTrans records beside an AppResult; the list reference is stored and
 * returned as given, so it may be null or empty.
 */
package com.dorratia.apiResponse.AppTrans;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.AppTrans;

import java.util.List;

public class TransListRes {
    private List<AppTrans> data;
    private AppResult result;

    public List<AppTrans> getData() {
        return data;
    }

    public void setData(List<AppTrans> data) {
        this.data = data;
    }

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }
}
