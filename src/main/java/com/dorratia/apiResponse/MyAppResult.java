/*
 * Wraps a single AppResult and nothing else, with one getter and one setter.
 */
package com.dorratia.apiResponse;

public class MyAppResult {
    private AppResult result;

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }
}
