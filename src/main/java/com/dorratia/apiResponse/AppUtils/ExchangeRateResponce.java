/*
 * Holds one exchange-rate quote: the sending and receiving country and currency, the payer, and
 * the rate. It has the same fields as ExchangeRate apart from CreationDate. The rate and codes are
 * kept as Strings, with no parsing or validation, so callers must convert ExchangeRate before
 * using it as a number. The accessors simply read and replace each field.
 */
package com.dorratia.apiResponse.AppUtils;

public class ExchangeRateResponce {
    private String SendingCurrencyISOCode;
    private String SendingCountryISOCode;
    private String SendingCountryName;
    /**
     * PayerID is a primitive int, so when no value is ever set it reads as 0, not null.
     */
    private int PayerID;
    /**
     * The rate is kept as text; a null or malformed value passes straight through to whoever reads
     * it.
     */
    private String ExchangeRate;
    private String RecievingCurrencyyISOCode;
    private String PayerName;
    private String RecievingCountryName;

    public String getSendingCurrencyISOCode() {
        return SendingCurrencyISOCode;
    }

    public void setSendingCurrencyISOCode(String sendingCurrencyISOCode) {
        SendingCurrencyISOCode = sendingCurrencyISOCode;
    }

    public String getSendingCountryISOCode() {
        return SendingCountryISOCode;
    }

    public void setSendingCountryISOCode(String sendingCountryISOCode) {
        SendingCountryISOCode = sendingCountryISOCode;
    }

    public String getSendingCountryName() {
        return SendingCountryName;
    }

    public void setSendingCountryName(String sendingCountryName) {
        SendingCountryName = sendingCountryName;
    }

    public int getPayerID() {
        return PayerID;
    }

    public void setPayerID(int payerID) {
        PayerID = payerID;
    }

    public String getExchangeRate() {
        return ExchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        ExchangeRate = exchangeRate;
    }

    public String getRecievingCurrencyyISOCode() {
        return RecievingCurrencyyISOCode;
    }

    public void setRecievingCurrencyyISOCode(String recievingCurrencyyISOCode) {
        RecievingCurrencyyISOCode = recievingCurrencyyISOCode;
    }

    public String getPayerName() {
        return PayerName;
    }

    public void setPayerName(String payerName) {
        PayerName = payerName;
    }

    public String getRecievingCountryName() {
        return RecievingCountryName;
    }

    public void setRecievingCountryName(String recievingCountryName) {
        RecievingCountryName = recievingCountryName;
    }
}
