/*
 * Carries a payment to cancel, named by its PaymentNumber, together with a free-text CancelReason,
 * and extends BaseRequest. The accessors store and return values unchanged.
 */
package com.dorratia.apiRequest.AppTrans;

import com.dorratia.apiRequest.BaseRequest;

public class CancelTransReq extends BaseRequest
{
    private String PaymentNumber;
    private String CancelReason;

    public String getCancelReason() {
        return CancelReason;
    }

    public void setCancelReason(String cancelReason) {
        CancelReason = cancelReason;
    }

    public String getAuthKey() {
        return AuthKey;
    }

    public void setAuthKey(String authKey) {
        AuthKey = authKey;
    }

    public String getAuthToken() {
        return AuthToken;
    }

    public void setAuthToken(String authToken) {
        AuthToken = authToken;
    }

    /**
     * This class declares its own private AuthKey and AuthToken, and the accessors above read and
     * write these two fields.
     */
    private String AuthKey;
    private String AuthToken;

    public String getPaymentNumber()
    {
        return PaymentNumber;
    }

    public void setPaymentNumber(String paymentNumber)
    {
        PaymentNumber = paymentNumber;
    }
}
