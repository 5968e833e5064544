/*
 * Carries the three values of a public exchange-rate request: an AuthKey and the sending and
 * receiving country codes. No validation is done, so null values and codes of any length pass
 * through exactly as set.
 */
package com.dorratia.apiResponse.AppUtils;

public class PublicExRateReq {
    private String AuthKey;
    private String SendingCountryIso3Code;
    private String ReceivingCountryIso3Code;

    public String getAuthKey() {
        return AuthKey;
    }

    public void setAuthKey(String authKey) {
        AuthKey = authKey;
    }

    public String getSendingCountryIso3Code() {
        return SendingCountryIso3Code;
    }

    public void setSendingCountryIso3Code(String sendingCountryIso3Code) {
        SendingCountryIso3Code = sendingCountryIso3Code;
    }

    public String getReceivingCountryIso3Code() {
        return ReceivingCountryIso3Code;
    }

    public void setReceivingCountryIso3Code(String receivingCountryIso3Code) {
        ReceivingCountryIso3Code = receivingCountryIso3Code;
    }
}
