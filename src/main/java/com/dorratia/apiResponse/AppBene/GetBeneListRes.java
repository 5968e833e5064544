/*
 * Carries a list of AppBene records beside an AppResult; the list reference is stored and returned
 * as given, so it may be null or empty.
 */
package com.dorratia.apiResponse.AppBene;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.AppBene;

import java.util.List;

public class GetBeneListRes {
    private List<AppBene> data;
    private AppResult result;

    public List<AppBene> getData() {
        return data;
    }

    public void setData(List<AppBene> data) {
        this.data = data;
    }

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }
}
