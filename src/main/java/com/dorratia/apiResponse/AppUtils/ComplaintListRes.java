/*
 * Carries a complaint list response: an AppResult status and a list of AppComplaint entries. The
 * getters return the stored references, and either field is null until its setter runs.
 */
package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.AppComplaint;

import java.util.List;

public class ComplaintListRes {
    private AppResult result;
    private List<AppComplaint> data;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }

    public List<AppComplaint> getData() {
        return data;
    }

    public void setData(List<AppComplaint> data) {
        this.data = data;
    }
}
