/*
 * Wraps only an AppResult, with one getter and one setter and no data payload.
 */
package com.dorratia.apiResponse.AppTrans;

import com.dorratia.apiResponse.AppResult;

public class CancelTransRes {
    private AppResult result;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }
}
