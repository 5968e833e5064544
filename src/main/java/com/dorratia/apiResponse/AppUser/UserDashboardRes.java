/*
 * Groups an AppDashboard, an AppUser and an AppResult in one bean. The three fields are
 * independent: setting one never touches the others, and any field left unset stays null.
 */
package com.dorratia.apiResponse.AppUser;

import com.dorratia.apiResponse.AppResult;
import com.dorratia.models.AppDashboard;
import com.dorratia.models.AppUser;

public class UserDashboardRes {
    private AppDashboard dashboard;
    private AppUser data;
    private AppResult result;

    public AppUser getData() {
        return data;
    }

    public void setData(AppUser data) {
        this.data = data;
    }

    public AppResult getResult() {
        return result;
    }

    public void setResult(AppResult result) {
        this.result = result;
    }

    public AppDashboard getDashboard() {
        return dashboard;
    }

    public void setDashboard(AppDashboard dashboard) {
        this.dashboard = dashboard;
    }
}
