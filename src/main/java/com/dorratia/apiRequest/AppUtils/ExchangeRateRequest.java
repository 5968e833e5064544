/*
 * Bare payer-id holder, extending no base class, nested inside ExchangeRateReq.
 */
package com.dorratia.apiRequest.AppUtils;

public class ExchangeRateRequest {
    private int PayerID;


    public int getPayerID() {
        return PayerID;
    }

    public void setPayerID(int payerID) {
        PayerID = payerID;
    }
}
