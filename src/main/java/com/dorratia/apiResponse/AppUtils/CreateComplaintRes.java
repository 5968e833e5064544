/*
 * Wraps the single AppComplaint returned after a complaint is created, alongside the AppResult
 * status. The data field is one object, not a list, unlike the complaint list response.
 */
package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.AppComplaint;

public class CreateComplaintRes {
    private AppResult result;
    private AppComplaint data;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }

    public AppComplaint getData() {
        return data;
    }

    public void setData(AppComplaint data) {
        this.data = data;
    }
}
