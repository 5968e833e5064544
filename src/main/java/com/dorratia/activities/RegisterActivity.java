/*
 * Runs a two-step sign-up screen: step one collects first name, last name, phone and country, and
 * step two collects email and password. The field registrationStep records which panel is showing.
 * The sign-up button validates the current step through validateFields and then either slides to
 * step two or builds an AppUser and calls UserController.signUpUser. Server replies arrive as
 * EventBus events handled by the @Subscribe methods: the country list fills the spinner, a
 * successful sign-up leads to authenticateUser, and a successful sign-in opens the dashboard. A
 * referral code from the intent or from shared preferences is carried into the sign-up request.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.dorratia.R;
import com.dorratia.adapters.CustomCountryAdapter;
import com.dorratia.apiResponse.AppUser.GetUserProfileRes;
import com.dorratia.apiResponse.AppUser.SignInRes;
import com.dorratia.apiResponse.AppUser.SignUpRes;
import com.dorratia.apiResponse.AppUtils.CountriesRes;
import com.dorratia.controller.UserController;
import com.dorratia.controller.UtilsController;
import com.dorratia.interfaces.DialogClick;
import com.dorratia.models.AppUser;
import com.dorratia.models.Country;
import com.dorratia.utilities.Constants;
import com.dorratia.utilities.CustomDialog;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is its own click and spinner-selection listener, so onClick and onItemSelected
 * receive events from the back icon, the sign-up button and the country spinner.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    Activity mContext;
    TextView terms_and_conditions, description_tv, step_counter_tv;
    ImageView back_btn_iv;
    EditText first_name_et, last_name_et, email_address_et, phone_et, country_code_et, password_et, confirm_password_et;
    TextInputLayout password_til, confirm_password_til;
    LinearLayout step_one_ll, step_two_ll, step_three_ll;
    Button btn_sign_up;
    UserController userController;
    UtilsController utilsController;
    Spinner country_spinner;
    CustomCountryAdapter customCountryAdapter;
    List<Country> sendingCountryList;
    /**
     * userCountryIOS3 goes into the sign-up request and is empty while the placeholder row is
     * selected. referralCode stays empty when no promo code was passed or saved, and onBackPressed
     * checks for that emptiness.
     */
    String userCountryIOS3 = "", referralCode = "", userCountryIOS2 = "";
    SharedPreferenceManager app_sp;
    /**
     * Holds 1 or 2. It changes at the end of the slide animations, or in the user-exists branch of
     * signUpRes, so a tap during an animation still sees the old step.
     */
    int registrationStep = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        // mContext must be set before the controllers and the preference manager are built,
        // because each of them receives it.
        mContext = this;
        userController = new UserController(mContext);
        utilsController = new UtilsController(mContext);
        app_sp = new SharedPreferenceManager(mContext);
        initView();
        // A promo code from the intent takes precedence and is saved under is_sign_up_promo_code,
        // so it is reused on later visits until signUpRes clears it on success.
        if (getIntent().getExtras() != null) {
            referralCode = getIntent().getStringExtra("promo_code");
            userController.getUserPromoProfile(referralCode);
            app_sp.putString("is_sign_up_promo_code", referralCode);
        } else if (!app_sp.getString("is_sign_up_promo_code").equals("")) {
            referralCode = app_sp.getString("is_sign_up_promo_code");
            userController.getUserPromoProfile(referralCode);
        }
        // The reply arrives later in receivingCountry; the argument "1" is passed as it stands.
        utilsController.getCountries("1");
    }

    @Override
    protected void tooBarSetting() {

    }

    @Override
    public void onBackPressed() {
        // On step one the back action leaves the screen: it goes to the slider screen when a
        // referral code is present, and otherwise uses the default back behaviour.
        if (registrationStep == 1) {
            if (!referralCode.equals("")) {
                Navigate.goToSliderActivity(mContext);

            } else {
                super.onBackPressed();
            }

        } else if (registrationStep == 2) {
            step_one_ll.setVisibility(View.VISIBLE);
            step_two_ll.setVisibility(View.GONE);
            Animation slide_left_to_right = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_to_right);
            slide_left_to_right.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    btn_sign_up.setText("NEXT 1/2");
                    step_counter_tv.setText("Sign Up (1/2)");
                    description_tv.setText("Personal Info");
                    registrationStep = 1;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });
            step_one_ll.startAnimation(slide_left_to_right);
        }
    }

    /**
     * Binds the views, applies fonts and attaches listeners. It is called once from onViewReady,
     * before the profile and country requests are sent.
     */
    private void initView() {
        // The numeric arguments select fonts inside Utility: 3 is used for the step title, and 1
        // is used for the description, the password layouts and the button.
        Typeface titleFont = Utility.getCustomFont(mContext, 3);
        Typeface textFont = Utility.getCustomFont(mContext, 1);

        last_name_et = findViewById(R.id.last_name_et);
        first_name_et = findViewById(R.id.first_name_et);
        terms_and_conditions = findViewById(R.id.terms_and_conditions);
        step_counter_tv = findViewById(R.id.step_counter_tv);
        description_tv = findViewById(R.id.description_tv);
        password_til = findViewById(R.id.pass_til);
        confirm_password_til = findViewById(R.id.confirm_pass_til);

        step_counter_tv.setTypeface(titleFont);
        description_tv.setTypeface(textFont);
        password_til.setTypeface(textFont);
        confirm_password_til.setTypeface(textFont);

        confirm_password_et = findViewById(R.id.confirm_password_et);
        password_et = findViewById(R.id.password_et);
        email_address_et = findViewById(R.id.email_address_et);
        country_code_et = findViewById(R.id.country_code_et);
        phone_et = findViewById(R.id.phone_et);
        step_one_ll = findViewById(R.id.step_one_ll);
        step_two_ll = findViewById(R.id.step_two_ll);


        country_spinner = findViewById(R.id.country_spinner);

        btn_sign_up = findViewById(R.id.btn_sign_up);
        btn_sign_up.setTypeface(textFont);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        back_btn_iv.setOnClickListener(this);
        btn_sign_up.setOnClickListener(this);

        // Lets links inside the terms text respond to taps.
        terms_and_conditions.setMovementMethod(LinkMovementMethod.getInstance());
        // Also registered again in receivingCountry after the adapter is set.
        country_spinner.setOnItemSelectedListener(this);
        // Each launch starts with the step-one panel visible.
        step_one_ll.setVisibility(View.VISIBLE);
        step_two_ll.setVisibility(View.GONE);
    }

    /**
     * Any Throwable posted on the bus only closes the progress dialog; no message is shown and the
     * current step stays as it was.
     */
    @Subscribe
    public void error(Throwable e) {

        hideDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn_iv:
                onBackPressed();
                break;
            case R.id.btn_sign_up:
                signUpUser();
                break;
        }
    }

    /**
     * Does nothing unless validateFields passes; on failure validateFields has already shown the
     * error dialog.
     */
    private void signUpUser() {
        boolean isValidate = validateFields();
        if (isValidate) {
            if (registrationStep == 1) {
                // Step one slides out and swaps panels only at the end of the animation, so a
                // second tap before then is validated as step one again.
                Animation slide_out_left = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_left_for_register);
                slide_out_left.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        step_one_ll.setVisibility(View.GONE);
                        step_two_ll.setVisibility(View.VISIBLE);
                        btn_sign_up.setText("Sign Up");
                        step_counter_tv.setText("Sign Up (2/2)");
                        description_tv.setText("Login Info");
                        registrationStep = 2;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                });
                step_one_ll.startAnimation(slide_out_left);
            } else if (registrationStep == 2) {
                // Step two builds the profile from both panels, since the name and phone fields of
                // step one keep their text while hidden.
                Utility.hideKeyboard(mContext);
                AppUser appUser = new AppUser();
                appUser.setEmail(email_address_et.getText().toString().trim());
                // The phone is combined with the dial code that onItemSelected wrote into
                // country_code_et.
                appUser.setPhone(Utility.setPhoneNumber(phone_et.getText().toString().trim(), country_code_et.getText().toString().trim()));

                appUser.setCountryIsoCode(userCountryIOS3);
                // The full name joins the trimmed parts with one space, e.g. first "abc" and last
                // "xyz" give "abc xyz".
                appUser.setFullName(first_name_et.getText().toString().trim() + " " + last_name_et.getText().toString().trim());
                appUser.setFirstName(first_name_et.getText().toString().trim());
                appUser.setLastName(last_name_et.getText().toString().trim());
                appUser.setReferralCode(referralCode);
                // The progress dialog is closed by signUpRes or by error.
                showDialog("Please wait...");
                // The password is passed only as an argument here and is never set on appUser.
                userController.signUpUser(email_address_et.getText().toString().trim(), password_et.getText().toString().trim(), appUser);
            }

        }
    }

    /**
     * Checks only the fields of the current step and keeps the first failing check of each chain.
     * When the result is false it shows that message in a dialog; any step value other than 1 or 2
     * passes.
     */
    private boolean validateFields() {
        boolean isValid = false;
        String error = "";

        if (registrationStep == 1) {
            // Emptiness is tested before length, so an empty name reports "is empty". Names need
            // at least 3 trimmed characters, e.g. "Al" fails.
            if (first_name_et.getText().toString().trim().equals("")) {
                isValid = false;
                error = "First name is empty";
            } else if (last_name_et.getText().toString().trim().equals("")) {
                isValid = false;
                error = "Last name is empty";
            } else if (first_name_et.getText().toString().trim().length() < 3) {
                isValid = false;
                error = "First name must be valid";
            } else if (last_name_et.getText().toString().trim().length() < 3) {
                isValid = false;
                error = "Last name must be valid";
            } else {
                isValid = true;
                error = "";
            }
            // a valid phone number keeps the result of the name checks
            if (phone_et.getText().toString().trim().equals("")) {
                isValid = false;
                error = "Phone number is empty";
            } else if (phone_et.getText().toString().trim().length() < 6) {
                isValid = false;
                error = "Invalid phone number";
            }
        } else if (registrationStep == 2) {
            // Step two checks, in order: email present, email format, password present, the
            // password rule in Utility, confirmation present, and an exact match of the trimmed
            // strings.
            if (email_address_et.getText().toString().trim().equals("")) {
                isValid = false;
                error = "Email is empty";
            } else if (!Utility.isEmailValid(email_address_et.getText().toString().trim())) {
                isValid = false;
                error = "Please provide a valid email address";

            } else if (password_et.getText().toString().trim().equals("")) {
                isValid = false;
                error = "Password is empty";
            } else if (!Utility.hasOneDigitAndOneCharacter(password_et.getText().toString().trim())) {
                isValid = false;
                error = "At least 8 character containing a letter and a number";
            } else if (confirm_password_et.getText().toString().trim().equals("")) {
                isValid = false;
                error = "Re-type password is empty";
            } else if (!confirm_password_et.getText().toString().trim().equals(password_et.getText().toString().trim())) {
                isValid = false;
                error = "Password and Re-type password not match";
            } else {
                isValid = true;

            }
        } else {
            isValid = true;
        }
        if (!isValid) {
            // Failure dialogs in this class pass 32, while the success dialog in signUpRes passes
            // 31.
            CustomDialog.statusDialog(32, error, mContext, null);
        }
        return isValid;
    }

    @Subscribe
    public void signUpRes(SignUpRes res) {
        hideDialog();

        if (res.getResult().getCode() == Constants.SUCCESS_CODE) {
            app_sp.putString("is_sign_up_promo_code", "");
            app_sp.putString("user_pass", password_et.getText().toString().trim());
            app_sp.putInt("is_login_with_touch_id", 1);

            CustomDialog.statusDialog(31, "You have now successfully registered with Send Money India", mContext, new DialogClick() {
                @Override
                public void statusDialogButtonClick(boolean isOk) {
                    showDialog("Signing in");
                    userController.authenticateUser(email_address_et.getText().toString().trim(), password_et.getText().toString().trim());
                }
            });
        } else if (res.getResult().getCode() == Constants.USER_EXIST_CODE) {
            step_one_ll.setVisibility(View.GONE);
            step_two_ll.setVisibility(View.VISIBLE);
            if (step_three_ll != null) {
                step_three_ll.setVisibility(View.GONE);
            }
            Animation slide_left_to_right = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_to_right);
            slide_left_to_right.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    btn_sign_up.setText("NEXT 2/3");
                    step_counter_tv.setText("Customer Info (2/3)");
                    CustomDialog.statusDialog(32, "Email already exist", mContext, null);
                    registrationStep = 2;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });
            step_two_ll.startAnimation(slide_left_to_right);

        }
    }

    @Subscribe
    public void receivingCountry(CountriesRes receivingCountryRes) {
        if (receivingCountryRes.getData().size() > 0) {
            sendingCountryList = receivingCountryRes.getData();
            Country country = new Country();
            country.setCountryName("Select Country");
            country.setIso3Code("");
            country.setDialingCode("+");
            // The insert goes into the list held by the reply, so sendingCountryList and the
            // adapter share one list in which index 0 is the placeholder, matching the position
            // check in onItemSelected.
            sendingCountryList.add(0, country);
            customCountryAdapter = new CustomCountryAdapter(mContext, R.layout.custom_spinner, sendingCountryList);
            country_spinner.setAdapter(customCountryAdapter);
            country_spinner.setOnItemSelectedListener(this);

            // Preselects the row whose ISO3 code equals "GBR"; with duplicates the last match
            // wins. The selection change then reaches onItemSelected, which fills the dial code
            // and both country codes.
            for (int i = 0; i < sendingCountryList.size(); i++) {
                if (sendingCountryList.get(i).getIso3Code().equals("GBR")) {
                    country_spinner.setSelection(i);
                }
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position != 0) {
            if (sendingCountryList != null) {
                // The dialing code is shown after a '+', e.g. code "1" becomes "+1".
                country_code_et.setText("+" + sendingCountryList.get(position).getDialingCode());
                userCountryIOS3 = sendingCountryList.get(position).getIso3Code();
                userCountryIOS2 = sendingCountryList.get(position).getIso2Code();
            }
        } else {
            userCountryIOS3 = "";
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Subscribe
    public void signInResponse(SignInRes res) {
        hideDialog();
        if (!password_et.getText().toString().equals("")) {
            app_sp.putString("user_pass", password_et.getText().toString());
        }


        if (res.getResult().getCode() == Constants.SUCCESS_CODE)
            Navigate.goToDashBoard(mContext);
    }

    @Subscribe
    public void response(GetUserProfileRes res) {
        res.getResult().getCode();
    }
}
