/*
 * Holds one AppUser record and its AppResult status as a plain bean, with a getter and setter for
 * each field and no logic.
 */
package com.dorratia.apiResponse.AppUser;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.AppUser;

public class GetUserProfileRes {
    private AppUser data;
    private AppResult result;

    public AppUser getData() {
        return data;
    }

    public void setData(AppUser data) {
        this.data = data;
    }

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }
}
