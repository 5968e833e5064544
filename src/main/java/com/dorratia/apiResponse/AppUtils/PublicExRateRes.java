/*
 * A plain bean with no logic: each getter returns exactly what its setter stored, so data and
 * result stay null until the response is filled in.
 */
package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;

import java.util.List;

/**
 * Response wrapper carrying the AppResult and the public exchange rates.
 */
public class PublicExRateRes {
    private List<ExchangeRate> data;
    private AppResult result;

    public List<ExchangeRate> getData() {
        return data;
    }

    public void setData(List<ExchangeRate> data) {
        this.data = data;
    }

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }
}
