/*
 * Wraps a single BankDetsils object as data next to the AppResult status. The getters hand back
 * the same instances that were set, with no copying.
 */
package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;

public class BankDetailsRes {

    private AppResult result;
    private BankDetsils data;


    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }

    public BankDetsils getData() {
        return data;
    }

    public void setData(BankDetsils data) {
        this.data = data;
    }
}
