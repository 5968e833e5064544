/*
 * Holds one AppTrans record and its AppResult status as a plain bean, with a getter and setter for
 * each field and no logic.
 */
package com.dorratia.apiResponse.AppTrans;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.AppTrans;

public class CreateTransRes {
    private AppTrans data;
    private AppResult result;

    public AppTrans getData() {
        return data;
    }

    public void setData(AppTrans data) {
        this.data = data;
    }

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }
}
