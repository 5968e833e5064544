/*
 * Plain holder for the sending country ISO3 code, the receiving country ISO3 code and the
 * receiving payment method, extending no base class. PublicExchangeRateListReq nests it as
 * AceExchangeRateListRequest, so it carries no auth data of its own; the key sits on the wrapper.
 */
package com.dorratia.apiRequest.AppUtils;

public class ExchangeRateListRequest {
    private String SendingCountryIso3Code;
    private String ReceivingCountryIso3Code;
    private String ReceivingPaymentMethod;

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

    public String getReceivingPaymentMethod() {
        return ReceivingPaymentMethod;
    }

    public void setReceivingPaymentMethod(String receivingPaymentMethod) {
        ReceivingPaymentMethod = receivingPaymentMethod;
    }
}
