/*
 * Feeds Country items into a spinner, drawing the closed view and each drop-down row through
 * getCustomView. That method inflates a new custom_spinner_light row on every call, sets the
 * country name, and loads a flag from assets under flags/24 named after the country.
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

public class CustomCountryAdapter extends ArrayAdapter<Country> {
    private Activity activity;
    private List<Country> countryList;
    LayoutInflater inflater;

    public CustomCountryAdapter(Activity context, int textViewResourceId, List<Country> objects) {
        super(context, textViewResourceId, objects);
        this.activity = context;
        // The same list given to the superclass, so the count the ArrayAdapter reports matches the
        // positions read here.
        countryList = objects;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }

    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        Typeface tf = Typeface.createFromAsset(activity.getAssets(),
                "fonts/Montserrat-Regular.otf");
        View mySpinner = inflater.inflate(R.layout.custom_spinner_light, parent, false);
        TextView main_text = mySpinner.findViewById(R.id.company);
        ImageView imageView = mySpinner.findViewById(R.id.image);
        main_text.setText(countryList.get(position).getCountryName());

        try {
            // The file name is the country name itself, e.g. Spain needs flags/24/Spain.png; when
            // the asset cannot be opened the error is only logged and the image stays as the
            // layout defines it.
            imageView.setImageDrawable(Drawable.createFromStream(activity.getAssets().open("flags/24/" + countryList.get(position).getCountryName() + ".png"), null));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mySpinner;
    }
}
