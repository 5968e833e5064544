/*
 * Carries a list of PickUpLocation entries with an AppResult; the list reference is kept as given,
 * so callers may see null or an empty list.
 */
package com.dorratia.apiResponse;

import com.dorratia.models.PickUpLocation;

import java.util.List;

public class PickUpLocationRes {
    private AppResult result;
    private List<PickUpLocation> data;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }

    public List<PickUpLocation> getData() {
        return data;
    }

    public void setData(List<PickUpLocation> data) {
        this.data = data;
    }
}
