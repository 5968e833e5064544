/*
 * Holds the values for a money transfer in one mutable object, with a getter and setter for each
 * field and no logic of its own. Every setter stores its argument unchanged, without validation or
 * rounding, and every getter returns the stored value. Callers fill the object through the setters
 * in any order, and nothing is computed between fields. So totalAmount, PayinAmount,
 * serviceCharges and PayoutAmount are not kept consistent with each other here; whoever sets them
 * must do that.
 */
package com.dorratia.models;

/**
 * No constructor is declared, so Java supplies a public no-argument one. A new instance has null
 * in every String field, 0.0 in the double fields and 0 in BeneID and payerId. A reader cannot
 * tell an unset id from a real 0.
 */
public class CreateTrans {


    private String PayoutBranchCode;
    private String ReceiverBankBranchCode;
    private String ReceiverBranchName;
    private String ReceiverBankCode;
    private String ReceiverBankAccountNumber;
    private String ReceiverBankIBAN;
    private String ReceiverBankAccountTitle;
    private String PayoutCurrencyCode;
    /**
     * The amounts here are double, while InProcessTransaction keeps PayinAmount, PayoutAmount,
     * serviceCharges and totalAmount as String. Copying between the two classes needs an explicit
     * parse or format, and a parse of null or non-numeric text throws.
     */
    private double PayoutAmount;
    private double PayinAmount;
    private String PayinCurrencyCode;
    private int BeneID;
    private String PaymentMethod;
    private String SendingReason;
    private double totalAmount;
    private int payerId;
    private double serviceCharges;
    private String ReceiverBankName;
    /**
     * This is a String here, but a double in InProcessTransaction. A value carried from one to the
     * other must be converted, for example 3.75 to "3.75" and back.
     */
    private String exchangeRates;
    private String SendingPaymentMethod;
    private String DeviceType;

    /**
     * DeviceType is the last field declared, but its accessors come first. The order of members
     * has no effect, because nothing here reads the fields by position.
     */
    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getExchangeRates() {
        return exchangeRates;
    }

    public void setExchangeRates(String exchangeRates) {
        this.exchangeRates = exchangeRates;
    }

    public double getServiceCharges() {
        return serviceCharges;
    }

    public void setServiceCharges(double serviceCharges) {
        this.serviceCharges = serviceCharges;
    }

    public int getPayerId() {
        return payerId;
    }

    public void setPayerId(int payerId) {
        this.payerId = payerId;
    }

    public String getReceiverBankCode() {
        return ReceiverBankCode;
    }

    public void setReceiverBankCode(String receiverBankCode) {
        ReceiverBankCode = receiverBankCode;
    }

    public String getReceiverBranchName() {
        return ReceiverBranchName;
    }

    public void setReceiverBranchName(String receiverBranchName) {
        ReceiverBranchName = receiverBranchName;
    }

    public String getPayinCurrencyCode() {
        return PayinCurrencyCode;
    }

    public void setPayinCurrencyCode(String payinCurrencyCode) {
        PayinCurrencyCode = payinCurrencyCode;
    }

    public double getPayinAmount() {
        return PayinAmount;
    }

    public void setPayinAmount(double payinAmount) {
        PayinAmount = payinAmount;
    }

    public String getPayoutBranchCode() {
        return PayoutBranchCode;
    }

    public void setPayoutBranchCode(String payoutBranchCode) {
        PayoutBranchCode = payoutBranchCode;
    }

    public String getReceiverBankBranchCode() {
        return ReceiverBankBranchCode;
    }

    public void setReceiverBankBranchCode(String receiverBankBranchCode) {
        ReceiverBankBranchCode = receiverBankBranchCode;
    }

    public String getReceiverBankIBAN() {
        return ReceiverBankIBAN;
    }

    public void setReceiverBankIBAN(String receiverBankIBAN) {
        ReceiverBankIBAN = receiverBankIBAN;
    }

    public String getReceiverBankAccountTitle() {
        return ReceiverBankAccountTitle;
    }

    public void setReceiverBankAccountTitle(String receiverBankAccountTitle) {
        ReceiverBankAccountTitle = receiverBankAccountTitle;
    }

    public String getReceiverBankName() {
        return ReceiverBankName;
    }

    public void setReceiverBankName(String receiverBankName) {
        ReceiverBankName = receiverBankName;
    }

    public String getPayoutCurrencyCode() {
        return PayoutCurrencyCode;
    }

    public void setPayoutCurrencyCode(String payoutCurrencyCode) {
        PayoutCurrencyCode = payoutCurrencyCode;
    }

    public double getPayoutAmount() {
        return PayoutAmount;
    }

    public void setPayoutAmount(double payoutAmount) {
        PayoutAmount = payoutAmount;
    }

    public int getBeneID() {
        return BeneID;
    }

    public void setBeneID(int beneID) {
        BeneID = beneID;
    }

    public String getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        PaymentMethod = paymentMethod;
    }

    public String getSendingReason() {
        return SendingReason;
    }

    public void setSendingReason(String sendingReason) {
        SendingReason = sendingReason;
    }

    public String getReceiverBankAccountNumber() {
        return ReceiverBankAccountNumber;
    }

    public void setReceiverBankAccountNumber(String receiverBankAccountNumber) {
        ReceiverBankAccountNumber = receiverBankAccountNumber;
    }

    public String getSendingPaymentMethod() {
        return SendingPaymentMethod;
    }

    public void setSendingPaymentMethod(String sendingPaymentMethod) {
        SendingPaymentMethod = sendingPaymentMethod;
    }
}
