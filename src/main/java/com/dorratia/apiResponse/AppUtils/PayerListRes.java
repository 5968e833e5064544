package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.AppPayer;

import java.util.List;

/**
 * Response wrapper carrying the AppResult and the list of payers. Each field may be null.
 */
public class PayerListRes {
    private List<AppPayer> data;
    private AppResult result;

    public List<AppPayer> getData() {
        return data;
    }

    public void setData(List<AppPayer> data) {
        this.data = data;
    }

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }
}
