/*
 * Pairs sending and receiving country ISO3 codes with an amount, on top of BaseRequest.
 */
package com.dorratia.apiRequest.AppUtils;

import com.dorratia.apiRequest.BaseRequest;

public class PublicServiceChargesReq extends BaseRequest {
    private String SendingCountryIso3Code;
    private String ReceivingCountryIso3Code;
    /**
     * Amount is a binary double, so decimal sums such as 0.1 are held only approximately, and an
     * unset amount reads back as 0.0.
     */
    private double Amount;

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

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        this.Amount = amount;
    }
}
