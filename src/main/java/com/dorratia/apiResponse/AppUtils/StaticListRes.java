/*
 * Pairs an AppResult status with a list of StaticListModel entries.
 */
package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.StaticListModel;

import java.util.List;

public class StaticListRes {
    private AppResult result;
    /**
     * This field has no access modifier, so any class in this package can read or replace it
     * directly and bypass the setter.
     */
    List<StaticListModel> data;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }

    public List<StaticListModel> getData() {
        return data;
    }

    public void setData(List<StaticListModel> data) {
        this.data = data;
    }
}
