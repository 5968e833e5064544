/*
 * Request object extending ReqWithAuth rather than BaseRequest that holds a complaint id, an
 * AppChat complaint log, an int sender user type and a message body.
 */
package com.dorratia.apiRequest.AppUtils;

import com.dorratia.apiRequest.ReqWithAuth;
import com.dorratia.models.AppChat;

public class CreateChatReq extends ReqWithAuth {

    private int ComplaintId;

    /**
     * The setter assigns the caller's AppChat reference directly without copying it, so later
     * changes to that object show through here.
     */
    private AppChat ComplaintLog;

    private int SenderUserType;

    private String MessageBody;

    public int getSenderUserType() {
        return SenderUserType;
    }

    public void setSenderUserType(int senderUserType) {
        this.SenderUserType = senderUserType;
    }

    public String getMessageBody() {
        return MessageBody;
    }

    public void setMessageBody(String messageBody) {
        this.MessageBody = messageBody;
    }

    public int getComplaintId() {
        return ComplaintId;
    }

    public void setComplaintId(int complaintId) {
        this.ComplaintId = complaintId;
    }

    public AppChat getComplaintLog() {
        return ComplaintLog;
    }

    public void setComplaintLog(AppChat complaintLog) {
        this.ComplaintLog = complaintLog;
    }
}
