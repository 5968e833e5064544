/*
 * Pairs a list of sending Country entries with an AppResult status. Its fields use the names
 * AceSendingCountryList and AceResult instead of data and result, so callers use those getters.
 */
package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.Country;

import java.util.List;

public class SendingCountriesRes {
    private List<Country> AceSendingCountryList;
    private AppResult AceResult;

    public List<Country> getAceSendingCountryList() {
        return AceSendingCountryList;
    }

    public void setAceSendingCountryList(List<Country> aceSendingCountryList) {
        AceSendingCountryList = aceSendingCountryList;
    }

    public AppResult getAceResult() {
        return AceResult;
    }

    public void setAceResult(AppResult aceResult) {
        AceResult = aceResult;
    }
}
