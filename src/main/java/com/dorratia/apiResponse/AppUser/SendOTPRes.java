/*
 * Holds an AppResult plus the fields MessageId, Status, To and OTPToken. The two int fields stay 0
 * when never set and the strings stay null, and no accessor validates anything.
 */
package com.dorratia.apiResponse.AppUser;

import com.dorratia.apiResponse.AppResult;

public class SendOTPRes {
    private AppResult result;
    private int MessageId,Status;
    private String To,OTPToken;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }

    public int getMessageId() {
        return MessageId;
    }

    public void setMessageId(int messageId) {
        MessageId = messageId;
    }

    public String getTo() {
        return To;
    }

    public void setTo(String to) {
        To = to;
    }

    public String getOTPToken() {
        return OTPToken;
    }

    public void setOTPToken(String OTPToken) {
        this.OTPToken = OTPToken;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
