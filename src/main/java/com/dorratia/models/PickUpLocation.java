/*
 * Holds the contact and address details of a single location, as a set of fields that each have a
 * matching getter and setter. It has no constructor, methods or checks beyond these accessors.
 * Values pass through unchanged, so any formatting or validation has to happen where the object is
 * filled or read.
 */
package com.dorratia.models;

/**
 * Model for Pick up Location
 */

public class PickUpLocation {

    private String BusinessName;
    private String HouseNo;
    private String Email;
    private String Address;
    /**
     * Phone, CellPhone, PostCode and Fax are Strings, so leading zeros, spaces and a "+" prefix
     * survive as entered. An int would drop them; for example, "0123" would become 123.
     */
    private String Phone;
    private String CellPhone;
    private String Country;
    private String City;
    private String PostCode;
    private String Fax;
    private String LocationName;
    /**
     * LocationId is the only numeric field. It reads 0 until it is set, so 0 cannot be told apart
     * from an unset id.
     */
    private int LocationId;

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public String getHouseNo() {
        return HouseNo;
    }

    public void setHouseNo(String houseNo) {
        HouseNo = houseNo;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getAddress() {
        return Address;
    }

    /**
     * Stores the address as given, without trimming it or checking it against HouseNo, City or
     * PostCode.
     */
    public void setAddress(String address) {

        Address = address;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getLocationId() {
        return LocationId;
    }

    public void setLocationId(int locationId) {
        LocationId = locationId;
    }

    public String getCellPhone() {
        return CellPhone;
    }

    public void setCellPhone(String cellPhone) {
        CellPhone = cellPhone;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }
}
