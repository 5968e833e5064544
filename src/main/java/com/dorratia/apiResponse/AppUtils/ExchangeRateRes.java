/*
 * Wraps one ExchangeRateResponce as data next to an AppResult status. The data field is a single
 * object, not a list, and either field stays null until it is set.
 */
package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;

public class ExchangeRateRes {
    private AppResult result;
    private ExchangeRateResponce data;

    public ExchangeRateResponce getData() {
        return data;
    }

    public void setData(ExchangeRateResponce data) {
        this.data = data;
    }


    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }
}
