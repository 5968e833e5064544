/*
 * Carries a country ISO3 code and an auth token over BaseRequest; both are plain strings, stored
 * as given and null until set.
 */
package com.dorratia.apiRequest.AppUtils;

import com.dorratia.apiRequest.BaseRequest;

public class CountryPaymentMethodReq extends BaseRequest {

    private String CountryIso3Code;
    private String AuthToken;

    public String getCountryIso3Code() {
        return CountryIso3Code;
    }

    public void setCountryIso3Code(String countryIso3Code) {
        CountryIso3Code = countryIso3Code;
    }

    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(String authToken) {
        AuthToken = authToken;
    }
}
