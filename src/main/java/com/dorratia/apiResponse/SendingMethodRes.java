/*
 * Carries a list of AppSendingMethod entries with an AppResult; the setter stores the list
 * reference itself rather than a copy.
 */
package com.dorratia.apiResponse;

import java.util.List;

public class SendingMethodRes {
    private AppResult result;
    private List<AppSendingMethod> data;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }

    public List<AppSendingMethod> getData() {
        return data;
    }

    public void setData(List<AppSendingMethod> data) {
        this.data = data;
    }
}
