/*
 * Mutable holder for one complaint: the sender, type, dates and time, body text, status, linked
 * payment and the chat messages logged under it. Dates and times are kept as Strings, so any
 * parsing or ordering happens in the calling code.
 */
package com.dorratia.models;

import java.util.List;

public class AppComplaint {
    private String AddedDate;
    private String SenderUserId;
    private String ComplaintDate;
    private String ComplaintType;
    private int ComplaintId;
    private String Body;
    private String SenderUserType;
    private String ComplaintTime;
    /**
     * PaymentID is an int, while PaymentNumber is a separate String; neither is derived from the
     * other here.
     */
    private int PaymentID;
    private String SenderUserName;
    private String Status;
    private String PaymentNumber;
    /**
     * Holds AppComplaintChat entries and stays null until setComplaintLogList is called, so
     * callers must check it before iterating.
     */
    private List<AppComplaintChat> ComplaintLogList;
    /**
     * The read flags are Strings, so callers compare text instead of testing a boolean; while
     * unset they are null.
     */
    private String isReadAdmin;
    private String isReadSender;

    public String getIsReadSender() {
        return isReadSender;
    }

    public void setIsReadSender(String isReadSender) {
        this.isReadSender = isReadSender;
    }

    public String getIsReadAdmin() {
        return isReadAdmin;
    }

    public void setIsReadAdmin(String isReadAdmin) {
        this.isReadAdmin = isReadAdmin;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through it
     * changes this complaint.
     */
    public List<AppComplaintChat> getComplaintLogList() {
        return ComplaintLogList;
    }

    public void setComplaintLogList(List<AppComplaintChat> complaintLogList) {
        ComplaintLogList = complaintLogList;
    }

    public String getPaymentNumber() {
        return PaymentNumber;
    }

    public void setPaymentNumber(String paymentNumber) {
        PaymentNumber = paymentNumber;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getSenderUserName() {
        return SenderUserName;
    }

    public void setSenderUserName(String senderUserName) {
        SenderUserName = senderUserName;
    }

    /**
     * The accessor names use PaymentId while the field is PaymentID, so anything that maps by
     * field name sees PaymentID, while code calling the accessors uses getPaymentId.
     */
    public int getPaymentId() {
        return PaymentID;
    }

    public void setPaymentId(int paymentId) {
        PaymentID = paymentId;
    }


    public String getComplaintTime() {
        return ComplaintTime;
    }

    public void setComplaintTime(String complaintTime) {
        ComplaintTime = complaintTime;
    }

    public String getSenderUserType() {
        return SenderUserType;
    }

    public void setSenderUserType(String senderUserType) {
        SenderUserType = senderUserType;
    }

    public String getSenderUserId() {
        return SenderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        SenderUserId = senderUserId;
    }

    public String getAddedDate() {
        return AddedDate;
    }

    public void setAddedDate(String addedDate) {
        AddedDate = addedDate;
    }

    public String getComplaintDate() {
        return ComplaintDate;
    }

    public void setComplaintDate(String complaintDate) {
        ComplaintDate = complaintDate;
    }

    public String getComplaintType() {
        return ComplaintType;
    }

    public void setComplaintType(String complaintType) {
        ComplaintType = complaintType;
    }

    public int getComplaintId() {
        return ComplaintId;
    }

    public void setComplaintId(int complaintId) {
        ComplaintId = complaintId;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

}
