/*
 * Carries the data for adding a document: AuthKey and AuthToken credentials, a DocID and an AppDoc
 * held as AceIDoc. Each accessor stores or returns its value with no checks. The class does not
 * extend BaseRequest, so it declares its own credential fields.
 */
package com.dorratia.apiRequest.AppDocs;

import com.dorratia.models.AppDoc;

public class AddDocReq
{
    private String AuthKey;
    private String AuthToken;
    private int DocID;
    private AppDoc AceIDoc;

    public int getDocID()
    {
        return DocID;
    }

    public void setDocID(int docID)
    {
        DocID = docID;
    }

    public AppDoc getAceIDoc()
    {
        return AceIDoc;
    }

    public void setAceIDoc(AppDoc aceIDoc)
    {
        AceIDoc = aceIDoc;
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
}
