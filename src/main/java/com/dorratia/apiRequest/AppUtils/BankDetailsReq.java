package com.dorratia.apiRequest.AppUtils;

import com.dorratia.apiRequest.BaseRequest;

/**
 * Request body for looking up bank details by IFSC code.
 */
public class BankDetailsReq extends BaseRequest {
    // The IFSC code is sent to the API in the BranchCode field.
    private String BranchCode;


    /**
     * Reads the BranchCode field, so the IFSC getter and setter share one stored value.
     */
    public String getIFSCCode() {
        return BranchCode;
    }

    public void setIFSCCode(String ifscCode) {
        this.BranchCode = ifscCode;
    }
}
