/*
 * Carries the state of a transfer being built, and can be moved between Android components as a
 * Parcel. The getters and setters read and write the fields directly. writeToParcel flattens all
 * 37 fields in one fixed order, and the protected Parcel constructor reads them back in that same
 * order. CREATOR is the entry point Android uses to call that constructor. Most amounts are kept
 * as text; exchangeRates, maxAmount and minAmount are double, and BeneID, payerId and
 * FromTransaction are int.
 */
package com.dorratia.models;

import android.os.Parcel;
import android.os.Parcelable;

public class InProcessTransaction implements Parcelable {
    private String ReceiverBankCode;
    private String ReceiverBranchName;
    private String PayinCurrencyCode;
    private String PayinAmount;
    private String ReceiverBankBranchCode;
    private String ReceiverBankIBAN;
    private String ReceiverBankAccountTitle;
    private String ReceiverBankName;
    private String PayoutCurrencyCode;
    private String ReceiverPhoneNumber;
    private String PayoutAmount;
    private int BeneID;
    private String PaymentMethod;
    private String SendingReason;
    private String ReceiverBankAccountNumber;
    private String SendingPaymentMethod;
    private int payerId;
    /**
     * This is a double here, but a String in CreateTrans. It goes into the Parcel with
     * writeDouble, so it must be read back with readDouble at the same position.
     */
    private double exchangeRates;
    private String serviceCharges;
    private String totalAmount;
    private String DeviceType;
    private String RelationWithSender;
    private String TransactionFee;
    private String BeneName;
    private String ReceiverCountry;
    private String payerName;
    /**
     * maxAmount and minAmount are stored as given. Nothing checks that minAmount is less than or
     * equal to maxAmount, and both read as 0.0 until they are set.
     */
    private double maxAmount;
    private double minAmount;
    private String PayoutBranchName;
    private String PayoutBranchAddress;
    private String PayoutBranchCode;
    private String ReceiverCountryISO3;
    private String ReceiverName;
    private String AllCurrencies;
    private String PaymentMethodName;
    private String SendingMethodCode;
    /**
     * This is the last field in the Parcel layout. A field added at the end of both the
     * constructor and writeToParcel keeps every earlier position unchanged.
     */
    private int FromTransaction;

    /**
     * The public no-argument constructor leaves Strings null and numbers zero, for code that
     * builds the object field by field. The Parcel constructor below is the only other one.
     */
    public InProcessTransaction() {
    }

    public int getFromTransaction() {
        return FromTransaction;
    }

    public void setFromTransaction(int fromTransaction) {
        FromTransaction = fromTransaction;
    }

    public String getSendingMethodCode() {
        return SendingMethodCode;
    }

