/*
 * Holds one transaction record as plain fields (mostly strings, plus three doubles and two ints),
 * read and written through getters and setters that do no checking, so any string may stay null
 * and any number 0 until set. Implements Android's Parcelable so an instance can be flattened into
 * a Parcel and rebuilt from it, for example when it is put into an Intent or Bundle. writeToParcel
 * writes every field in one fixed sequence, and the protected Parcel constructor, reached through
 * the static CREATOR, reads them back in that same sequence. The two sequences are the only link
 * between writer and reader, so they must always change together.
 */
package com.dorratia.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No public constructor is declared, and declaring the protected Parcel constructor removes Java's
 * implicit no-argument one. Code outside this package and its subclasses can therefore only obtain
 * an instance through CREATOR.
 */
public class AppTrans implements Parcelable {

    private String ReceivingCountry;
    private String PayerID;
    private String ExchangeRate;
    private String SenderName;
    /**
     * The amounts here, PayInAmount and ServiceCharges are doubles, so a value such as 0.1 is
     * stored as its nearest binary fraction. ExchangeRate, by contrast, is kept as a String and is
     * never parsed in this class.
     */
    private double PayOutAmount;
    private String ReceiverBankCode;
    private String ReceiverBranchName;
    private String MobileAppPayment;
    /**
     * Like BeneID, this is a primitive int that defaults to 0, so a record whose ID was never set
     * cannot be told apart from one whose ID is 0.
     */
    private int PaymentID;
    private String SendingCountry;
    private String BeneName;
    private String BenePhone;
    private String ReceivingCurrency;
    private String PayoutBranchCode;
    private String SendingCurrency;
    private String ReceiverBankIBAN;
    private String ReceiverBankName;
    private int BeneID;
    private String PayoutBranchName;
    private String PayoutBranchAddress;
    private String ReceiverBankAccountNumber;
    private String SendingPaymentMethod;
    private String PaymentStatus;
    private double PayInAmount;
    private String PaymentDate;
    private String PayerName;
    private String ReceiverBankBranchCode;
    private String PayerBranchCode;
    private String SendingCountryIso3Code;
    private String ReceiverBankAccountTitle;
    private String ReceivingCountryIso3Code;
    private double ServiceCharges;
    private String PaymentMethod;
    private String SendingReason;
    private String PaymentNumber;
    private String PaymentPageURL;
    /**
     * Although its getter and setter sit near the top of the class, this field is the 37th and
     * last value in the parcel. Parcel order follows the read and write calls, not where the
     * accessors are placed.
     */
    private String PaymentTime;

    public String getReceivingCountry() {
        return ReceivingCountry;
    }

    public void setReceivingCountry(String receivingCountry) {
        this.ReceivingCountry = receivingCountry;
    }


    public String getPaymentTime() {
        return PaymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.PaymentTime = paymentTime;
    }

    public String getPayerID() {
        return PayerID;
    }

    public void setPayerID(String payerID) {
        this.PayerID = payerID;
    }

    public String getExchangeRate() {
        return ExchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.ExchangeRate = exchangeRate;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String senderName) {
        this.SenderName = senderName;
    }

    public double getPayOutAmount() {
        return PayOutAmount;
    }

    public void setPayOutAmount(double payOutAmount) {
        this.PayOutAmount = payOutAmount;
    }

    public String getReceiverBankCode() {
        return ReceiverBankCode;
    }

    public void setReceiverBankCode(String receiverBankCode) {
        this.ReceiverBankCode = receiverBankCode;
    }

    public String getReceiverBranchName() {
        return ReceiverBranchName;
    }

    public void setReceiverBranchName(String receiverBranchName) {
        this.ReceiverBranchName = receiverBranchName;
    }

    public String getMobileAppPayment() {
        return MobileAppPayment;
    }

    public void setMobileAppPayment(String mobileAppPayment) {
        this.MobileAppPayment = mobileAppPayment;
    }

    public int getPaymentID() {
        return PaymentID;
    }

    public void setPaymentID(int paymentID) {
        this.PaymentID = paymentID;
    }

    public String getSendingCountry() {
        return SendingCountry;
    }

    public void setSendingCountry(String sendingCountry) {
        this.SendingCountry = sendingCountry;
    }

    public String getBeneName() {
        return BeneName;
    }

    public void setBeneName(String beneName) {
        this.BeneName = beneName;
    }

    public String getBenePhone() {
        return BenePhone;
    }

    public void setBenePhone(String benePhone) {
        this.BenePhone = benePhone;
    }

    public String getReceivingCurrency() {
        return ReceivingCurrency;
    }

