/*
 * Carries a UserId and a PaymentId as ints beyond BaseRequest, each reading 0 until set, through
 * plain accessors.
 */
package com.dorratia.apiRequest.AppTrans;

import com.dorratia.apiRequest.BaseRequest;

public class SendEmailReq extends BaseRequest
{
    private int UserId;
    private int PaymentId;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getPaymentId() {
        return PaymentId;
    }

    public void setPaymentId(int paymentId) {
        PaymentId = paymentId;
    }
}
