package com.dorratia.apiRequest.AppUtils;

/**
 * Wraps PublicExchangeRate2 under AceExchangeRateListRequest, with the AuthKey at the top level;
 * it does not extend BaseRequest.
 */
public class PublicExchangeRateListReq {
    private String AuthKey;
    private PublicExchangeRate2 AceExchangeRateListRequest;

    public String getAuthKey() {
        return AuthKey;
    }

    public void setAuthKey(String authKey) {
        AuthKey = authKey;
    }

    public PublicExchangeRate2 getAceExchangeRateListRequest() {
        return AceExchangeRateListRequest;
    }

    public void setAceExchangeRateListRequest(PublicExchangeRate2 aceExchangeRateListRequest) {
        AceExchangeRateListRequest = aceExchangeRateListRequest;
    }
}
