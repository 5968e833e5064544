/*
 * Gathers the details for creating a user account: names, contact data, date of birth, gender,
 * country and currency codes, password, referral code, device type, app ID and token. Every value
 * is a String kept in a private field, with a getter and setter that store and return it as given.
 * Nothing trims it, checks its format or guards against null. It does not extend BaseRequest, so
 * the app ID and token it needs are its own fields.
 */
package com.dorratia.apiRequest.AppUser;

public class RegisterUserReq {

    public String getToken() {
        return Token;
    }

    public void setToken(String value) {
        this.Token = value;
    }

    /**
     * Declared apart from the other fields below but handled like them; it stays null until
     * setToken is called.
     */
    private String Token;

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String value) {
        this.MiddleName = value;
    }



    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String value) {
        this.DeviceType = value;
    }

    public String getReferralCode() {
        return ReferralCode;
    }

    public void setReferralCode(String value) {
        this.ReferralCode = value;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String value) {
        this.Email = value;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String value) {
        this.AppID = value;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String value) {
        this.FirstName = value;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String value) {
        this.Phone = value;
    }

    public String getDOB() {
        return DOB;
    }

    /**
     * DOB is a free-form String; no date format is parsed or enforced, so any text is stored as
     * given.
     */
    public void setDOB(String value) {
        this.DOB = value;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String value) {
        this.LastName = value;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String value) {
        this.Gender = value;
    }

    public String getCountryIsoCode() {
        return CountryIsoCode;
    }

    public void setCountryIsoCode(String value) {
        this.CountryIsoCode = value;
    }

    public String getCurrencyIsoCode() {
        return CurrencyIsoCode;
    }

    public void setCurrencyIsoCode(String value) {
        this.CurrencyIsoCode = value;
    }

    public String getPassword() {
        return Password;
    }

    /**
     * The password is stored as the raw string passed in; nothing here hashes or masks it.
     */
    public void setPassword(String value) {
        this.Password = value;
    }
    private String DeviceType;
    private String ReferralCode;
    private String Email;
    private String AppID;
    private String FirstName;
    private String MiddleName;
    private String Phone;
    private String DOB;
    private String LastName;
    private String Gender;
    private String CountryIsoCode;
    private String CurrencyIsoCode;
    private String Password;

}
