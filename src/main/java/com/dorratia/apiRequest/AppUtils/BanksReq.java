/*
 * Request object pairing an auth key, a bank code and a receiving country ISO3 code with a numeric
 * user id, on top of BaseRequest.
 */
package com.dorratia.apiRequest.AppUtils;

import com.dorratia.apiRequest.BaseRequest;

public class BanksReq extends BaseRequest {
    private String AuthKey;
    private String BankCode;
    private String ReceivingCountryIso3Code;
    /**
     * UserId is a primitive int, so it is 0 until setUserId runs, and an unset id cannot be told
     * apart from an explicit 0.
     */
    private int UserId;

    public String getAuthKey() {
        return AuthKey;
    }

    public void setAuthKey(String authKey) {
        AuthKey = authKey;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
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
