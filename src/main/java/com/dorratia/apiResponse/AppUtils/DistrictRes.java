/*
 * Carries a district list response: an AppResult status with a list of CountryDistric entries. The
 * accessors only store and return the fields, adding no checks for null or empty input.
 */
package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.CountryDistric;

import java.util.List;

public class DistrictRes {
    private AppResult result;
    private List<CountryDistric> data;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }

    public List<CountryDistric> getData() {
        return data;
    }

    public void setData(List<CountryDistric> data) {
        this.data = data;
    }
}
