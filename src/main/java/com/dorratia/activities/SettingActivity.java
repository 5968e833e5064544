/*
 * Shows the signed-in user's settings page. It reads the stored name, email, id, photo and country
 * code from SharedPreferenceManager and fills the header views. It loads a flag image from assets
 * for the country found through DatabaseHandler. The five option rows all send clicks to this
 * activity's onClick, and a Throwable posted on EventBus closes the progress dialog.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratia.R;
import com.dorratia.customViews.MyTextView;
import com.dorratia.database.DatabaseHandler;
import com.dorratia.models.Country;
import com.dorratia.utilities.SharedPreferenceManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseActivity implements View.OnClickListener{

    SharedPreferenceManager app_sp;
    Activity mContext;
    MyTextView user_id_tv, user_name_tv, user_email_tv;
    TextView character_tv;
    CircleImageView user_image;
    LinearLayout profile_ll, change_password_ll, exchange_rate_ll, invite_friend_ll, logout_ll;
    ImageView country_flag;
    DatabaseHandler dbHandler;

    /**
     * Creates both helpers before initView, which reads preferences and queries the database
     * straight away.
     */
    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        app_sp = new SharedPreferenceManager(mContext);
        dbHandler = new DatabaseHandler(mContext);
        initView();
    }

    private void initView() {
        user_image = findViewById(R.id.user_image);
        profile_ll = findViewById(R.id.profile_ll);
        character_tv = findViewById(R.id.character_tv);
        user_id_tv = findViewById(R.id.user_id_tv);
        user_name_tv = findViewById(R.id.user_name_tv);
        user_email_tv = findViewById(R.id.user_email_tv);
        country_flag = findViewById(R.id.country_flag);
        change_password_ll = findViewById(R.id.change_password_ll);
        exchange_rate_ll = findViewById(R.id.exchange_rate_ll);
        invite_friend_ll = findViewById(R.id.invite_friend_ll);
        logout_ll = findViewById(R.id.logout_ll);


        String userName = app_sp.getString("full_name");
        String userEmail = app_sp.getString("user_email");
        int userId = app_sp.getInt("user_id");
        String userPhoto = app_sp.getString("user_photo");

        // Initials are built only when the name contains a space; a single word such as "Ann"
        // leaves character_tv unchanged.
        if (userName != null && !userName.equals("") && userName.contains(" ")) {
            String initials = "";
            // split drops trailing empty strings, so "Ann " gives one part and the else branch
            // yields "A ". "ann lee" gives "a l", shown as "A L" after toUpperCase.
            String[] names = userName.split(" ");
            if (names.length > 1){
                String first = names[0].substring(0, 1);
                String last = names[1].substring(0, 1);
                initials = first + " " + last;
            }else {
                String first = names[0].substring(0, 1);
                String last = "";
                initials = first + " " + last;
            }
            character_tv.setText(initials.toUpperCase());
        }
        // These labels are filled whatever the stored values are; only the initials and the photo
        // are guarded.
        user_id_tv.setText("Customer Id: " + userId);
        user_name_tv.setText(userName);
        user_email_tv.setText("Email: " + userEmail);
        // Picasso loads the photo URL asynchronously and shows user_image_icon while loading and
        // again if loading fails. A null or empty URL keeps the layout's own image.
        if (userPhoto != null && !userPhoto.equals(""))
            Picasso.get().load(userPhoto).placeholder(R.drawable.user_image_icon).error(R.drawable.user_image_icon).into(user_image);

        // The stored ISO3 code picks the country, but its name, not its code, forms the asset path
        // flags/24/<name>.png. A missing asset is only logged, and the flag view keeps its
        // previous image.
        Country country = dbHandler.getCountryByISO3(app_sp.getString("user_country_iso3"));
        if (country != null) {
            try {
                country_flag.setImageDrawable(Drawable.createFromStream(mContext.getAssets().open("flags/24/" + country.getCountryName() + ".png"), null));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        this.titleToolbar.setText("Settings");
        getSupportActionBar().setElevation(0);
        this.titleToolbar.setTextColor(mContext.getResources().getColor(R.color.app_white));

        profile_ll.setOnClickListener(this);
        change_password_ll.setOnClickListener(this);
        exchange_rate_ll.setOnClickListener(this);
        invite_friend_ll.setOnClickListener(this);
        logout_ll.setOnClickListener(this);
    }

    /**
     * EventBus delivers posted Throwables here while the activity is subscribed; the only action
     * is to close the progress dialog.
     */
    @Subscribe
    public void error(Throwable throwable) {
        hideDialog();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void tooBarSetting() {

    }

    @Override
    public void onClick(View v) {

    }
}
