/*
 * Carries a deposit bank response: an AppResult status and a list of AppDepositBank entries. The
 * setters keep the caller's list itself, so later changes to that list show through getData.
 */
package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.AppDepositBank;

import java.util.List;

public class DepositBankRes {
    private AppResult result;
    private List<AppDepositBank> data;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }

    public List<AppDepositBank> getData() {
        return data;
    }

    public void setData(List<AppDepositBank> data) {
        this.data = data;
    }
}
