/*
 * Mutable holder for one message in a complaint's log, and the element type of AppComplaint's
 * ComplaintLogList. It stores the sender id and type, the added date, the complaint and message
 * ids, and the message text, with no validation.
 */
package com.dorratia.models;

public class AppComplaintChat {
    /**
     * The SenderUserId accessors sit above the field declarations; Java resolves fields anywhere
     * in the class body, so this order has no effect.
     */
    public String getSenderUserId() {
        return SenderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        SenderUserId = senderUserId;
    }

    private String AddedDate;
    private String SenderUserId;
    private int ComplaintId;
    private String SenderUserType;
    private int MessageId;
    private String MessageBody;

    public String getAddedDate() {
        return AddedDate;
    }

    public void setAddedDate(String addedDate) {
        AddedDate = addedDate;
    }

    public int getComplaintId() {
        return ComplaintId;
    }

    public void setComplaintId(int complaintId) {
        ComplaintId = complaintId;
    }

    public String getSenderUserType() {
        return SenderUserType;
    }

    public void setSenderUserType(String senderUserType) {
        SenderUserType = senderUserType;
    }

    public int getMessageId() {
        return MessageId;
    }

    public void setMessageId(int messageId) {
        MessageId = messageId;
    }

    public String getMessageBody() {
        return MessageBody;
    }

    public void setMessageBody(String messageBody) {
        MessageBody = messageBody;
    }
}
