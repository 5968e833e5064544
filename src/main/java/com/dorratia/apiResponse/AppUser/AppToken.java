/*
 * Holds five string fields, named for an auth key, an auth token, a user id and issue and expiry
 * values. Nothing is parsed or checked, so every value stays raw text and any may be null.
 */
package com.dorratia.apiResponse.AppUser;

public class AppToken {
    private String auth_key,auth_token,expire_on,user_id,issue_on;

    public String getIssue_on() {
        return issue_on;
    }

    public void setIssue_on(String issue_on) {
        this.issue_on = issue_on;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getExpire_on() {
        return expire_on;
    }

    public void setExpire_on(String expire_on) {
        this.expire_on = expire_on;
    }

    public String getAuth_key() {
        return auth_key;
    }

    public void setAuth_key(String auth_key) {
        this.auth_key = auth_key;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }
}
