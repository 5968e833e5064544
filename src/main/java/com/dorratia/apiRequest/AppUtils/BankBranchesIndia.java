/*
 * Request object that extends BaseRequest with four string filters: bank code, branch name,
 * district code and receiving country ISO3 code. Each setter stores its argument unchanged. An
 * unset filter stays null, so callers must fill whichever fields the call needs.
 */
package com.dorratia.apiRequest.AppUtils;

import com.dorratia.apiRequest.BaseRequest;

public class BankBranchesIndia extends BaseRequest{
    private String BankCode;
    private String BranchName;
    private String DistrictCode;
    private String ReceivingCountryIso3Code;

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String districtCode) {
        DistrictCode = districtCode;
    }

    public String getReceivingCountryIso3Code() {
        return ReceivingCountryIso3Code;
    }

    public void setReceivingCountryIso3Code(String receivingCountryIso3Code) {
        ReceivingCountryIso3Code = receivingCountryIso3Code;
    }
}
