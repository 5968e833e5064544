/*
 * Describes one bank account for deposits: bank name and id, account title and number, IBAN, SWIFT
 * code and sort code. Every value except the int id is a String, stored exactly as set.
 */
package com.dorratia.models;

public class AppDepositBank {
    private String BankName;
    private String AccountTitle;
    private String IBAN;
    private String SwiftCode;
    private String SortCode;
    private int BankID;
    private String AccountNumber;

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getAccountTitle() {
        return AccountTitle;
    }

    public void setAccountTitle(String accountTitle) {
        AccountTitle = accountTitle;
    }

    public String getIBAN() {
        return IBAN;
    }

    /**
     * The parameter has the same name as the field, so "this." is needed; without it the
     * assignment would write the parameter to itself and leave the field unchanged.
     */
    public void setIBAN(String IBAN) {
        this.IBAN = IBAN;
    }

    public String getSwiftCode() {
        return SwiftCode;
    }

    public void setSwiftCode(String swiftCode) {
        SwiftCode = swiftCode;
    }

    public String getSortCode() {
        return SortCode;
    }

    public void setSortCode(String sortCode) {
        SortCode = sortCode;
    }

    public int getBankID() {
        return BankID;
    }

    public void setBankID(int bankID) {
        BankID = bankID;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }
}
