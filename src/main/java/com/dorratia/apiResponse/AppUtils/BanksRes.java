/*
 * Carries a bank list response: a list of CountryBank entries with an AppResult status. The
 * setters replace the fields as given, and null or empty lists are stored unchanged.
 */
package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.CountryBank;

import java.util.List;

public class BanksRes {
    private List<CountryBank> data;
    private AppResult result;

    public List<CountryBank> getData() {
        return data;
    }

    public void setData(List<CountryBank> data) {
        this.data = data;
    }

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }
}
