/*
 * Carries a payment method response: an AppResult status with a list of PaymentMethods. The
 * accessors hold no logic; whatever list is passed in, including null or empty, is returned as is.
 */
package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.PaymentMethods;

import java.util.List;

public class CountryPaymentMethodRes {
    private AppResult result;
    private List<PaymentMethods> data;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }

    public List<PaymentMethods> getData() {
        return data;
    }

    public void setData(List<PaymentMethods> data) {
        this.data = data;
    }
}
