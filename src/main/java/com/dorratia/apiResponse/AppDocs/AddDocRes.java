/*
 * Wraps only an AppResult, with one getter and one setter and no data payload.
 */
package com.dorratia.apiResponse.AppDocs;

import com.dorratia.apiResponse.AppResult;

public class AddDocRes {
    private AppResult result;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }
}
