/*
 * Holds a single charge amount as a double, which reads 0.0 when never set.
 */
package com.dorratia.apiResponse.AppUtils;

public class ServiceChargesResponce {
    private double Charges;

    public double getCharges() {
        return Charges;
    }

    public void setCharges(double charges) {
        Charges = charges;
    }
}
