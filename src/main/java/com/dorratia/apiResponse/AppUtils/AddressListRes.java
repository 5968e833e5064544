/*
 * Carries an address list response: an AppResult status paired with a list of AddressListItems.
 * The accessors only store and return the fields, and either field stays null until it is set.
 */
package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.AddressListItems;

import java.util.List;

public class AddressListRes {

    private AppResult result;
    private List<AddressListItems> data;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }

    public List<AddressListItems> getData() {
        return data;
    }

    public void setData(List<AddressListItems> data) {
        this.data = data;
    }
}
