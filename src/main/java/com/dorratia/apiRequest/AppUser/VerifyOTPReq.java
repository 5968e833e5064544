/*
 * Carries a one-time code to check, with its int type, an email and a new password, on top of
 * BaseRequest.
 */
package com.dorratia.apiRequest.AppUser;

import com.dorratia.apiRequest.BaseRequest;

public class VerifyOTPReq extends BaseRequest{


    public int getOTPType() {
        return OTPType;
    }

    public void setOTPType(int value) {
        this.OTPType = value;
    }

    private int OTPType;

    public String getOTP() {
        return OTP;
    }

    /**
     * The code is a String, so leading zeros survive; no length or digit check is made.
     */
    public void setOTP(String value) {
        this.OTP = value;
    }

    private String OTP;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String value) {
        this.Email = value;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String value) {
        this.NewPassword = value;
    }

    private String Email ;
    private String NewPassword;

}
