/*
 * Describes one payment method as an id, a code and a name, and passes it between Android
 * components as a Parcel. writeToParcel emits the int first and then the two Strings. The
 * protected constructor reads them back in that order, and CREATOR calls it. Setters can change
 * any field afterwards.
 */
package com.dorratia.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentMethods implements Parcelable {
    private int PaymentMethodID;
    private String PaymentMethodCode;
    private String PaymentMethodName;

    /**
     * This is the only constructor; Gson builds instances from JSON without calling it. It reads
     * the int first, then the two Strings, which must match writeToParcel.
     */
    protected PaymentMethods(Parcel in) {
        PaymentMethodID = in.readInt();
        PaymentMethodCode = in.readString();
        PaymentMethodName = in.readString();
    }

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
    public void writeToParcel(Parcel dest, int flags) {
        // The int is written before both Strings, and the constructor reads them in that order.
        // Changing one side alone misreads every field.
        dest.writeInt(PaymentMethodID);
        dest.writeString(PaymentMethodCode);
        dest.writeString(PaymentMethodName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Outside the package and subclasses, this is the only route to a new instance, because the
     * one constructor is protected.
     */
    public static final Creator<PaymentMethods> CREATOR = new Creator<PaymentMethods>() {
        @Override
        public PaymentMethods createFromParcel(Parcel in) {
            return new PaymentMethods(in);
        }

        @Override
        public PaymentMethods[] newArray(int size) {
            return new PaymentMethods[size];
        }
    };
}
