/*
 * Describes one payer: id and name, payment method, currency, exchange rate, minimum and maximum
 * amounts, payment number prefix and digit count, and an all-currencies string. writeToParcel and
 * the protected constructor move the ten fields through a Parcel in one fixed sequence. CREATOR
 * connects that constructor to Android's unmarshalling.
 */
package com.dorratia.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payout option with amount limits and rate. Its only constructor reads a Parcel; Gson builds
 * instances from JSON without calling it.
 */
public class AppPayer implements Parcelable {
    private int PayerId;
    /**
     * The digit count is kept as a String, so comparing it with a payment number's length requires
     * parsing by the caller.
     */
    private String PaymentNumberTotalDigits;
    /**
     * Minimum and maximum are independent doubles; this class never compares them with each other
     * or with an amount.
     */
    private double MaximumAmount;
    private String PaymentMethod;
    private String PaymentNumberPrefix;
    private String PayerName;
    private double MinimumAmount;
    private String CurrencyIsoCode;
    private double ExchangeRate;

    private String allCurrencies;

    public double getExchangeRate() {
        return ExchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        ExchangeRate = exchangeRate;
    }

    /**
     * Mixes readInt, readString and readDouble in the same order as writeToParcel. Each read must
     * use the same type as the matching write, because reading a double where a String was written
     * shifts every later value.
     */
    protected AppPayer(Parcel in) {
        PayerId = in.readInt();
        PaymentNumberTotalDigits = in.readString();
        MaximumAmount = in.readDouble();
        PaymentMethod = in.readString();
        PaymentNumberPrefix = in.readString();
        PayerName = in.readString();
        MinimumAmount = in.readDouble();
        CurrencyIsoCode = in.readString();
        ExchangeRate = in.readDouble();
        // allCurrencies is read last because it is written last; any field added later goes after
        // it in both methods.
        allCurrencies=in.readString();
    }

    /**
     * Android locates this public static CREATOR field by name to rebuild AppPayer objects and
     * arrays from a Parcel.
     */
    public static final Creator<AppPayer> CREATOR = new Creator<AppPayer>() {
        @Override
        public AppPayer createFromParcel(Parcel in) {
            return new AppPayer(in);
        }

        @Override
        public AppPayer[] newArray(int size) {
            return new AppPayer[size];
        }
    };

    public int getPayerId() {
        return PayerId;
    }

    public void setPayerId(int payerId) {
        PayerId = payerId;
    }

    public String getPaymentNumberTotalDigits() {
        return PaymentNumberTotalDigits;
    }

    public void setPaymentNumberTotalDigits(String paymentNumberTotalDigits) {
        PaymentNumberTotalDigits = paymentNumberTotalDigits;
    }

    public double getMaximumAmount() {
        return MaximumAmount;
    }

    public void setMaximumAmount(double maximumAmount) {
        MaximumAmount = maximumAmount;
    }

    public String getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        PaymentMethod = paymentMethod;
    }

    public String getPaymentNumberPrefix() {
        return PaymentNumberPrefix;
    }

    public void setPaymentNumberPrefix(String paymentNumberPrefix) {
        PaymentNumberPrefix = paymentNumberPrefix;
    }

    public String getPayerName() {
        return PayerName;
    }

    public void setPayerName(String payerName) {
        PayerName = payerName;
    }

    public double getMinimumAmount() {
        return MinimumAmount;
    }

    public void setMinimumAmount(double minimumAmount) {
        MinimumAmount = minimumAmount;
    }

    public String getCurrencyIsoCode() {
        return CurrencyIsoCode;
    }

    public void setCurrencyIsoCode(String currencyIsoCode) {
        CurrencyIsoCode = currencyIsoCode;
    }

    public String getAllCurrencies() {
        return allCurrencies;
    }

    public void setAllCurrencies(String allCurrencies) {
        this.allCurrencies = allCurrencies;
    }

    /**
     * Returns 0 since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten fields in the order the constructor reads them and ignores the flags
     * argument.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(PayerId);
        parcel.writeString(PaymentNumberTotalDigits);
        parcel.writeDouble(MaximumAmount);
        parcel.writeString(PaymentMethod);
        parcel.writeString(PaymentNumberPrefix);
        parcel.writeString(PayerName);
        parcel.writeDouble(MinimumAmount);
        parcel.writeString(CurrencyIsoCode);
        parcel.writeDouble(ExchangeRate);
        parcel.writeString(allCurrencies);
    }
}
