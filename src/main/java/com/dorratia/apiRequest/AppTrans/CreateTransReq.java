/*
 * Wraps a CreateTrans object as AceTrans together with AuthKey, AuthToken and a PaymentNumber. The
 * class does not extend BaseRequest, so the credentials live in its own fields, and every accessor
 * stores or returns its value with no checks.
 */
package com.dorratia.apiRequest.AppTrans;

import com.dorratia.models.CreateTrans;

public class CreateTransReq
{
    private String AuthKey;
    private String AuthToken;
    private CreateTrans AceTrans;
    /**
     * PaymentNumber is stored beside AceTrans rather than inside it, and it stays null until it is
     * set.
     */
    private String PaymentNumber;

    public CreateTrans getAceTrans()
    {
        return AceTrans;
    }

    public void setAceTrans(CreateTrans aceTrans)
    {
        AceTrans = aceTrans;
    }

    public String getAuthKey()
    {
        return AuthKey;
    }

    public void setAuthKey(String authKey)
    {
        AuthKey = authKey;
    }

    public String getAuthToken()
    {
        return AuthToken;
    }

    public void setAuthToken(String authToken)
    {
        AuthToken = authToken;
    }

    public String getPaymentNumber()
    {
        return PaymentNumber;
    }

    public void setPaymentNumber(String paymentNumber)
    {
        PaymentNumber = paymentNumber;
    }
}
