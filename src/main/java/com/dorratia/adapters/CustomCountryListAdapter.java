/*
 * Feeds Country items into a spinner, drawing the closed view and each drop-down row through
 * getCustomView. Every call inflates a new custome_country_list_item row, gives its two labels a
 * font loaded from assets, and fills the country name, the currency ISO code and a flag image read
 * from assets under flags/24.
 */
package com.dorratia.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratia.R;
import com.dorratia.models.Country;

import java.io.IOException;
import java.util.List;

public class CustomCountryListAdapter extends ArrayAdapter<Country> {
    private Activity activity;
    private List<Country> countryList;
    LayoutInflater inflater;

    public CustomCountryListAdapter(Activity activity, int resource, List<Country> countryList) {
        super(activity, resource, countryList);
        this.activity = activity;
        this.countryList = countryList;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }

    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }


    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // The font is loaded again for each row built, then set on both labels below.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(),
                "fonts/dosis_regular.otf");
        View mySpinner = inflater.inflate(R.layout.custome_country_list_item, parent, false);
        TextView country_name_tv = mySpinner.findViewById(R.id.country_name_tv);
        TextView currency_tv = mySpinner.findViewById(R.id.currency_tv);
        country_name_tv.setTypeface(tf);
        currency_tv.setTypeface(tf);
        ImageView image = mySpinner.findViewById(R.id.image);

        country_name_tv.setText(countryList.get(position).getCountryName());
        // The currency comes from getCurrencyIsoCode, the same field CountryListAdapter shows.
        currency_tv.setText(countryList.get(position).getCurrencyIsoCode());
        try {
            // The flag file is named after the country name, e.g. Spain loads flags/24/Spain.png;
            // when it cannot be opened the error is only logged and the freshly inflated image
            // keeps its layout default.
            image.setImageDrawable(Drawable.createFromStream(activity.getAssets().open("flags/24/" + countryList.get(position).getCountryName() + ".png"), null));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mySpinner;
    }
}
