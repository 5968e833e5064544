/*
 * Holds a user's profile as independent fields, with getters and setters that store exactly what
 * they are given. No field is derived from another. FullName is not assembled from FirstName,
 * MiddleName and LastName, and DOB is not kept in step with BirthDay, BirthMonth and BirthYear.
 * Unlike AppTrans, this class is not Parcelable.
 */
package com.dorratia.models;

public class AppUser {

    private String ReferralCode;
    private String Email;
    private String Address;
    private String Employer;
    private String PostalCode;
    private String Gender;
    private String City;
    /**
     * CustomerID and ID are two separate ints, each defaulting to 0, and nothing in this class
     * relates one to the other.
     */
    private int CustomerID;
    private String NationalityIsoCode;
    private String CurrencyIsoCode;
    private String HouseNo;
    private String Occupation;
    private String CountryOfBirthIsoCode;
    private String Phone;
    /**
     * DOB is a free-form String that no method parses. Setting it leaves the three birth ints
     * unchanged, and setting those leaves DOB unchanged, so callers must update both forms
     * themselves.
     */
    private String DOB;
    private String FullName;
    private int ID;
    /**
     * BirthDay, BirthMonth and BirthYear accept any int without range checks; for example,
     * setBirthMonth(13) is stored as given.
     */
    private int BirthDay;
    private int BirthMonth;
    private int BirthYear;
    private String CountryIsoCode;
    private String AgentPromoCode;

    private String FirstName;
    private String LastName;
    private String MiddleName;
    private String Photo;

    /**
     * Held as an int, so only whole amounts can be stored, and an unset limit reads as 0.
     */
    private int AgentLimitAmount;

    /**
     * The explicit empty constructor leaves every String null and every int 0, and is the only way
     * to create an instance here.
     */
    public AppUser() {
    }

    public String getReferralCode() {
        return ReferralCode;
    }

    public void setReferralCode(String referralCode) {
        this.ReferralCode = referralCode;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getEmployer() {
        return Employer;
    }

    public void setEmployer(String employer) {
        this.Employer = employer;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        this.PostalCode = postalCode;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        this.Gender = gender;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public int getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(int customerID) {
        this.CustomerID = customerID;
    }

    public String getNationalityIsoCode() {
        return NationalityIsoCode;
    }

    public void setNationalityIsoCode(String nationalityIsoCode) {
        this.NationalityIsoCode = nationalityIsoCode;
    }

    public String getCurrencyIsoCode() {
        return CurrencyIsoCode;
    }

    public void setCurrencyIsoCode(String currencyIsoCode) {
        this.CurrencyIsoCode = currencyIsoCode;
    }

    public String getHouseNo() {
        return HouseNo;
    }

    public void setHouseNo(String houseNo) {
        this.HouseNo = houseNo;
    }

    public String getOccupation() {
        return Occupation;
    }

    public void setOccupation(String occupation) {
        this.Occupation = occupation;
    }

    public String getCountryOfBirthIsoCode() {
        return CountryOfBirthIsoCode;
    }

    public void setCountryOfBirthIsoCode(String countryOfBirthIsoCode) {
        this.CountryOfBirthIsoCode = countryOfBirthIsoCode;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        this.Phone = phone;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        this.FullName = fullName;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(int birthDay) {
        this.BirthDay = birthDay;
    }

    public int getBirthMonth() {
        return BirthMonth;
    }

    public void setBirthMonth(int birthMonth) {
        this.BirthMonth = birthMonth;
    }

    public int getBirthYear() {
        return BirthYear;
    }

    public void setBirthYear(int birthYear) {
        this.BirthYear = birthYear;
    }

    public String getCountryIsoCode() {
        return CountryIsoCode;
    }

    public void setCountryIsoCode(String countryIsoCode) {
        this.CountryIsoCode = countryIsoCode;
    }

    public String getAgentPromoCode() {
        return AgentPromoCode;
    }

    public void setAgentPromoCode(String agentPromoCode) {
        this.AgentPromoCode = agentPromoCode;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        this.MiddleName = middleName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        // Assigns without "this." because the parameter photo differs in case from the field
        // Photo. Renaming the parameter to Photo would turn this line into a self-assignment that
        // leaves the field unchanged.
        Photo = photo;
    }


    public int getAgentLimitAmount() {
        return AgentLimitAmount;
    }

    public void setAgentLimitAmount(int agentLimitAmount) {
        // As with setPhoto, this works only because the parameter name differs in case from the
        // field AgentLimitAmount.
        AgentLimitAmount = agentLimitAmount;
    }
}
