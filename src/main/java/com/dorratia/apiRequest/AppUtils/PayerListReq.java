/*
 * Request object holding a receiving country ISO3 code, a payment method string and an int user id
 * on top of BaseRequest.
 */
package com.dorratia.apiRequest.AppUtils;

import com.dorratia.apiRequest.BaseRequest;

public class PayerListReq extends BaseRequest {
    private String ReceivingCountryIso3Code;
    /**
     * Primitive int, so an unset user id reads back as 0.
     */
    private int UserId;

    private String PaymentMethod;

    public String getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        PaymentMethod = paymentMethod;
    }

    public String getReceivingCountryIso3Code() {
        return ReceivingCountryIso3Code;
    }

    public void setReceivingCountryIso3Code(String receivingCountryIso3Code) {
        ReceivingCountryIso3Code = receivingCountryIso3Code;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
