/*
 * Holds one AppBene record and its AppResult status as a plain bean, with a getter and setter for
 * each field and no logic of its own.
 */
package com.dorratia.apiResponse.AppBene;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.AppBene;

public class AddBeneRes {
    private AppBene data;
    private AppResult result;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }

    public AppBene getData() {
        return data;
    }

    public void setData(AppBene data) {
        this.data = data;
    }
}
