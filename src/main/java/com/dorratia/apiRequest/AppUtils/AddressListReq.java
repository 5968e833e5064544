/*
 * Request object carrying one postcode on top of BaseRequest; the value is stored unchecked.
 */
package com.dorratia.apiRequest.AppUtils;

import com.dorratia.apiRequest.BaseRequest;

public class AddressListReq extends BaseRequest {
    private String PostCode;

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }
}
