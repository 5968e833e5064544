/*
 * Wraps an ExchangeRateRequest, which holds only a payer id, under the AceExchangeRateRequest
 * field on top of BaseRequest.
 */
package com.dorratia.apiRequest.AppUtils;

import com.dorratia.apiRequest.BaseRequest;

public class ExchangeRateReq extends BaseRequest {
    private ExchangeRateRequest AceExchangeRateRequest;

    public ExchangeRateRequest getAceExchangeRateRequest() {
        return AceExchangeRateRequest;
    }

    public void setAceExchangeRateRequest(ExchangeRateRequest aceExchangeRateRequest) {
        AceExchangeRateRequest = aceExchangeRateRequest;
    }
}
