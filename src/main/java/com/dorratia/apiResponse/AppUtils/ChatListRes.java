/*
 * Carries a chat list response: the AppResult status plus a list of AppComplaintChat messages.
 * Both fields are plain references with no copying, so changes to the returned list affect this
 * object.
 */
package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.AppComplaintChat;

import java.util.List;

public class ChatListRes {

    private AppResult result;
    private List<AppComplaintChat> data;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }

    public List<AppComplaintChat> getData() {
        return data;
    }

    public void setData(List<AppComplaintChat> data) {
        this.data = data;
    }
}
