/*
 * Carries a bank branch list response: a list of BankBranchesForInd entries plus an AppResult
 * status. The getters return exactly what was last set, and a null field stays null.
 */
package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.BankBranchesForInd;

import java.util.List;

public class BankBranchesListIndia {

    private List<BankBranchesForInd> data;
    private AppResult result;

    public List<BankBranchesForInd> getData() {
        return data;
    }

    public void setData(List<BankBranchesForInd> data) {
        this.data = data;
    }

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }
}
