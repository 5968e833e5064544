/*
 * Holds a Payers string plus sending and receiving country ISO3 codes, with no user id or auth
 * fields beyond what BaseRequest supplies.
 */
package com.dorratia.apiRequest.AppUtils;

import com.dorratia.apiRequest.BaseRequest;

public class PublicExRateListReq extends BaseRequest {
    /**
     * Payers is a single String, not a list; fitting several payers into it is left to the caller.
     */
    private String Payers;
    private String ReceivingCountryIso3Code;
    private String SendingCountryIso3Code;

    public String getPayers() {
        return Payers;
    }

    public void setPayers(String payers) {
        Payers = payers;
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
