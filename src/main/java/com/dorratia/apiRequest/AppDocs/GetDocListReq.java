/*
 * Carries the parameters of a document-list request beyond BaseRequest: a DocID, a UserId and an
 * AppDoc kept as AceIDoc, each stored and returned unchanged.
 */
package com.dorratia.apiRequest.AppDocs;

import com.dorratia.apiRequest.BaseRequest;
import com.dorratia.models.AppDoc;

public class GetDocListReq extends BaseRequest
{
    /**
     * Both int ids read as 0 when they are never set.
     */
    private int DocID;
    private AppDoc AceIDoc;
    private int UserId;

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

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
