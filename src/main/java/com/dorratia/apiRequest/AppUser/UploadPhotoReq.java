/*
 * Pairs a user ID with a photo body held as one String, alongside its own key field. Nothing here
 * decodes the photo or checks its size.
 */
package com.dorratia.apiRequest.AppUser;

import com.dorratia.apiRequest.BaseRequest;

/**
 * Adds its own AuthKey, which BaseRequest does not have, to the BaseRequest fields.
 */
public class UploadPhotoReq extends BaseRequest {
    /**
     * Unset, UserId reads 0.
     */
    private int UserId ;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int value) {
        this.UserId = value;
    }



    public String getAuthKey() {
        return AuthKey;
    }

    public void setAuthKey(String value) {
        this.AuthKey = value;
    }


    public String getPhotoBody() {
        return PhotoBody;
    }

    public void setPhotoBody(String value) {
        this.PhotoBody = value;
    }

    private String AuthKey;
    private String PhotoBody;
}
