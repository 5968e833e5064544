/*
 * Adds one country code string to the BaseRequest fields; it stays null until setCountryIso3Code
 * is called.
 */
package com.dorratia.apiRequest;

public class PickUpLocationReq extends BaseRequest {
    private String CountryIso3Code;

    public String getCountryIso3Code() {
        return CountryIso3Code;
    }

    public void setCountryIso3Code(String countryIso3Code) {
        CountryIso3Code = countryIso3Code;
    }
}
