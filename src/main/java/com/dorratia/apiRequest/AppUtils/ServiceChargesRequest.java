/*
 * Plain holder for a payer id and a double amount, extending no base class; unset values read back
 * as 0 and 0.0.
 */
package com.dorratia.apiRequest.AppUtils;

public class ServiceChargesRequest {
    private int PayerID;
    private double Amount;


    public int getPayerID() {
        return PayerID;
    }

    public void setPayerID(int payerID) {
        PayerID = payerID;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }
}
