/*
 * Holds one country entry as nine strings with plain getters and setters, and implements
 * Parcelable so it can be passed inside an Intent or Bundle. writeToParcel and the protected
 * Parcel constructor, reached through CREATOR, write and read the fields in declaration order,
 * Iso3Code first and Continent last. The accessors are arranged in a different order, which has no
 * effect on the parcel.
 */
package com.dorratia.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Country implements Parcelable {
    private String Iso3Code;
    private String Status;
    private String CountryName;
    /**
     * Even this numeric-looking code is a String, so a value like "004" keeps its leading zeros
     * instead of becoming 4.
     */
    private String IsoNumericCode;
    private String Iso2Code;
    private String DialingCode;
    private String CurrencyIsoCode;
    private String Nationality;
    private String Continent;

    /**
     * Leaves all nine fields null; declaring it explicitly keeps a no-argument constructor next to
     * the protected Parcel one.
     */
    public Country() {

    }


    public String getContinent() {
        return Continent;
    }

    public void setContinent(String continent) {
        this.Continent = continent;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        this.Nationality = nationality;
    }

    public String getDialingCode() {
        return DialingCode;
    }

    public void setDialingCode(String dialingCode) {
        this.DialingCode = dialingCode;
    }

    public String getIso3Code() {
        return Iso3Code;
    }

    public void setIso3Code(String iso3Code) {
        this.Iso3Code = iso3Code;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        this.CountryName = countryName;
    }

    public String getIsoNumericCode() {
        return IsoNumericCode;
    }

    public void setIsoNumericCode(String isoNumericCode) {
        this.IsoNumericCode = isoNumericCode;
    }

    public String getIso2Code() {
        return Iso2Code;
    }

    public void setIso2Code(String iso2Code) {
        this.Iso2Code = iso2Code;
    }

    public String getCurrencyIsoCode() {
        return CurrencyIsoCode;
    }

    public void setCurrencyIsoCode(String currencyIsoCode) {
        this.CurrencyIsoCode = currencyIsoCode;
    }


    /**
     * Reads nine strings in exactly the order writeToParcel writes them. Since every value is a
     * String, a misordered read raises no error; it puts one field's value into another, for
     * example Iso2Code into Iso3Code.
     */
    protected Country(Parcel in) {
        Iso3Code = in.readString();
        Status = in.readString();
        CountryName = in.readString();
        IsoNumericCode = in.readString();
        Iso2Code = in.readString();
        DialingCode = in.readString();
        CurrencyIsoCode = in.readString();
        Nationality = in.readString();
        Continent = in.readString();
    }

    /**
     * Writes the nine fields in declaration order with writeString, which accepts null, so unset
     * fields round-trip as null. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Iso3Code);
        dest.writeString(Status);
        dest.writeString(CountryName);
        dest.writeString(IsoNumericCode);
        dest.writeString(Iso2Code);
        dest.writeString(DialingCode);
        dest.writeString(CurrencyIsoCode);
        dest.writeString(Nationality);
        dest.writeString(Continent);
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up CREATOR by name to rebuild instances. createFromParcel calls the
     * protected constructor, and newArray returns a null-filled array of the given size.
     */
    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}
