/*
 * Describes a one-time code send: an email, a delivery type string and an int OTP type, added to
 * what BaseRequest holds.
 */
package com.dorratia.apiRequest.AppUser;

import com.dorratia.apiRequest.BaseRequest;

public class SendOTPReq extends BaseRequest {


    public String getDeliveryType() {
        return DeliveryType;
    }

    public void setDeliveryType(String value) {
        this.DeliveryType = value;
    }

    private String DeliveryType;

    public int getOTPType() {
        return OTPType;
    }

    public void setOTPType(int value) {
        this.OTPType = value;
    }

    /**
     * An int with no range check; unset, it reads 0.
     */
    private int OTPType ;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String value) {
        this.Email = value;
    }

    private String Email;
}
