/*
 * Request object holding a payer id, a user id, charges and an amount on top of BaseRequest; the
 * class does no arithmetic between charges and amount.
 */
package com.dorratia.apiRequest.AppUtils;

import com.dorratia.apiRequest.BaseRequest;

public class ServiceChargesReq extends BaseRequest {
    private int PayerID;
    private int UserId;
    private double Charges;
    private double Amount;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public double getCharges() {
        return Charges;
    }

    public void setCharges(double charges) {
        this.Charges = charges;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        this.Amount = amount;
    }

    /**
     * Named getPayerId and setPayerId although the field is PayerID.
     */
    public int getPayerId() {
        return PayerID;
    }

    public void setPayerId(int payerId) {
        this.PayerID = payerId;
    }
}
