/*
 * Carries one beneficiary's personal, contact and bank details, and can be passed between Android
 * components as a Parcel. writeToParcel flattens the fields in a fixed sequence, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence. The
 * accessors only store and return values; nothing is checked or computed.
 */
package com.dorratia.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AppBene implements Parcelable {
    private String BenePostCode;
    private String BeneCity;
    private String BeneMiddleName;
    private String BeneBranchName;

    /**
     * The pay method is held as an int, so an unset value reads as 0 and travels through the
     * Parcel as 0.
     */
    private int BenePayMethod;
    private String BeneAddress;
    private String BeneAccountNumber;
    private String BeneName;
    private String BeneCountryIsoCode;
    private String BeneIBAN;
    private String BeneBankBranchCode;
    private String BenePhone;
    private int BeneID;
    private String BeneRelationWithSender;
    private String BeneBankCode;
    private String BeneBankName;
    private String BeneFirstName;
    private String BeneLastName;
    private String BeneBankAddress;

    /**
     * The public no-argument constructor leaves every String null and both ints at 0, so an
     * instance can be filled field by field through the setters.
     */
    public AppBene() {
    }

    /**
     * Rebuilds an instance from a Parcel by reading values in exactly the order writeToParcel
     * wrote them, because a Parcel holds no field names, only a stream. BeneMiddleName is declared
     * fourth but travels second to last, after BeneLastName. That works because only the read
     * order and the write order must match, not the declaration order.
     */
    protected AppBene(Parcel in) {
        BenePostCode = in.readString();
        BeneCity = in.readString();
        BeneBranchName = in.readString();
        // The int reads sit at the same two positions as the writeInt calls; reading an int where
        // a string was written would misalign every later field.
        BenePayMethod = in.readInt();
        BeneAddress = in.readString();
        BeneAccountNumber = in.readString();
        BeneName = in.readString();
        BeneCountryIsoCode = in.readString();
        BeneIBAN = in.readString();
        BeneBankBranchCode = in.readString();
        BenePhone = in.readString();
        BeneID = in.readInt();
        BeneRelationWithSender = in.readString();
        BeneBankCode = in.readString();
        BeneBankName = in.readString();
        BeneFirstName = in.readString();
        BeneLastName = in.readString();
        BeneMiddleName = in.readString();
        BeneBankAddress = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name when unmarshalling, so it must
     * keep that name and stay static.
     */
    public static final Creator<AppBene> CREATOR = new Creator<AppBene>() {
        @Override
        public AppBene createFromParcel(Parcel in) {
            return new AppBene(in);
        }

        @Override
        public AppBene[] newArray(int size) {
            return new AppBene[size];
        }
    };

    public String getBenePostCode() {
        return BenePostCode;
    }

    public void setBenePostCode(String benePostCode) {
        BenePostCode = benePostCode;
    }

    public String getBeneCity() {
        return BeneCity;
    }

    public void setBeneCity(String beneCity) {
        BeneCity = beneCity;
    }

    public String getBeneMiddleName() {
        return BeneMiddleName;
    }

    public void setBeneMiddleName(String beneMiddleName) {
        BeneMiddleName = beneMiddleName;
    }

    public String getBeneBranchName() {
        return BeneBranchName;
    }

    public void setBeneBranchName(String beneBranchName) {
        BeneBranchName = beneBranchName;
    }

    public int getBenePayMethod() {
        return BenePayMethod;
    }

    public void setBenePayMethod(int benePayMethod) {
        BenePayMethod = benePayMethod;
    }

    public String getBeneAddress() {
        return BeneAddress;
    }

    public void setBeneAddress(String beneAddress) {
        BeneAddress = beneAddress;
    }

    public String getBeneAccountNumber() {
        return BeneAccountNumber;
    }

    public void setBeneAccountNumber(String beneAccountNumber) {
        BeneAccountNumber = beneAccountNumber;
    }

    public String getBeneName() {
        return BeneName;
    }

    public void setBeneName(String beneName) {
        BeneName = beneName;
    }

    public String getBeneCountryIsoCode() {
        return BeneCountryIsoCode;
    }

    public void setBeneCountryIsoCode(String beneCountryIsoCode) {
        BeneCountryIsoCode = beneCountryIsoCode;
    }

    public String getBeneIBAN() {
        return BeneIBAN;
    }

    public void setBeneIBAN(String beneIBAN) {
        BeneIBAN = beneIBAN;
    }

    public String getBeneBankBranchCode() {
        return BeneBankBranchCode;
    }

    public void setBeneBankBranchCode(String beneBankBranchCode) {
        BeneBankBranchCode = beneBankBranchCode;
    }

    public String getBenePhone() {
        return BenePhone;
    }

    public void setBenePhone(String benePhone) {
        BenePhone = benePhone;
    }

    public int getBeneID() {
        return BeneID;
    }

    public void setBeneID(int beneID) {
        BeneID = beneID;
    }

    public String getBeneRelationWithSender() {
        return BeneRelationWithSender;
    }

    public void setBeneRelationWithSender(String beneRelationWithSender) {
        BeneRelationWithSender = beneRelationWithSender;
    }

    public String getBeneBankCode() {
        return BeneBankCode;
    }

    public void setBeneBankCode(String beneBankCode) {
        BeneBankCode = beneBankCode;
    }

    public String getBeneBankName() {
        return BeneBankName;
    }

    public void setBeneBankName(String beneBankName) {
        BeneBankName = beneBankName;
    }

    public String getBeneFirstName() {
        return BeneFirstName;
    }

    public void setBeneFirstName(String beneFirstName) {
        BeneFirstName = beneFirstName;
    }

    public String getBeneLastName() {
        return BeneLastName;
    }

    public void setBeneLastName(String beneLastName) {
        BeneLastName = beneLastName;
    }

    public String getBeneBankAddress() {
        return BeneBankAddress;
    }

    public void setBeneBankAddress(String beneBankAddress) {
        BeneBankAddress = beneBankAddress;
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all nineteen fields and ignores the flags argument. To add a field, write it here and
     * read it in the Parcel constructor at the same position, for example right after
     * BeneBankAddress in both places.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(BenePostCode);
        parcel.writeString(BeneCity);
        parcel.writeString(BeneBranchName);
        parcel.writeInt(BenePayMethod);
        parcel.writeString(BeneAddress);
        parcel.writeString(BeneAccountNumber);
        parcel.writeString(BeneName);
        parcel.writeString(BeneCountryIsoCode);
        parcel.writeString(BeneIBAN);
        parcel.writeString(BeneBankBranchCode);
        parcel.writeString(BenePhone);
        parcel.writeInt(BeneID);
        parcel.writeString(BeneRelationWithSender);
        parcel.writeString(BeneBankCode);
        parcel.writeString(BeneBankName);
        parcel.writeString(BeneFirstName);
        parcel.writeString(BeneLastName);
        parcel.writeString(BeneMiddleName);
        parcel.writeString(BeneBankAddress);
    }
}
