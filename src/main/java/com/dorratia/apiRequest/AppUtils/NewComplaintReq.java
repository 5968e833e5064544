/*
 * Request object holding a payment id and number, the sender's id, name and type, a complaint
 * type, body text and a complaint id, on top of BaseRequest. The int fields read back as 0 and the
 * strings as null when left unset.
 */
package com.dorratia.apiRequest.AppUtils;

import com.dorratia.apiRequest.BaseRequest;

public class NewComplaintReq extends BaseRequest {
    private int PaymentID;
    private String PaymentNumber;
    private int SenderUserId;
    private String SenderUserName;
    /**
     * SenderUserType is a String here, while CreateChatReq stores its SenderUserType as an int.
     */
    private String SenderUserType;
    private String ComplaintType;
    private String Body;
    /**
     * Held as a primitive int, so a complaint id that was never set reads back as 0.
     */
    private int ComplaintId;

    public String getPaymentNumber() {
        return PaymentNumber;
    }

    public void setPaymentNumber(String paymentNumber) {
        PaymentNumber = paymentNumber;
    }

    public String getSenderUserType() {
        return SenderUserType;
    }

    public void setSenderUserType(String senderUserType) {
        SenderUserType = senderUserType;
    }

    /**
     * The accessors are spelled getPaymentId and setPaymentId while the field is PaymentID; the
     * casing differs only in the method names.
     */
    public int getPaymentId() {
        return PaymentID;
    }

    public void setPaymentId(int paymentId) {
        PaymentID = paymentId;
    }

    public int getSenderUserId() {
        return SenderUserId;
    }

    public void setSenderUserId(int senderUserId) {
        SenderUserId = senderUserId;
    }

    public String getSenderUserName() {
        return SenderUserName;
    }

    public void setSenderUserName(String senderUserName) {
        SenderUserName = senderUserName;
    }

    public String getComplaintType() {
        return ComplaintType;
    }

    public void setComplaintType(String complaintType) {
        ComplaintType = complaintType;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    public int getComplaintId() {
        return ComplaintId;
    }

    public void setComplaintId(int complaintId) {
        ComplaintId = complaintId;
    }


}
