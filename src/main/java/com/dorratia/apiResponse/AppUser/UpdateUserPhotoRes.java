/*
 * Holds an AppResult and a PhotoUrl string; the URL is stored and returned unchanged, with no
 * format check.
 */
package com.dorratia.apiResponse.AppUser;

import com.dorratia.apiResponse.AppResult;

public class UpdateUserPhotoRes {
    private String PhotoUrl;
    private AppResult result;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }
}
