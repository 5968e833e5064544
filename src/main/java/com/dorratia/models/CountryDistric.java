/*
 * Pairs a district name with its code as two plain strings, both null until set. The same two
 * fields appear separately in BankDistrictBranch, and nothing shown here copies values between the
 * two classes.
 */
package com.dorratia.models;

public class CountryDistric {

    private String DistrictName;
    private String DistrictCode;

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        this.DistrictName = districtName;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String districtCode) {
        this.DistrictCode = districtCode;
    }
}
