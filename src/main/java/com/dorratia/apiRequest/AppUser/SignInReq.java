/*
 * Holds sign-in credentials (email and password) plus the device token and type, on top of
 * BaseRequest. Each field is a String stored and returned unchanged.
 */
package com.dorratia.apiRequest.AppUser;

import com.dorratia.apiRequest.BaseRequest;

public class SignInReq extends BaseRequest {

    //SignIn request variables..
    private String DeviceToken;
    private String DeviceType;
    private String Email;
    private String Password;

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String value) {
        this.DeviceToken = value;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String value) {
        this.DeviceType = value;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String value) {
        this.Email = value;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String value) {
        // Stores the password as given, with no hashing and no check for null or empty.
        this.Password = value;
    }

}