    public void setSendingMethodCode(String sendingMethodCode) {
        SendingMethodCode = sendingMethodCode;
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

    /**
     * The amount is text, so formatting such as "100.50" versus "100.5" is kept exactly as set. A
     * caller that needs arithmetic must parse it.
     */
    public String getPayinAmount() {
        return PayinAmount;
    }

    public void setPayinAmount(String payinAmount) {
        PayinAmount = payinAmount;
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

    public String getReceiverPhoneNumber() {
        return ReceiverPhoneNumber;
    }

    public void setReceiverPhoneNumber(String receiverPhoneNumber) {
        ReceiverPhoneNumber = receiverPhoneNumber;
    }

    public String getPayoutAmount() {
        return PayoutAmount;
    }

    public void setPayoutAmount(String payoutAmount) {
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

    public int getPayerId() {
        return payerId;
    }

    public void setPayerId(int payerId) {
        this.payerId = payerId;
    }

    public double getExchangeRates() {
        return exchangeRates;
    }

    public void setExchangeRates(double exchangeRates) {
        this.exchangeRates = exchangeRates;
    }

    public String getServiceCharges() {
        return serviceCharges;
    }

    public void setServiceCharges(String serviceCharges) {
        this.serviceCharges = serviceCharges;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getRelationWithSender() {
        return RelationWithSender;
    }

    public void setRelationWithSender(String relationWithSender) {
        RelationWithSender = relationWithSender;
    }

    public String getTransactionFee() {
        return TransactionFee;
    }

    public void setTransactionFee(String transactionFee) {
        TransactionFee = transactionFee;
    }

    public String getBeneName() {
        return BeneName;
    }

    public void setBeneName(String beneName) {
        BeneName = beneName;
    }

    public String getReceiverCountry() {
        return ReceiverCountry;
    }

    public void setReceiverCountry(String receiverCountry) {
        ReceiverCountry = receiverCountry;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public String getPayoutBranchName() {
        return PayoutBranchName;
    }

    public void setPayoutBranchName(String payoutBranchName) {
        PayoutBranchName = payoutBranchName;
    }

    public String getPayoutBranchAddress() {
        return PayoutBranchAddress;
    }

    public void setPayoutBranchAddress(String payoutBranchAddress) {
        PayoutBranchAddress = payoutBranchAddress;
    }

    public String getPayoutBranchCode() {
        return PayoutBranchCode;
    }

    public void setPayoutBranchCode(String payoutBranchCode) {
        PayoutBranchCode = payoutBranchCode;
    }

    public String getReceiverCountryISO3() {
        return ReceiverCountryISO3;
    }

    public void setReceiverCountryISO3(String receiverCountryISO3) {
        ReceiverCountryISO3 = receiverCountryISO3;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    /**
     * The setter for AllCurrencies sits further down, after the PaymentMethodName accessors.
     * Member order is irrelevant here, unlike the field order in the Parcel methods.
     */
    public String getAllCurrencies() {
        return AllCurrencies;
    }

    public String getPaymentMethodName() {
        return PaymentMethodName;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        PaymentMethodName = paymentMethodName;
    }

    public void setAllCurrencies(String allCurrencies) {
        AllCurrencies = allCurrencies;
    }

    /**
     * Rebuilds the object from a Parcel by reading values by position, not by name. Each read must
     * match the type and place of the write in writeToParcel. If, say, a String were written after
     * PayinAmount but not read here, ReceiverBankBranchCode would receive that value. Every later
     * String would shift by one, and readInt for BeneID would then land on String data.
     */
    protected InProcessTransaction(Parcel in) {
        ReceiverBankCode = in.readString();
        ReceiverBranchName = in.readString();
        PayinCurrencyCode = in.readString();
        PayinAmount = in.readString();
        ReceiverBankBranchCode = in.readString();
        ReceiverBankIBAN = in.readString();
        ReceiverBankAccountTitle = in.readString();
        ReceiverBankName = in.readString();
        PayoutCurrencyCode = in.readString();
        ReceiverPhoneNumber = in.readString();
        PayoutAmount = in.readString();
        // This is the first non-String value: an int read at the twelfth position. It matches
        // writeInt(BeneID) in writeToParcel.
        BeneID = in.readInt();
        PaymentMethod = in.readString();
        SendingReason = in.readString();
        ReceiverBankAccountNumber = in.readString();
        SendingPaymentMethod = in.readString();
        payerId = in.readInt();
        // exchangeRates is read as a double between the int payerId and the String serviceCharges.
        // The same three types appear in the same order in writeToParcel.
        exchangeRates = in.readDouble();
        serviceCharges = in.readString();
        totalAmount = in.readString();
        DeviceType = in.readString();
        RelationWithSender = in.readString();
        TransactionFee = in.readString();
        BeneName = in.readString();
        ReceiverCountry = in.readString();
        payerName = in.readString();
        // Reads maxAmount before minAmount, as they are written. Swapping one side only would
        // exchange the two limits without any error.
        maxAmount = in.readDouble();
        minAmount = in.readDouble();
        PayoutBranchName = in.readString();
        PayoutBranchAddress = in.readString();
        PayoutBranchCode = in.readString();
        ReceiverCountryISO3 = in.readString();
        ReceiverName = in.readString();
        // A String written as null by writeString comes back as null from readString. Fields never
        // set stay null after a round trip.
        AllCurrencies = in.readString();
        PaymentMethodName = in.readString();
        SendingMethodCode = in.readString();
        FromTransaction = in.readInt();
    }

    /**
     * Writes every field in the order the Parcel constructor reads them, and ignores flags. Any
     * field added, removed or reordered must change both methods identically, or the data read
     * back is misaligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ReceiverBankCode);
        dest.writeString(ReceiverBranchName);
        dest.writeString(PayinCurrencyCode);
        dest.writeString(PayinAmount);
        dest.writeString(ReceiverBankBranchCode);
        dest.writeString(ReceiverBankIBAN);
        dest.writeString(ReceiverBankAccountTitle);
        dest.writeString(ReceiverBankName);
        dest.writeString(PayoutCurrencyCode);
        dest.writeString(ReceiverPhoneNumber);
        dest.writeString(PayoutAmount);
        dest.writeInt(BeneID);
        dest.writeString(PaymentMethod);
        dest.writeString(SendingReason);
        dest.writeString(ReceiverBankAccountNumber);
        dest.writeString(SendingPaymentMethod);
        // payerId and then exchangeRates are written as int and double. These are the reads at the
        // same two positions in the constructor.
        dest.writeInt(payerId);
        dest.writeDouble(exchangeRates);
        dest.writeString(serviceCharges);
        dest.writeString(totalAmount);
        dest.writeString(DeviceType);
        dest.writeString(RelationWithSender);
        dest.writeString(TransactionFee);
        dest.writeString(BeneName);
        dest.writeString(ReceiverCountry);
        dest.writeString(payerName);
        dest.writeDouble(maxAmount);
        dest.writeDouble(minAmount);
        dest.writeString(PayoutBranchName);
        dest.writeString(PayoutBranchAddress);
        dest.writeString(PayoutBranchCode);
        dest.writeString(ReceiverCountryISO3);
        dest.writeString(ReceiverName);
        dest.writeString(AllCurrencies);
        dest.writeString(PaymentMethodName);
        dest.writeString(SendingMethodCode);
        // The last value written is FromTransaction. It matches the constructor's final readInt,
        // so the reader consumes exactly what was written.
        dest.writeInt(FromTransaction);
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * bitmask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances. Renaming
     * it, or making it non-static, breaks unparcelling.
     */
    public static final Creator<InProcessTransaction> CREATOR = new Creator<InProcessTransaction>() {
        @Override
        public InProcessTransaction createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, so the read order lives in a single
            // place.
            return new InProcessTransaction(in);
        }

        @Override
        public InProcessTransaction[] newArray(int size) {
            return new InProcessTransaction[size];
        }
    };
}