    public void setReceivingCurrency(String receivingCurrency) {
        this.ReceivingCurrency = receivingCurrency;
    }

    public String getPayoutBranchCode() {
        return PayoutBranchCode;
    }

    public void setPayoutBranchCode(String payoutBranchCode) {
        this.PayoutBranchCode = payoutBranchCode;
    }

    public String getSendingCurrency() {
        return SendingCurrency;
    }

    public void setSendingCurrency(String sendingCurrency) {
        this.SendingCurrency = sendingCurrency;
    }

    public String getReceiverBankIBAN() {
        return ReceiverBankIBAN;
    }

    public void setReceiverBankIBAN(String receiverBankIBAN) {
        this.ReceiverBankIBAN = receiverBankIBAN;
    }

    public String getReceiverBankName() {
        return ReceiverBankName;
    }

    public void setReceiverBankName(String receiverBankName) {
        this.ReceiverBankName = receiverBankName;
    }

    public int getBeneID() {
        return BeneID;
    }

    public void setBeneID(int beneID) {
        this.BeneID = beneID;
    }

    public String getPayoutBranchName() {
        return PayoutBranchName;
    }

    public void setPayoutBranchName(String payoutBranchName) {
        this.PayoutBranchName = payoutBranchName;
    }

    public String getPayoutBranchAddress() {
        return PayoutBranchAddress;
    }

    public void setPayoutBranchAddress(String payoutBranchAddress) {
        this.PayoutBranchAddress = payoutBranchAddress;
    }

    public String getReceiverBankAccountNumber() {
        return ReceiverBankAccountNumber;
    }

    public void setReceiverBankAccountNumber(String receiverBankAccountNumber) {
        this.ReceiverBankAccountNumber = receiverBankAccountNumber;
    }

    public String getSendingPaymentMethod() {
        return SendingPaymentMethod;
    }

    public void setSendingPaymentMethod(String sendingPaymentMethod) {
        this.SendingPaymentMethod = sendingPaymentMethod;
    }

