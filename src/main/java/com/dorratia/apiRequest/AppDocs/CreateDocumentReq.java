/*
 * Holds the fields of a document-creation request beyond what BaseRequest supplies: an id, type
 * and table names, a number, dates, front and back bodies, a back file URL, an issuer country code
 * and a user id. Each setter stores its argument as given, with no parsing or validation, and each
 * getter returns the stored value unchanged.
 */
package com.dorratia.apiRequest.AppDocs;

import com.dorratia.apiRequest.BaseRequest;

public class CreateDocumentReq extends BaseRequest
{
    /**
     * An unset DocID or UserId reads as 0, the int default, and any String field that is never set
     * reads as null.
     */
    private int DocID;
    private String DocType;
    private String DocTable;
    private String DocNumber;
    /**
     * The expire, issue and added dates are plain strings, and no format is enforced here, so
     * whoever fills and reads them must agree on one.
     */
    private String DocExpireDate;
    private String DocIssueDate;
    /**
     * DocBodyBack and DocFileBackUrl are independent fields, and nothing here requires one when
     * the other is set.
     */
    private String DocBodyBack;
    private String DocFileBackUrl;
    private String DocBody;
    private String DocAddedDate;
    private String IssuerCountryIsoCode;
    private int UserId;


    public String getIssuerCountryIsoCode() {
        return IssuerCountryIsoCode;
    }

    public void setIssuerCountryIsoCode(String issuerCountryIsoCode) {
        IssuerCountryIsoCode = issuerCountryIsoCode;
    }

    public int getDocID() {
        return DocID;
    }

    public void setDocID(int docID) {
        DocID = docID;
    }

    public String getDocIssueDate() {
        return DocIssueDate;
    }

    public void setDocIssueDate(String docIssueDate) {
        DocIssueDate = docIssueDate;
    }

    public String getDocFileBackUrl() {
        return DocFileBackUrl;
    }

    public void setDocFileBackUrl(String docFileBackUrl) {
        DocFileBackUrl = docFileBackUrl;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getDocAddedDate() {
        return DocAddedDate;
    }

    public void setDocAddedDate(String docAddedDate) {
        DocAddedDate = docAddedDate;
    }

    public String getDocTable() {
        return DocTable;
    }

    public void setDocTable(String docTable) {
        DocTable = docTable;
    }

    public String getDocNumber() {
        return DocNumber;
    }

    public void setDocNumber(String docNumber) {
        DocNumber = docNumber;
    }

    public String getDocExpireDate() {
        return DocExpireDate;
    }

    public void setDocExpireDate(String docExpireDate) {
        DocExpireDate = docExpireDate;
    }

    public String getDocBodyBack() {
        return DocBodyBack;
    }

    public void setDocBodyBack(String docBodyBack) {
        DocBodyBack = docBodyBack;
    }

    public String getDocType() {
        return DocType;
    }

    public void setDocType(String docType) {
        DocType = docType;
    }

    public String getDocBody() {
        return DocBody;
    }

    public void setDocBody(String docBody) {
        DocBody = docBody;
    }

}
