/*
 * Carries one ListType string on top of BaseRequest, stored unchecked and null until set.
 */
package com.dorratia.apiRequest.AppUtils;

import com.dorratia.apiRequest.BaseRequest;

public class StaticListReq extends BaseRequest {
    private String ListType;

    public String getListType() {
        return ListType;
    }

    public void setListType(String listType) {
        ListType = listType;
    }
}
