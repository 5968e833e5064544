package com.dorratia.models;

/**
 * Reply of the IP location lookup. The field names are the lookup service's JSON keys: status is
 * "success" or "fail", countryCode is the ISO 3166 alpha-2 code.
 */
public class CountryInfoRes {
    /**
     * Gson fills only these two fields and ignores every other key of the reply.
     */
    private String status;
    private String countryCode;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
