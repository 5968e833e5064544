/*
 * Carries a district branch list response: an AppResult status and a list of BankDistrictBranch
 * entries. The accessors do no copying or validation, so callers share the list that was set.
 */
package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.BankDistrictBranch;

import java.util.List;

public class BankDistBranchListRes {
    private AppResult result;
    private List<BankDistrictBranch> data;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }

    public List<BankDistrictBranch> getData() {
        return data;
    }

    public void setData(List<BankDistrictBranch> data) {
        this.data = data;
    }
}
