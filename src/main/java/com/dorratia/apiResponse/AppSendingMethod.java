/*
 * Describes a payment method by ID, code and name, and lets Android pass it between components as
 * a Parcelable. writeToParcel writes the ID, then the code, then the name. The Parcel constructor
 * reads them back in that same order. Any new field must be added at the same position in both
 * methods, or the values read back will be misaligned.
 */
package com.dorratia.apiResponse;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSendingMethod implements Parcelable {
    private int PaymentMethodID;
    private String PaymentMethodCode;
    private String PaymentMethodName;

    protected AppSendingMethod(Parcel in) {
        PaymentMethodID = in.readInt();
        PaymentMethodCode = in.readString();
        PaymentMethodName = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to make typed arrays; newArray
     * leaves every slot null.
     */
    public static final Creator<AppSendingMethod> CREATOR = new Creator<AppSendingMethod>() {
        @Override
        public AppSendingMethod createFromParcel(Parcel in) {
            return new AppSendingMethod(in);
        }

        @Override
        public AppSendingMethod[] newArray(int size) {
            return new AppSendingMethod[size];
        }
    };

    public int getPaymentMethodID() {
        return PaymentMethodID;
    }

    public void setPaymentMethodID(int paymentMethodID) {
        PaymentMethodID = paymentMethodID;
    }

    public String getPaymentMethodCode() {
        return PaymentMethodCode;
    }

    public void setPaymentMethodCode(String paymentMethodCode) {
        PaymentMethodCode = paymentMethodCode;
    }

    public String getPaymentMethodName() {
        return PaymentMethodName;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        PaymentMethodName = paymentMethodName;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PaymentMethodID);
        dest.writeString(PaymentMethodCode);
        dest.writeString(PaymentMethodName);
    }
}
