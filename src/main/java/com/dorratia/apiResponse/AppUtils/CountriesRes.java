package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.Country;

import java.util.List;

/**
 * Response wrapper carrying the AppResult and the country list of the requested type.
 */
public class CountriesRes {
    /**
     * Field names are the JSON keys Gson reads; a missing "data" key leaves the list null rather
     * than empty.
     */
    private List<Country> data;
    private AppResult result;

    public List<Country> getData() {
        return data;
    }

    public void setData(List<Country> data) {
        this.data = data;
    }

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }
}
