/*
 * Holds the fields for one Bene record: name parts, contact details, country, bank and account
 * details, a relation string and an int pay method. It also has a UserId, on top of the AppID,
 * Token and ID from BaseRequest. Each setter only stores its argument, with no validation,
 * trimming or defaults, so strings that are never set stay null and ints stay 0.
 */
package com.dorratia.apiRequest.AppBene;

import com.dorratia.apiRequest.BaseRequest;

public class CreateBeneReq extends BaseRequest {
    /**
     * UserId is separate from the ID inherited from BaseRequest, and this object holds both.
     */
    private int UserId;
    /**
     * BeneName is stored apart from BeneFirstName, BeneMiddleName and BeneLastName. Setting the
     * parts does not build the full name, and setting the full name does not fill the parts.
     */
    private String BeneName;
    /**
     * Nothing here checks the form or length of this code.
     */
    private String BeneCountryIsoCode;
    private String BeneAddress;
    /**
     * The IBAN and BeneAccountNumber are independent fields: both may be set, or either may be
     * left null.
     */
    private String BeneIBAN;
    private String BeneBankBranchCode;
    private String BeneLastName;
    private String BeneMiddleName;
    private String BenePhone;
    private String BeneRelationWithSender;
    private String BeneAccountNumber;
    private String BeneBankName;
    private String BeneBankCode;
    private String BeneFirstName;
    private String BeneCity;
    private String BenePostCode;
    private String BeneBranchName;
    /**
     * No constants for this int are defined here, so what its values mean is decided by the code
     * that reads it, and a value never set reads as 0.
     */
    private int BenePayMethod;

    public String getBeneMiddleName() {
        return BeneMiddleName;
    }

    public void setBeneMiddleName(String beneMiddleName) {
        BeneMiddleName = beneMiddleName;
    }

    public String getBenePostCode() {
        return BenePostCode;
    }

    public void setBenePostCode(String benePostCode) {
        BenePostCode = benePostCode;
    }

    public String getBeneCity() {
        return BeneCity;
    }

    public void setBeneCity(String beneCity) {
        BeneCity = beneCity;
    }

    public String getBeneBranchName() {
        return BeneBranchName;
    }

    public void setBeneBranchName(String beneBranchName) {
        BeneBranchName = beneBranchName;
    }

    public int getBenePayMethod() {
        return BenePayMethod;
    }

    public void setBenePayMethod(int benePayMethod) {
        BenePayMethod = benePayMethod;
    }

    public String getBeneAddress() {
        return BeneAddress;
    }

    public void setBeneAddress(String beneAddress) {
        BeneAddress = beneAddress;
    }

    public String getBeneAccountNumber() {
        return BeneAccountNumber;
    }

    public void setBeneAccountNumber(String beneAccountNumber) {
        BeneAccountNumber = beneAccountNumber;
    }

    public String getBeneName() {
        return BeneName;
    }

    public void setBeneName(String beneName) {
        BeneName = beneName;
    }

    public String getBeneCountryIsoCode() {
        return BeneCountryIsoCode;
    }

    public void setBeneCountryIsoCode(String beneCountryIsoCode) {
        BeneCountryIsoCode = beneCountryIsoCode;
    }

    public String getBeneIBAN() {
        return BeneIBAN;
    }

    public void setBeneIBAN(String beneIBAN) {
        BeneIBAN = beneIBAN;
    }

    public String getBeneBankBranchCode() {
        return BeneBankBranchCode;
    }

    public void setBeneBankBranchCode(String beneBankBranchCode) {
        BeneBankBranchCode = beneBankBranchCode;
    }

    public String getBeneLastName() {
        return BeneLastName;
    }

    public void setBeneLastName(String beneLastName) {
        BeneLastName = beneLastName;
    }

    public String getBenePhone() {
        return BenePhone;
    }

    public void setBenePhone(String benePhone) {
        BenePhone = benePhone;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getBeneRelationWithSender() {
        return BeneRelationWithSender;
    }

    public void setBeneRelationWithSender(String beneRelationWithSender) {
        BeneRelationWithSender = beneRelationWithSender;
    }

    public String getBeneFirstName() {
        return BeneFirstName;
    }

    public void setBeneFirstName(String beneFirstName) {
        BeneFirstName = beneFirstName;
    }

    public String getBeneBankCode() {
        return BeneBankCode;
    }

    public void setBeneBankCode(String beneBankCode) {
        BeneBankCode = beneBankCode;
    }

    public String getBeneBankName() {
        return BeneBankName;
    }

    public void setBeneBankName(String beneBankName) {
        BeneBankName = beneBankName;
    }
}
