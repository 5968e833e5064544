/*
 * Plain mutable holder for one address entry: a numeric house number plus address text, city, post
 * code and a result identifier string. Nothing is validated or derived, and each getter returns
 * what the matching setter last stored.
 */
package com.dorratia.models;

public class AddressListItems {
    /**
     * Kept as an int, so an unset house number reads as 0 rather than null.
     */
    private int HouseNo;
    private String Address;
    private String City;
    private String PostCode;
    private String ResultId;

    public int getHouseNo() {
        return HouseNo;
    }

    public void setHouseNo(int houseNo) {
        HouseNo = houseNo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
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

    public String getResultId() {
        return ResultId;
    }

    public void setResultId(String resultId) {
        ResultId = resultId;
    }
}
