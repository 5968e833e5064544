/*
 * Holds one branch entry as seven strings, with plain getters and setters, and implements
 * Parcelable so it can travel inside an Intent or Bundle. writeToParcel writes the seven fields in
 * declaration order, from BranhCity to BranchPayCode, and the protected Parcel constructor,
 * reached through CREATOR, reads them in that same order. Unlike AppTrans, it also has a public
 * no-argument constructor, so callers can build one and fill it through the setters.
 */
package com.dorratia.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BankBranch implements Parcelable {
    private String BranhCity;
    private String ReceivingCountryIsoCode;
    private String BranchAddress;
    private String ReceivingCurrencyIsoCode;
    private String BranchName;
    private String BranchCode;
    private String BranchPayCode;

    /**
     * Leaves all seven fields null. Declaring it explicitly keeps a no-argument constructor
     * available alongside the protected Parcel one.
     */
    public BankBranch() {

    }

    public String getBranhCity() {
        return BranhCity;
    }

    public void setBranhCity(String branhCity) {
        this.BranhCity = branhCity;
    }

    public String getReceivingCountryIsoCode() {
        return ReceivingCountryIsoCode;
    }

    public void setReceivingCountryIsoCode(String receivingCountryIsoCode) {
        this.ReceivingCountryIsoCode = receivingCountryIsoCode;
    }

    public String getBranchAddress() {
        return BranchAddress;
    }

    public void setBranchAddress(String branchAddress) {
        this.BranchAddress = branchAddress;
    }

    public String getReceivingCurrencyIsoCode() {
        return ReceivingCurrencyIsoCode;
    }

    public void setReceivingCurrencyIsoCode(String receivingCurrencyIsoCode) {
        this.ReceivingCurrencyIsoCode = receivingCurrencyIsoCode;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        this.BranchName = branchName;
    }

    public String getBranchCode() {
        return BranchCode;
    }

    public void setBranchCode(String branchCode) {
        this.BranchCode = branchCode;
    }

    public String getBranchPayCode() {
        return BranchPayCode;
    }

    public void setBranchPayCode(String branchPayCode) {
        this.BranchPayCode = branchPayCode;
    }

    /**
     * Reads seven strings in the exact order writeToParcel writes them. Because every field is a
     * String, swapping two reads raises no error; it silently exchanges the two values, for
     * example BranchName and BranchCode.
     */
    protected BankBranch(Parcel in) {
        BranhCity = in.readString();
        ReceivingCountryIsoCode = in.readString();
        BranchAddress = in.readString();
        ReceivingCurrencyIsoCode = in.readString();
        BranchName = in.readString();
        BranchCode = in.readString();
        BranchPayCode = in.readString();
    }

    /**
     * Writes all seven fields with writeString, which also accepts null, so a partly filled branch
     * still round-trips. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BranhCity);
        dest.writeString(ReceivingCountryIsoCode);
        dest.writeString(BranchAddress);
        dest.writeString(ReceivingCurrencyIsoCode);
        dest.writeString(BranchName);
        dest.writeString(BranchCode);
        dest.writeString(BranchPayCode);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform finds this field by the name CREATOR to rebuild instances. newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<BankBranch> CREATOR = new Creator<BankBranch>() {
        @Override
        public BankBranch createFromParcel(Parcel in) {
            return new BankBranch(in);
        }

        @Override
        public BankBranch[] newArray(int size) {
            return new BankBranch[size];
        }
    };
}
