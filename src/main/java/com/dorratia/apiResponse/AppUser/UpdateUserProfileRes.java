/*
 * Wraps only an AppResult; no profile data comes back through this class.
 */
package com.dorratia.apiResponse.AppUser;

import com.dorratia.apiResponse.AppResult;

public class UpdateUserProfileRes {
    private AppResult result;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }
}
