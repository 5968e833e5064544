/*
 * Carries a Status string and an int Limit beyond BaseRequest. Limit reads 0 and Status reads null
 * until set, and neither setter checks its value.
 */
package com.dorratia.apiRequest.AppTrans;

import com.dorratia.apiRequest.BaseRequest;

public class TransListReq extends BaseRequest
{

    private String Status;
    private int Limit;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public int getLimit() {
        return Limit;
    }

    public void setLimit(int limit) {
        Limit = limit;
    }
}
