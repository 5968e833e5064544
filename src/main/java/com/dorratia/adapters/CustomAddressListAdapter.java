/*
 * Shows AddressListItems in a spinner through an ArrayAdapter, with the closed view and every
 * drop-down row built by the same getCustomView. Each call inflates a new row and fills three
 * labelled TextViews from the item at position in addressList, which is the same list handed to
 * the ArrayAdapter superclass.
 */
package com.dorratia.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorratia.R;
import com.dorratia.models.AddressListItems;

import java.util.List;

public class CustomAddressListAdapter extends ArrayAdapter<AddressListItems> {
    private Activity activity;
    private List<AddressListItems> addressList;
    LayoutInflater inflater;

    public CustomAddressListAdapter(Activity activity, int resource, List<AddressListItems> addressListItems) {
        super(activity, resource, addressListItems);
        this.activity = activity;
        addressList = addressListItems;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }

    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }


    /**
     * convertView is not reused, so each call inflates a new view; position must index
     * addressList.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View mySpinner = inflater.inflate(R.layout.custome_address_list_item, parent, false);
        TextView address_tv = mySpinner.findViewById(R.id.address_tv);
        TextView city_tv = mySpinner.findViewById(R.id.city_tv);
        TextView post_code_tv = mySpinner.findViewById(R.id.post_code_tv);


        // Each value gets a fixed English prefix, e.g. a city value shows as "City: " followed by
        // it; a null value appears as the text null.
        address_tv.setText("Address: " + addressList.get(position).getAddress());
        city_tv.setText("City: " + addressList.get(position).getCity());
        post_code_tv.setText("Post Code: " + addressList.get(position).getPostCode());
        return mySpinner;
    }
}