    public String getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.PaymentStatus = paymentStatus;
    }

    public double getPayInAmount() {
        return PayInAmount;
    }

    public void setPayInAmount(double payInAmount) {
        this.PayInAmount = payInAmount;
    }

    public String getPaymentDate() {
        return PaymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.PaymentDate = paymentDate;
    }

    public String getPayerName() {
        return PayerName;
    }

    public void setPayerName(String payerName) {
        this.PayerName = payerName;
    }

    public String getReceiverBankBranchCode() {
        return ReceiverBankBranchCode;
    }

    public void setReceiverBankBranchCode(String receiverBankBranchCode) {
        this.ReceiverBankBranchCode = receiverBankBranchCode;
    }

    public String getPayerBranchCode() {
        return PayerBranchCode;
    }

    public void setPayerBranchCode(String payerBranchCode) {
        this.PayerBranchCode = payerBranchCode;
    }

    public String getSendingCountryIso3Code() {
        return SendingCountryIso3Code;
    }

    public void setSendingCountryIso3Code(String sendingCountryIso3Code) {
        this.SendingCountryIso3Code = sendingCountryIso3Code;
    }

    public String getReceiverBankAccountTitle() {
        return ReceiverBankAccountTitle;
    }

    public void setReceiverBankAccountTitle(String receiverBankAccountTitle) {
        this.ReceiverBankAccountTitle = receiverBankAccountTitle;
    }

    public String getReceivingCountryIso3Code() {
        return ReceivingCountryIso3Code;
    }

    public void setReceivingCountryIso3Code(String receivingCountryIso3Code) {
        this.ReceivingCountryIso3Code = receivingCountryIso3Code;
    }

    public double getServiceCharges() {
        return ServiceCharges;
    }

    public void setServiceCharges(double serviceCharges) {
        this.ServiceCharges = serviceCharges;
    }

    public String getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.PaymentMethod = paymentMethod;
    }

    public String getSendingReason() {
        return SendingReason;
    }

    public void setSendingReason(String sendingReason) {
        this.SendingReason = sendingReason;
    }

    public String getPaymentNumber() {
        return PaymentNumber;
    }

    public void setPaymentNumber(String paymentNumber) {
        this.PaymentNumber = paymentNumber;
    }

    public String getPaymentPageURL() {
        return PaymentPageURL;
    }

    public void setPaymentPageURL(String paymentPageURL) {
        this.PaymentPageURL = paymentPageURL;
    }

    /**
     * Rebuilds an instance by reading the values in exactly the order writeToParcel wrote them,
     * from ReceivingCountry first to PaymentTime last. A Parcel stores no field names, so each
     * call simply takes the next value of the requested type. Swapping two reads, or adding a
     * field on only one side, shifts every later field onto the wrong data.
     */
    protected AppTrans(Parcel in) {
        // readString gives back null wherever writeString was given null, so unset string fields
        // survive the round trip as null.
        ReceivingCountry = in.readString();
        PayerID = in.readString();
        ExchangeRate = in.readString();
        SenderName = in.readString();
        // The non-string values sit at fixed positions among the 37: doubles at 5 (PayOutAmount),
        // 24 (PayInAmount) and 32 (ServiceCharges), ints at 9 (PaymentID) and 18 (BeneID). The
        // writer must use the same typed call at each of those positions.
        PayOutAmount = in.readDouble();
        ReceiverBankCode = in.readString();
        ReceiverBranchName = in.readString();
        MobileAppPayment = in.readString();
        PaymentID = in.readInt();
        SendingCountry = in.readString();
        BeneName = in.readString();
        BenePhone = in.readString();
        ReceivingCurrency = in.readString();
        PayoutBranchCode = in.readString();
        SendingCurrency = in.readString();
        ReceiverBankIBAN = in.readString();
        ReceiverBankName = in.readString();
        BeneID = in.readInt();
        PayoutBranchName = in.readString();
        PayoutBranchAddress = in.readString();
        ReceiverBankAccountNumber = in.readString();
        SendingPaymentMethod = in.readString();
        PaymentStatus = in.readString();
        PayInAmount = in.readDouble();
        PaymentDate = in.readString();
        PayerName = in.readString();
        ReceiverBankBranchCode = in.readString();
        PayerBranchCode = in.readString();
        SendingCountryIso3Code = in.readString();
        ReceiverBankAccountTitle = in.readString();
        ReceivingCountryIso3Code = in.readString();
        ServiceCharges = in.readDouble();
        PaymentMethod = in.readString();
        SendingReason = in.readString();
        PaymentNumber = in.readString();
        PaymentPageURL = in.readString();
        // Reading PaymentTime last mirrors the final writeString below. Any field added later must
        // go at the matching point on both sides.
        PaymentTime = in.readString();
    }

    /**
     * Writes all 37 fields, one call per field, in declaration order, using writeDouble or
     * writeInt for the numeric ones. The flags argument is not consulted, so the output does not
     * depend on how the object is being written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ReceivingCountry);
        dest.writeString(PayerID);
        dest.writeString(ExchangeRate);
        dest.writeString(SenderName);
        dest.writeDouble(PayOutAmount);
        dest.writeString(ReceiverBankCode);
        dest.writeString(ReceiverBranchName);
        dest.writeString(MobileAppPayment);
        dest.writeInt(PaymentID);
        dest.writeString(SendingCountry);
        dest.writeString(BeneName);
        dest.writeString(BenePhone);
        dest.writeString(ReceivingCurrency);
        dest.writeString(PayoutBranchCode);
        dest.writeString(SendingCurrency);
        dest.writeString(ReceiverBankIBAN);
        dest.writeString(ReceiverBankName);
        dest.writeInt(BeneID);
        dest.writeString(PayoutBranchName);
        dest.writeString(PayoutBranchAddress);
        dest.writeString(ReceiverBankAccountNumber);
        dest.writeString(SendingPaymentMethod);
        dest.writeString(PaymentStatus);
        dest.writeDouble(PayInAmount);
        dest.writeString(PaymentDate);
        dest.writeString(PayerName);
        dest.writeString(ReceiverBankBranchCode);
        dest.writeString(PayerBranchCode);
        dest.writeString(SendingCountryIso3Code);
        dest.writeString(ReceiverBankAccountTitle);
        dest.writeString(ReceivingCountryIso3Code);
        dest.writeDouble(ServiceCharges);
        dest.writeString(PaymentMethod);
        dest.writeString(SendingReason);
        dest.writeString(PaymentNumber);
        dest.writeString(PaymentPageURL);
        // This is the final value in the parcel; the constructor's last readString must stay
        // paired with it.
        dest.writeString(PaymentTime);
    }

    /**
     * Returns 0 because only strings and numbers are written, with no file descriptors that would
     * require the descriptor flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static final field by the name CREATOR when it unparcels the
     * object, so renaming or removing it breaks reading. createFromParcel delegates to the
     * protected constructor. newArray only allocates the array, so newArray(3) returns three null
     * slots.
     */
    public static final Creator<AppTrans> CREATOR = new Creator<AppTrans>() {
        @Override
        public AppTrans createFromParcel(Parcel in) {
            return new AppTrans(in);
        }

        @Override
        public AppTrans[] newArray(int size) {
            return new AppTrans[size];
        }
    };
}
