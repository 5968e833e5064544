/*
 * Holds an AuthKey and an AgentPromoCode. It does not extend BaseRequest, so it carries no AppID,
 * Token or ID fields.
 */
package com.dorratia.apiRequest;

public class UserPromoProfileReq {
    private String AuthKey;
    private String AgentPromoCode;

    public String getAuthKey() {
        return AuthKey;
    }

    public void setAuthKey(String authKey) {
        this.AuthKey = authKey;
    }

    public String getAgentPromoCode() {
        return AgentPromoCode;
    }

    public void setAgentPromoCode(String agentPromoCode) {
        this.AgentPromoCode = agentPromoCode;
    }
}
