/*
 * Holds one branch record together with its bank and district names and codes, through plain
 * getters and setters with no logic. It repeats field names found in CountryBank, CountryDistric
 * and BankBranchesForInd, but no inheritance or conversion is shown, so moving values between
 * these classes means copying each field by hand. The implicit constructor leaves every String
 * null and BranchId 0.
 */
package com.dorratia.models;

public class BankDistrictBranch {

    private String BankName;
    private String DistrictName;
    /**
     * Stored as an opaque String that no method here checks for format or length.
     */
    private String RoutingNo;
    private String BranchAddress;
    private String BankCode;
    /**
     * An int, unlike the String BranchId in BankBranchesForInd, so an unset id reads as 0 and any
     * leading zeros are lost.
     */
    private int BranchId;
    private String BranchName;
    private String BranchCode;
    private String BranchPayCode;
    private String DistrictCode;

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        this.BankName = bankName;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        this.DistrictName = districtName;
    }

    public String getRoutingNo() {
        return RoutingNo;
    }

    public void setRoutingNo(String routingNo) {
        this.RoutingNo = routingNo;
    }

    public String getBranchAddress() {
        return BranchAddress;
    }

    public void setBranchAddress(String branchAddress) {
        this.BranchAddress = branchAddress;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        this.BankCode = bankCode;
    }

    public int getBranchId() {
        return BranchId;
    }

    public void setBranchId(int branchId) {
        this.BranchId = branchId;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        this.BranchName = branchName;
    }

    public String getBranchCode() {
        return BranchCode;
    }

    public void setBranchCode(String branchCode) {
        this.BranchCode = branchCode;
    }

    public String getBranchPayCode() {
        return BranchPayCode;
    }

    public void setBranchPayCode(String branchPayCode) {
        this.BranchPayCode = branchPayCode;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String districtCode) {
        this.DistrictCode = districtCode;
    }
}
