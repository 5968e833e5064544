/*
 * Gathers the fields of a payment transaction request beyond what BaseRequest supplies: amounts
 * and charges, currencies and countries, beneficiary, sender and payer details, receiver bank and
 * payout branch data, and status, method, device and date values. Each setter stores its argument
 * unchanged and each getter returns it, so the object only carries data. No method checks ranges
 * or formats, and no field is derived from another. Whoever fills the object has to make the
 * amounts, the rate and the currencies agree.
 */
package com.dorratia.apiRequest.AppTrans;

import com.dorratia.apiRequest.BaseRequest;

public class CreateTransactionReq extends BaseRequest {
    /**
     * The amounts are doubles, so a value such as 0.1 is kept as the nearest binary fraction and
     * not exactly. An amount that is never set reads 0.0.
     */
    private double PayInAmount;
    private double PayOutAmount;
    /**
     * ServiceCharges is stored on its own, and nothing here adds it to or subtracts it from
     * PayInAmount or PayOutAmount.
     */
    private double ServiceCharges;
    private String ReceiverBankBranchCode;
    /**
     * The receiver bank code, name, branch name, branch code, account number, title and IBAN are
     * independent strings, and none is looked up from another.
     */
    private String ReceiverBankAccountNumber;
    private String ReceiverBankAccountTitle;
    private String ReceiverBankIBAN;
    /**
     * SendingCurrency and ReceivingCurrency sit beside PayInCurrencyCode and PayOutCurrencyCode as
     * four independent strings, so setting one never updates another.
     */
    private String SendingCurrency;
    private String ReceivingCurrency;
    private String PayInCurrencyCode;
    private String PayOutCurrencyCode;
    /**
     * PaymentNumber is a string identifier, while PaymentID below is an int that reads 0 when
     * unset. The two are set separately.
     */
    private String PaymentNumber;
    /**
     * ExchangeRate is text, unlike the double amounts, so it is never parsed or applied here. For
     * example, a PayInAmount of 100 and a rate string of 3.5 leave PayOutAmount at whatever was
     * set, or 0.0 if nothing was.
     */
    private String ExchangeRate;
    private String BeneName;
    private String BenePhone;
    private String SenderName;
    /**
     * BeneID is an int that reads 0 when unset, whereas PayerID is a String that reads null.
     */
    private int BeneID;
    private String PaymentMethod;
    private String ReceiverBankCode;
    private String ReceiverBranchName;
    private String ReceiverBankName;
    private String PayerName;
    private String PayerID;
    /**
     * SendingCountry and ReceivingCountry are stored apart from their Iso3Code counterparts, and
     * no setter derives one from the other.
     */
    private String SendingCountry;
    private String ReceivingCountry;
    private String SendingCountryIso3Code;
    private String ReceivingCountryIso3Code;
    private String SenderNationality;
    private String SendingReason;
    /**
     * PaymentStatus, PaymentMethod, SendingPaymentMethod and MobileAppPayment are free strings,
     * and no set of allowed values is enforced.
     */
    private String PaymentStatus;
    private String SendingPaymentMethod;
    private String MobileAppPayment;
    private int PaymentID;
    private String DeviceType;
    /**
     * UserId is an int and reads 0 until it is set.
     */
    private int UserId;
    /**
     * PayerBranchCode, PayOutBranchName and PayOutBranchCode are kept separately from the receiver
     * bank branch fields above.
     */
    private String PayerBranchCode;
    private String PayOutBranchName;
    private String PayOutBranchCode;
    /**
     * PaymentDate is a string with no format check.
     */
    private String PaymentDate;


    public String getReceivingCountry() {
        return ReceivingCountry;
    }

    public void setReceivingCountry(String receivingCountry) {
        ReceivingCountry = receivingCountry;
    }

    public String getPayerID() {
        return PayerID;
    }

    public void setPayerID(String payerID) {
        PayerID = payerID;
    }

    public String getPayInCurrencyCode() {
        return PayInCurrencyCode;
    }

    public void setPayInCurrencyCode(String payInCurrencyCode) {
        PayInCurrencyCode = payInCurrencyCode;
    }

    public String getExchangeRate() {
        return ExchangeRate;
    }

