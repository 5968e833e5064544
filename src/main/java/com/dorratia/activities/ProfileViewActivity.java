/*
 * Read-only profile summary that fills its views from values in SharedPreferenceManager plus a
 * country lookup in the local database. The photo is loaded with Picasso, using the default icon
 * as both placeholder and error image. Taps lead back, to the editable profile screen or to the
 * update-request screen. Any RESULT_OK that comes back from a started screen is passed on as this
 * activity's own result.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratia.R;
import com.dorratia.customViews.MyTextView;
import com.dorratia.database.DatabaseHandler;
import com.dorratia.models.Country;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.SharedPreferenceManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;

public class ProfileViewActivity extends BaseActivity implements View.OnClickListener {
    Activity mContext;
    public static final int CODE = 3254;
    ImageView back_btn_iv;
    MyTextView user_name_tv;
    MyTextView user_email_tv;
    CircleImageView user_image;
    MyTextView user_country;
    TextView character_tv;
    TextView edit_profile;
    SharedPreferenceManager app_sp;
    DatabaseHandler dbHandler;
    TextView phone_tv;
    TextView address_tv;
    TextView request_for_update;
    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }
    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        app_sp = new SharedPreferenceManager(mContext);
        dbHandler=new DatabaseHandler(mContext);
        initView();
    }

    @Override
    protected void tooBarSetting() {

    }

    private void initView() {
        request_for_update=findViewById(R.id.request_for_update);
        edit_profile=findViewById(R.id.edit_profile);
        address_tv=findViewById(R.id.address_tv);
        user_image = findViewById(R.id.user_image);
        character_tv=findViewById(R.id.character_tv);
        user_country=findViewById(R.id.user_country);
        user_name_tv = findViewById(R.id.user_name_tv);
        user_email_tv = findViewById(R.id.user_email_tv);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        phone_tv=findViewById(R.id.phone_tv);
        // These keys are read once in initView, so values saved while this screen is open only
        // show after it is recreated.
        String user_name = app_sp.getString("full_name");
        String user_email = app_sp.getString("user_email");
        String phone_no = app_sp.getString("phone_no");
        String user_street_address= app_sp.getString("user_street");
        String user_city= app_sp.getString("user_city");



        // Street and city are joined with a single space, even when one of them is empty.
        address_tv.setText(user_street_address+" "+user_city);
        phone_tv.setText(phone_no);
        app_sp.getInt("user_id");

        String user_image_url = app_sp.getString("user_photo");


        // toUpperCase fails if the stored full name is null.
        user_name_tv.setText(user_name.toUpperCase());
        user_email_tv.setText(user_email);
        // The photo is loaded only for a non-empty URL. Otherwise the image view keeps its layout
        // default.
        if (user_image_url != null && !user_image_url.equals("")) {

            Picasso.get()
                    .load(user_image_url)
                    .placeholder(R.drawable.user_image_icon)
                    .error(R.drawable.user_image_icon)
                    .into(user_image);

        }
        String user_country_iso3=app_sp.getString("user_country_iso3");
        // The country label is set only when the stored ISO3 code matches a database row.
        Country country=dbHandler.getCountryByISO3(user_country_iso3);
        if (country!=null){
            user_country.setText(country.getCountryName());

        }

        edit_profile.setOnClickListener(this);
        request_for_update.setOnClickListener(this);
        back_btn_iv.setOnClickListener(this);

    }

    @Subscribe
    public void error(Throwable t) {
        hideDialog();

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_btn_iv) {
            onBackPressed();
        } else if (id == R.id.edit_profile) {
            // Opens the editable profile screen with false as its flag argument.
            Navigate.goToProfileActivity(mContext,false);
        } else if (id == R.id.request_for_update) {
            Navigate.goToUpdateProfileActivity(mContext);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from any request code is passed up to this activity's caller. Other result
        // codes leave this activity's result unchanged.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
    }
}
