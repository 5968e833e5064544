/*
 * Backs a country-code spinner in which each row shows "+" with a country's dialing code and a
 * flag image. getView and getDropDownView both delegate to getCustomView. That method inflates a
 * new row every time and loads the flag from assets by country name, falling back to a drawable
 * resource when the file cannot be opened.
 */
package com.dorratia.adapters;

import android.app.Activity;
import android.content.res.AssetManager;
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
import java.io.InputStream;
import java.util.List;

public class CountryCodeListAdapter extends ArrayAdapter<Country> {
    private Activity activity;
    private List<Country> countryList;
    LayoutInflater inflater;

    public CountryCodeListAdapter(Activity context, int resource, List<Country> objects) {
        super(context, resource, objects);
        activity = context;
        countryList = objects;
        inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }

    /**
     * convertView is not reused, so each call inflates a fresh row; a dialing code of 44 reads
     * "+44".
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View mySpinner = inflater.inflate(R.layout.country_code_list_item, parent,
                false);

        TextView main_text = mySpinner
                .findViewById(R.id.code_text);
        main_text.setText("+" + countryList.get(position).getDialingCode());

        ImageView left_icon = mySpinner
                .findViewById(R.id.flag_image);

        // Flag image comes from assets; fall back to a placeholder if missing
        AssetManager mgr = activity.getAssets();
        try {
            // The path is flags/24/ followed by the exact country name and ".png", so the country
            // name must match the asset file name exactly.
            InputStream inputs = mgr.open("flags/24/"+countryList.get(position).getCountryName()+".png");
            Drawable d = Drawable.createFromStream(inputs, null);
            left_icon.setImageDrawable(d);
        } catch (IOException e) {
            left_icon.setImageResource(R.drawable.select_country);
        }

        return mySpinner;
    }
}
