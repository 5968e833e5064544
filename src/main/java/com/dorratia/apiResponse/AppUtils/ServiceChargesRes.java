/*
 * Wraps one ServiceChargesResponce as data with an AppResult status. The data field holds a single
 * charge object, not a list, and stays null until set.
 */
package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;

public class ServiceChargesRes {
    private AppResult result;
    private ServiceChargesResponce data;


    public ServiceChargesResponce getData() {
        return data;
    }

    public void setData(ServiceChargesResponce data) {
        this.data = data;
    }

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }
}
