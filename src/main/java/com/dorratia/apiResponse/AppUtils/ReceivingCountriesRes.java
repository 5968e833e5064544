/*
 * Pairs a list of receiving Country entries with an AppResult status. Unlike most responses here,
 * its fields are AceReceivingCountryList and AceResult rather than data and result, and the
 * accessors follow those names.
 */
package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.Country;

import java.util.List;

public class ReceivingCountriesRes {
    private List<Country> AceReceivingCountryList;
    private AppResult AceResult;

    public List<Country> getAceReceivingCountryList() {
        return AceReceivingCountryList;
    }

    public void setAceReceivingCountryList(List<Country> aceReceivingCountryList) {
        AceReceivingCountryList = aceReceivingCountryList;
    }

    public AppResult getAceResult() {
        return AceResult;
    }

    public void setAceResult(AppResult aceResult) {
        AceResult = aceResult;
    }
}
