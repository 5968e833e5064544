/*
 * Holds one branch record as five strings with plain getters and setters. It has no logic and no
 * declared constructor, so the implicit one leaves every field null. Here BranchId is a String,
 * whereas BankDistrictBranch stores its BranchId as an int.
 */
package com.dorratia.models;

public class BankBranchesForInd {

    private String BranchAddress;
    /**
     * Kept as a String, so an id such as "007" keeps its leading zeros and is never checked to be
     * numeric.
     */
    private String BranchId;
    private String BranchName;
    private String BranchCode;
    private String BranchPayCode;

    public String getBranchAddress() {
        return BranchAddress;
    }

    public void setBranchAddress(String branchAddress) {
        this.BranchAddress = branchAddress;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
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
}
