package com.dorratia.apiRequest.AppUtils;

/**
 * Wraps ExchangeRateListRequest under AceExchangeRateListRequest, with the AuthKey at the top
 * level; it does not extend BaseRequest.
 */
public class PublicExchangeRateListReq {
    private String AuthKey;
    private ExchangeRateListRequest AceExchangeRateListRequest;

    public String getAuthKey() {
        return AuthKey;
    }

    public void setAuthKey(String authKey) {
        AuthKey = authKey;
    }

    public ExchangeRateListRequest getAceExchangeRateListRequest() {
        return AceExchangeRateListRequest;
    }

    public void setAceExchangeRateListRequest(ExchangeRateListRequest aceExchangeRateListRequest) {
        AceExchangeRateListRequest = aceExchangeRateListRequest;
    }
}
