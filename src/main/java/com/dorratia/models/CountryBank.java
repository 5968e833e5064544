/*
 * Pairs a bank name with its code as two plain strings, both null until their setters are called.
 * There is no validation, and no link to BankDistrictBranch, which has its own copies of these
 * fields.
 */
package com.dorratia.models;

public class CountryBank {

    private String BankName;
    private String BankCode;

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        this.BankName = bankName;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        this.BankCode = bankCode;
    }
}
