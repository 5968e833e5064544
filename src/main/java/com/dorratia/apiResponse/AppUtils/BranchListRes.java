package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.BankBranch;

import java.util.List;

/**
 * Response wrapper carrying the AppResult and the payout branches of a payer.
 */
public class BranchListRes {
    /**
     * Gson leaves data null when the reply has no "data" key, so a reply without it gives null,
     * not an empty list.
     */
    private List<BankBranch> data;
    private AppResult result;

    public List<BankBranch> getData() {
        return data;
    }

    public void setData(List<BankBranch> data) {
        this.data = data;
    }

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }
}
