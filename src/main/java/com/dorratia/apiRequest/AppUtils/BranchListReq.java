/*
 * Holds a payer id and a user id as primitive ints, so either one left unset reads back as 0
 * rather than null.
 */
package com.dorratia.apiRequest.AppUtils;

import com.dorratia.apiRequest.BaseRequest;

public class BranchListReq extends BaseRequest {
    private int PayerID;
    private int UserId;

    public int getPayerID() {
        return PayerID;
    }

    public void setPayerID(int payerID) {
        PayerID = payerID;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
