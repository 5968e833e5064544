/*
 * Carries a list of AppDoc records beside an AppResult; the list reference is stored and returned
 * as given, so it may be null or empty.
 */
package com.dorratia.apiResponse.AppDocs;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.AppDoc;

import java.util.List;

public class GetDocListRes {
    private AppResult result;
    private List<AppDoc> data;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }

    public List<AppDoc> getData() {
        return data;
    }

    public void setData(List<AppDoc> data) {
        this.data = data;
    }
}
