/*
 * Holds one bank branch record, with account, IBAN, branch and bank codes, and lets Android pass
 * it between components as a Parcelable. writeToParcel writes eleven strings and one boolean in a
 * fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The getters and setters only read and replace fields, with no checks.
 */
package com.dorratia.apiResponse.AppUtils;

import android.os.Parcel;
import android.os.Parcelable;

public class BankDetsils implements Parcelable {
    private String BRANCH;
    private String DISTRICT;
    private String BANK;
    private String CONTACT;
    private String CITY;
    private String ADDRESS;
    /**
     * RTGS is the only non-String field, so it is the one value that needs the byte conversion in
     * both parcel methods.
     */
    private boolean RTGS;
    private String STATE;
    private String AccountNumber;
    private String IBANNumber;
    private String BranchCode;
    private String BankCode;

    /**
     * The no-argument constructor leaves every String null and RTGS false, so the object can be
     * filled through the setters.
     */
    public BankDetsils() {
    }

    /**
     * Rebuilds an instance from a Parcel. A Parcel stores no field names, so these reads must
     * match the order of the writes in writeToParcel exactly. Adding or reordering a field means
     * changing both methods together, or every later value lands in the wrong field.
     */
    protected BankDetsils(Parcel in) {
        BRANCH = in.readString();
        DISTRICT = in.readString();
        BANK = in.readString();
        CONTACT = in.readString();
        CITY = in.readString();
        ADDRESS = in.readString();
        // The flag arrives as one byte, and any nonzero byte becomes true. This matches the 1 or 0
        // that writeToParcel writes, so true round-trips as 1 and false as 0.
        RTGS = in.readByte() != 0;
        STATE = in.readString();
        AccountNumber = in.readString();
        IBANNumber = in.readString();
        BranchCode = in.readString();
        BankCode = in.readString();
    }

    /**
     * This is the factory Android requires for Parcelable types. createFromParcel delegates to the
     * protected constructor, and newArray returns an array of the requested size filled with
     * nulls.
     */
    public static final Creator<BankDetsils> CREATOR = new Creator<BankDetsils>() {
        @Override
        public BankDetsils createFromParcel(Parcel in) {
            return new BankDetsils(in);
        }

        @Override
        public BankDetsils[] newArray(int size) {
            return new BankDetsils[size];
        }
    };

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getIBANNumber() {
        return IBANNumber;
    }

    public void setIBANNumber(String IBANNumber) {
        this.IBANNumber = IBANNumber;
    }

    public String getBRANCH() {
        return BRANCH;
    }

    public void setBRANCH(String BRANCH) {
        this.BRANCH = BRANCH;
    }

    public String getDISTRICT() {
        return DISTRICT;
    }

    public void setDISTRICT(String DISTRICT) {
        this.DISTRICT = DISTRICT;
    }

    public String getBANK() {
        return BANK;
    }

    public void setBANK(String BANK) {
        this.BANK = BANK;
    }

    public String getCONTACT() {
        return CONTACT;
    }

    public void setCONTACT(String CONTACT) {
        this.CONTACT = CONTACT;
    }

    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public boolean getRTGS() {
        return RTGS;
    }

    public void setRTGS(boolean RTGS) {
        this.RTGS = RTGS;
    }

    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }

    public String getBranchCode() {
        return BranchCode;
    }

    public void setBranchCode(String branchCode) {
        BranchCode = branchCode;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them. For example, BRANCH
     * comes first and BankCode last on both sides. A null String is written as a null and read
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BRANCH);
        dest.writeString(DISTRICT);
        dest.writeString(BANK);
        dest.writeString(CONTACT);
        dest.writeString(CITY);
        dest.writeString(ADDRESS);
        // The boolean is stored as byte 1 for true and 0 for false, which the constructor turns
        // back with its nonzero test.
        dest.writeByte((byte) (RTGS ? 1 : 0));
        dest.writeString(STATE);
        dest.writeString(AccountNumber);
        dest.writeString(IBANNumber);
        dest.writeString(BranchCode);
        dest.writeString(BankCode);
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the special content this
     * bitmask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
