/*
 * Holds one exchange-rate record: the rate between a sending and a receiving country and currency,
 * the payer it applies to, and when the record was created. Every value except PayerID is kept as
 * text. Callers must therefore parse ExchangeRate and CreationDate themselves before doing
 * arithmetic or date handling. The accessors add no conversion or checks.
 */
package com.dorratia.apiResponse.AppUtils;

public class ExchangeRate {
    /**
     * The creation time is stored as a String, with no format enforced, so its layout is whatever
     * was set.
     */
    private String CreationDate;
    /**
     * The rate is a String, so a null or non-numeric value reaches the caller unchanged and any
     * parse is the caller's job.
     */
    private String ExchangeRate;
    private String RecievingCountryName;
    private String RecievingCurrencyyISOCode;
    private String SendingCountryName;
    private String SendingCurrencyISOCode;
    private String SendingCountryISOCode;
    /**
     * PayerID is a primitive int, so an unset value reads as 0 rather than null.
     */
    private int PayerID;
    private String PayerName;

    public String getCreationDate() {
        return CreationDate;
    }

    public void setCreationDate(String creationDate) {
        CreationDate = creationDate;
    }

    public String getExchangeRate() {
        return ExchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        ExchangeRate = exchangeRate;
    }

    public String getRecievingCountryName() {
        return RecievingCountryName;
    }

    public void setRecievingCountryName(String recievingCountryName) {
        RecievingCountryName = recievingCountryName;
    }

    public String getRecievingCurrencyyISOCode() {
        return RecievingCurrencyyISOCode;
    }

    public void setRecievingCurrencyyISOCode(String recievingCurrencyyISOCode) {
        RecievingCurrencyyISOCode = recievingCurrencyyISOCode;
    }

    public String getSendingCountryName() {
        return SendingCountryName;
    }

    public void setSendingCountryName(String sendingCountryName) {
        SendingCountryName = sendingCountryName;
    }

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

    public int getPayerID() {
        return PayerID;
    }

    public void setPayerID(int payerID) {
        PayerID = payerID;
    }

    public String getPayerName() {
        return PayerName;
    }

    public void setPayerName(String payerName) {
        PayerName = payerName;
    }
}
