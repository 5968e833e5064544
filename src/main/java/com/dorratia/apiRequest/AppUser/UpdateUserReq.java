/*
 * Carries an update to a user record identified by an int ID. It holds names, email, phone,
 * address parts, nationality and birth country codes, occupation and employer, gender, currency,
 * an agent sign, a key and a token. Birth data appears twice, as a DOB string and as separate day,
 * month and year ints, and nothing here keeps the two in agreement. Every getter returns its field
 * as stored, and every setter overwrites it without checking, so null strings and zero ints are
 * accepted. It does not extend BaseRequest.
 */
package com.dorratia.apiRequest.AppUser;

public class UpdateUserReq {
    public int getBirthDay() {
        return BirthDay;
    }

    /**
     * No range check is made, so any int, including 0 or 32, is kept as the day.
     */
    public void setBirthDay(int value) {
        this.BirthDay = value;
    }



    public int getBirthMonth() {
        return BirthMonth;
    }

    /**
     * Months are not limited to 1 through 12 here; the value is stored as passed.
     */
    public void setBirthMonth(int value) {
        this.BirthMonth = value;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String value) {
        this.City = value;
    }

    public String getCurrencyIsoCode() {
        return CurrencyIsoCode;
    }

    public void setCurrencyIsoCode(String value) {
        this.CurrencyIsoCode = value;
    }

    public String getNationalityIsoCode() {
        return NationalityIsoCode;
    }

    public void setNationalityIsoCode(String value) {
        this.NationalityIsoCode = value;
    }

    public String getAgentSign() {
        return AgentSign;
    }

    public void setAgentSign(String value) {
        this.AgentSign = value;
    }

    public String getHouseNo() {
        return HouseNo;
    }

    public void setHouseNo(String value) {
        this.HouseNo = value;
    }

    public String getOccupation() {
        return Occupation;
    }

    public void setOccupation(String value) {
        this.Occupation = value;
    }

    public String getCountryOfBirthIsoCode() {
        return CountryOfBirthIsoCode;
    }

    public void setCountryOfBirthIsoCode(String value) {
        this.CountryOfBirthIsoCode = value;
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

    public void setDOB(String value) {
        // DOB is independent of BirthDay, BirthMonth and BirthYear; setting one does not update
        // the others.
        this.DOB = value;
    }

    public String getAuthKey() {
        return AuthKey;
    }

    public void setAuthKey(String value) {
        this.AuthKey = value;
    }

    public int getID() {
        return ID;
    }

    /**
     * Unset, ID reads 0, the int default, and no check rejects 0 or negative values.
     */
    public void setID(int value) {
        this.ID= value;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String value) {
        this.Address = value;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String value) {
        this.FirstName = value;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String value) {
        this.LastName = value;
    }

    public String getEmployer() {
        return Employer;
    }

    /**
     * This is the only setter whose parameter is named employer instead of value; it behaves the
     * same as the others.
     */
    public void setEmployer(String employer) {
        this.Employer = employer;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String value) {
        this.PostalCode = value;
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



    public String getEmail() {
        return Email;
    }

    public void setEmail(String value) {
        this.Email = value;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String value) {
        this.Token = value;
    }

    /**
     * The three birth parts default to 0 until set, so an unset date reads as day 0, month 0, year
     * 0.
     */
    private int BirthDay ;
    private int BirthMonth ;
    private int BirthYear ;

    public int getBirthYear() {
        return BirthYear;
    }

    public void setBirthYear(int value) {
        // Assigns without this., which works because the parameter name differs from the field
        // name.
        BirthYear = value;
    }

    private int ID;
    private String Gender;
    private String CountryIsoCode;
    private String City;
    private String CurrencyIsoCode;
    private String NationalityIsoCode;
    private String AgentSign;
    private String HouseNo;
    private String Occupation;
    private String CountryOfBirthIsoCode;
    private String Phone;
    private String DOB;
    private String AuthKey;
    private String Token;

    private String PostalCode;

    private String Employer;

    private String FirstName;
    private String LastName;

    private String Email;
    private String Address;
}
