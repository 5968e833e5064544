/*
 * Holds one identity document record: number, type and type names, issuer country, issue, expiry
 * and added dates, front and back body strings with matching URLs, and a table name. It can cross
 * Android component boundaries as a Parcel. writeToParcel emits the fourteen fields in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * sequence. The accessors only store and return values.
 */
package com.dorratia.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AppDoc implements Parcelable {
    private int DocID;
    private String DocIssueDate;
    private String DocBodyBackURL;
    private String DocAddedDate;
    private String DocTable;
    private String DocNumber;
    private String DocExpireDate;
    private String DocBodyBack;
    private String DocType;
    private String DocBody;
    private String DocBodyURL;
    private String DocTypeName;
    private String IssuerCountryIsoCode;
    private String DocTypeOther;

    /**
     * The public no-argument constructor leaves DocID at 0 and every String null, ready to be
     * filled through the setters.
     */
    public AppDoc() {
    }

    public String getIssuerCountryIsoCode() {
        return IssuerCountryIsoCode;
    }

    public void setIssuerCountryIsoCode(String issuerCountryIsoCode) {
        IssuerCountryIsoCode = issuerCountryIsoCode;
    }

    /**
     * Reads the one int first, then thirteen Strings, mirroring writeToParcel. Because a Parcel is
     * read by position, swapping two reads here, such as DocType and DocBody, would not fail; it
     * would silently put each value into the other field.
     */
    protected AppDoc(Parcel in) {
        DocID = in.readInt();
        DocIssueDate = in.readString();
        DocBodyBackURL = in.readString();
        DocAddedDate = in.readString();
        DocTable = in.readString();
        DocNumber = in.readString();
        DocExpireDate = in.readString();
        DocBodyBack = in.readString();
        DocType = in.readString();
        DocBody = in.readString();
        DocBodyURL = in.readString();
        DocTypeName = in.readString();
        IssuerCountryIsoCode = in.readString();
        DocTypeOther = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name when unmarshalling an AppDoc, so
     * renaming it breaks that lookup.
     */
    public static final Creator<AppDoc> CREATOR = new Creator<AppDoc>() {
        @Override
        public AppDoc createFromParcel(Parcel in) {
            return new AppDoc(in);
        }

        @Override
        public AppDoc[] newArray(int size) {
            return new AppDoc[size];
        }
    };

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

    public String getDocBodyBackURL() {
        return DocBodyBackURL;
    }

    public void setDocBodyBackURL(String docBodyBackURL) {
        DocBodyBackURL = docBodyBackURL;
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

    public String getDocBodyURL() {
        return DocBodyURL;
    }

    public void setDocBodyURL(String docBodyURL) {
        DocBodyURL = docBodyURL;
    }

    public String getDocTypeName() {
        return DocTypeName;
    }

    public void setDocTypeName(String docTypeName) {
        DocTypeName = docTypeName;
    }

    public String getDocTypeOther() {
        return DocTypeOther;
    }

    public void setDocTypeOther(String docTypeOther) {
        DocTypeOther = docTypeOther;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. A new field must be written here and read in the Parcel
     * constructor at the same position, for example both right after DocTypeOther.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(DocID);
        parcel.writeString(DocIssueDate);
        parcel.writeString(DocBodyBackURL);
        parcel.writeString(DocAddedDate);
        parcel.writeString(DocTable);
        parcel.writeString(DocNumber);
        parcel.writeString(DocExpireDate);
        parcel.writeString(DocBodyBack);
        parcel.writeString(DocType);
        parcel.writeString(DocBody);
        parcel.writeString(DocBodyURL);
        parcel.writeString(DocTypeName);
        parcel.writeString(IssuerCountryIsoCode);
        parcel.writeString(DocTypeOther);
    }
}