    /**
     * Stores the rate as given, so an empty or non-numeric string is accepted just the same.
     */
    public void setExchangeRate(String exchangeRate) {
        ExchangeRate = exchangeRate;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public double getPayOutAmount() {
        return PayOutAmount;
    }

    /**
     * Accepts any double, including negative values, NaN or infinity, since no range check is
     * made.
     */
    public void setPayOutAmount(double payOutAmount) {
        PayOutAmount = payOutAmount;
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

    public String getMobileAppPayment() {
        return MobileAppPayment;
    }

    public void setMobileAppPayment(String mobileAppPayment) {
        MobileAppPayment = mobileAppPayment;
    }

    /**
     * Returns 0 for a request whose PaymentID was never set, which cannot be told apart from an
     * explicit 0.
     */
    public int getPaymentID() {
        return PaymentID;
    }

    public void setPaymentID(int paymentID) {
        PaymentID = paymentID;
    }

    public String getSendingCountry() {
        return SendingCountry;
    }

    public void setSendingCountry(String sendingCountry) {
        SendingCountry = sendingCountry;
    }

    public String getBeneName() {
        return BeneName;
    }

    public void setBeneName(String beneName) {
        BeneName = beneName;
    }

    public String getReceivingCurrency() {
        return ReceivingCurrency;
    }

    public void setReceivingCurrency(String receivingCurrency) {
        ReceivingCurrency = receivingCurrency;
    }

    public String getPayOutBranchCode() {
        return PayOutBranchCode;
    }

    public void setPayOutBranchCode(String payOutBranchCode) {
        PayOutBranchCode = payOutBranchCode;
    }

    public String getSendingCurrency() {
        return SendingCurrency;
    }

    public void setSendingCurrency(String sendingCurrency) {
        SendingCurrency = sendingCurrency;
    }

    public String getReceiverBankIBAN() {
        return ReceiverBankIBAN;
    }

    /**
     * Keeps the IBAN exactly as given, with no length check, checksum or spacing normalization.
     */
    public void setReceiverBankIBAN(String receiverBankIBAN) {
        ReceiverBankIBAN = receiverBankIBAN;
    }

    public String getPayOutBranchName() {
        return PayOutBranchName;
    }

    public void setPayOutBranchName(String payOutBranchName) {
        PayOutBranchName = payOutBranchName;
    }

    public String getReceiverBankName() {
        return ReceiverBankName;
    }

    public void setReceiverBankName(String receiverBankName) {
        ReceiverBankName = receiverBankName;
    }

    public int getBeneID() {
        return BeneID;
    }

    public void setBeneID(int beneID) {
        BeneID = beneID;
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

    public String getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public String getPayOutCurrencyCode() {
        return PayOutCurrencyCode;
    }

    public void setPayOutCurrencyCode(String payOutCurrencyCode) {
        PayOutCurrencyCode = payOutCurrencyCode;
    }

    public double getPayInAmount() {
        return PayInAmount;
    }

    public void setPayInAmount(double payInAmount) {
        PayInAmount = payInAmount;
    }

    public String getPaymentDate() {
        return PaymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        PaymentDate = paymentDate;
    }

    public String getPayerName() {
        return PayerName;
    }

    public void setPayerName(String payerName) {
        PayerName = payerName;
    }

    public String getReceiverBankBranchCode() {
        return ReceiverBankBranchCode;
    }

    public void setReceiverBankBranchCode(String receiverBankBranchCode) {
        ReceiverBankBranchCode = receiverBankBranchCode;
    }

    public String getPayerBranchCode() {
        return PayerBranchCode;
    }

    public void setPayerBranchCode(String payerBranchCode) {
        PayerBranchCode = payerBranchCode;
    }

    public String getBenePhone() {
        return BenePhone;
    }

    public void setBenePhone(String benePhone) {
        BenePhone = benePhone;
    }

    public String getSenderNationality() {
        return SenderNationality;
    }

    public void setSenderNationality(String senderNationality) {
        SenderNationality = senderNationality;
    }

    public String getSendingCountryIso3Code() {
        return SendingCountryIso3Code;
    }

    /**
     * Nothing limits the value to three characters, despite the field name.
     */
    public void setSendingCountryIso3Code(String sendingCountryIso3Code) {
        SendingCountryIso3Code = sendingCountryIso3Code;
    }

    public String getReceiverBankAccountTitle() {
        return ReceiverBankAccountTitle;
    }

    public void setReceiverBankAccountTitle(String receiverBankAccountTitle) {
        ReceiverBankAccountTitle = receiverBankAccountTitle;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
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

    public double getServiceCharges() {
        return ServiceCharges;
    }

    /**
     * Stores the charge only, and the other amounts stay as they were.
     */
    public void setServiceCharges(double serviceCharges) {
        ServiceCharges = serviceCharges;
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

    public String getPaymentNumber() {
        return PaymentNumber;
    }

    /**
     * Replaces the previous value outright, and a null argument clears it.
     */
    public void setPaymentNumber(String paymentNumber) {
        PaymentNumber = paymentNumber;
    }
}
