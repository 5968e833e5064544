/*
 * Signs a user in with email and password or, after a biometric prompt, with the credentials saved
 * from an earlier sign-in. Both paths call UserController.authenticateUser behind a progress
 * dialog, and the outcome arrives through EventBus in signInResponse. Result codes 202, 203 and
 * 204 show error dialogs, and any other code counts as success. If the countries are not yet
 * stored, the activity first requests them and only opens the dashboard when countryResponse
 * fires. On success the typed password is saved and is_login_with_touch_id is set to 1, which
 * keeps the biometric row visible on later visits.
 */
package com.dorratia.activities;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.dorratia.R;
import com.dorratia.apiResponse.AppUser.SignInRes;
import com.dorratia.apiResponse.AppUtils.CountriesRes;
import com.dorratia.controller.UserController;
import com.dorratia.controller.UtilsController;
import com.dorratia.customViews.MyEditText;
import com.dorratia.customViews.MyTextView;
import com.dorratia.utilities.CustomDialog;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;

import java.util.concurrent.Executor;

import org.greenrobot.eventbus.Subscribe;

public class SignInActivity extends BaseActivity implements View.OnClickListener {

    Activity mContext;
    Button sign_btn;
    TextView tv_welcome;
    TextView tv_login;
    MyTextView register_tv;
    MyTextView forgot_password_tv;
    MyEditText password_et, email_address_et;
    SharedPreferenceManager app_user_sp;
    TextInputLayout password_til;
    UserController userController;
    UtilsController utilsController;
    LinearLayout touch_id_ll;
    private BiometricPrompt biometricPrompt;
    private BiometricPrompt.PromptInfo promptInfo;
    ImageView back_btn_iv;
    /** Set when a signed-in user waits for the country list; other screens' lists don't open the dashboard. */
    boolean isWaitingForCountries;

    /**
     * Controllers and the preference helper must exist before initView, since it reads saved
     * credentials and the biometric callback later uses userController.
     */
    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        userController = new UserController(mContext);
        utilsController = new UtilsController(mContext);
        app_user_sp = new SharedPreferenceManager(mContext);
        initView();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_sign_in;
    }

    private void initView() {
        Typeface headfontFace = Utility.getCustomFont(SignInActivity.this, 3);
        Typeface lightfontFace = Utility.getCustomFont(SignInActivity.this, 1);
        getResources().getConfiguration().locale.getISO3Country();

        password_et = findViewById(R.id.password_et);
        email_address_et = findViewById(R.id.email_address_et);
        password_til = findViewById(R.id.text_input_password);
        sign_btn = findViewById(R.id.sign_btn);
        tv_welcome = findViewById(R.id.welcome_tv);
        tv_login = findViewById(R.id.login_tv);
        register_tv = findViewById(R.id.register_btn);
        touch_id_ll = findViewById(R.id.touch_id_ll);
        back_btn_iv = findViewById(R.id.back_btn_iv);

        sign_btn.setTypeface(lightfontFace);
        tv_welcome.setTypeface(headfontFace);
        tv_login.setTypeface(lightfontFace);
        password_til.setTypeface(lightfontFace);


        forgot_password_tv = findViewById(R.id.forgot_password_tv);
        forgot_password_tv.setOnClickListener(this);
        sign_btn.setOnClickListener(this);
        register_tv.setOnClickListener(this);
        touch_id_ll.setOnClickListener(this);
        back_btn_iv.setOnClickListener(this);

        // The fields are prefilled only when both the stored password and the stored email are
        // non-empty.
        String app_user_pass = app_user_sp.getString("user_pass");
        String app_user_email = app_user_sp.getString("user_email");

        if (!app_user_pass.equals("") && !app_user_email.equals("")){
            email_address_et.setText(app_user_email);
            password_et.setText(app_user_pass);
        }

        // The biometric row is shown when the stored flag is 0 or 1; signInResponse sets it to 1
        // after each successful sign-in.
        if (app_user_sp.getInt("is_login_with_touch_id") == 0 || app_user_sp.getInt("is_login_with_touch_id") == 1){
            touch_id_ll.setVisibility(View.VISIBLE);
        }

        // Runs after the visibility check so it can still hide the row on devices below Android M
        // or without fingerprint hardware, overriding the VISIBLE set above.
        checkBiometricSupport();

        Executor executor = ContextCompat.getMainExecutor(this);

        // Callbacks run on the main thread through the main executor. Only success triggers work,
        // re-authenticating with the stored credentials in onBiometricSuccess; errors and failed
        // attempts fall through to the default handling.
        biometricPrompt = new BiometricPrompt(SignInActivity.this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                onBiometricSuccess();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
            }
        });

        // Confirmation is not required, so a passive biometric succeeds without an extra tap;
        // Cancel is the negative button.
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Biometric login for my app")
                .setSubtitle("Log in using your biometric credential")
                .setNegativeButtonText("Cancel")
                .setConfirmationRequired(false)
                .build();

        // Unlike the check above, this fills both fields whenever remember_me is true, even if one
        // stored value is empty.
        if(app_user_sp.getBoolean("remember_me")){
            email_address_et.setText(app_user_email);
            password_et.setText(app_user_pass);
        }

    }

    @Subscribe
    public void error(Throwable throwable) {
        hideDialog();
    }

    @Override
    public void onClick(View view) {
        // The touch id row opens the biometric prompt built in initView, which must have run
        // first.
        switch (view.getId()) {
            case R.id.register_btn:
                Navigate.goToRegisterActivity(mContext);
                break;
            case R.id.sign_btn:
                signInUser();
                break;
            case R.id.forgot_password_tv:
                Navigate.goToForgetPasswordActivity(mContext);
                break;
            case R.id.touch_id_ll:
                biometricPrompt.authenticate(promptInfo);
                break;
            case R.id.back_btn_iv:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Nothing is sent unless validateFields passes. Trimmed values are sent, and the dialog stays
     * up until signInResponse or error hides it.
     */
    private void signInUser() {
        if (validateFields()) {
            Utility.hideKeyboard(mContext);
            showDialog("Verifying...");
            userController.authenticateUser(email_address_et.getText().toString().trim(), password_et.getText()
                    .toString().trim());
        }
    }

    /**
     * Checks run in order and only the first failure is reported: an empty email, then a badly
     * formed email, then an empty password. For example, an empty email with an empty password
     * shows only "Email is empty".
     */
    private boolean validateFields() {
        boolean isValidated = true;
        String message = "";
        if (email_address_et.getText().toString().trim().equals("")) {
            isValidated = false;
            message = "Email is empty";
        }
        else if (!Utility.isEmailValid(email_address_et.getText().toString().trim())) {
            isValidated = false;
            message = "Please provide a valid email address";
        }
        else if (password_et.getText().toString().trim().equals("")) {
            isValidated = false;
            message = "Password is empty";
        }
        if (!isValidated)
            CustomDialog.statusDialog(32, message, mContext, null);
        return isValidated;
    }

    /**
     * Only the first two failures hide the touch id row; an insecure keyguard or Android below P
     * returns false without changing its visibility. On P and later the result is whether the
     * USE_BIOMETRIC permission is granted.
     */
    private Boolean checkBiometricSupport() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        PackageManager packageManager = this.getPackageManager();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            touch_id_ll.setVisibility(View.GONE);
            return false;
        }
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            touch_id_ll.setVisibility(View.GONE);
            return false;
        }
        if (!keyguardManager.isKeyguardSecure()) {
            return false;
        } else {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                return false;
            else
                return ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_BIOMETRIC) ==
                        PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Biometric sign-in reuses the stored email and password, so it only works after a password
     * sign-in has saved both. Otherwise a dialog tells the user to log in normally first.
     */
    private void onBiometricSuccess() {
        String app_user_pass = app_user_sp.getString("user_pass");
        String app_user_email = app_user_sp.getString("user_email");

        if (!app_user_pass.equals("") && !app_user_email.equals("")){
            showDialog("Please wait...");
            userController.authenticateUser(app_user_email, app_user_pass);
        }else{
            CustomDialog.statusDialog(30, "First you need to login with username and password to use fingerprint", mContext, confirmed -> {
            });
        }
    }

    @Subscribe
    public void signInResponse(SignInRes signInRes) {
        // The dialog is hidden first, so every outcome below, errors included, leaves no spinner.
        hideDialog();

        if (signInRes.getResult().getCode() == 202)
            CustomDialog.statusDialog(32, "Wrong Email entered,\n Please retry", mContext, null);

        else if (signInRes.getResult().getCode() == 203)
            CustomDialog.statusDialog(32, "Wrong password entered,\n Please retry or use the forget password facility", mContext, null);

        else if (signInRes.getResult().getCode() == 204)
            CustomDialog.statusDialog(34, "Invalid Email Entered \n Please check or get in touch with Support below ", mContext, null);

        else {
            // db_countries false means the countries are not yet stored. The flag makes
            // countryResponse finish the sign-in once the list arrives, instead of navigating now.
            if (!app_user_sp.getBoolean("db_countries")) {
                showDialog("Please wait...");
                isWaitingForCountries = true;
                utilsController.getCountries("9");
            } else {
                // The typed password is saved only when the field isn't empty, so a biometric
                // sign-in with empty fields keeps the stored one.
                if (!password_et.getText().toString().equals(""))
                    app_user_sp.putString("user_pass", password_et.getText().toString());

                Navigate.goToDashBoard(mContext);
                app_user_sp.putInt("is_login_with_touch_id", 1);

            }
        }
    }

    @Subscribe
    public void countryResponse(CountriesRes countriesRes) {
        // The dialog is hidden before the flag check, so a list arriving for another reason still
        // clears it; only a pending sign-in goes on to the dashboard.
        hideDialog();
        if (!isWaitingForCountries)
            return;

        if (!password_et.getText().toString().equals(""))
            app_user_sp.putString("user_pass", password_et.getText().toString());

        Navigate.goToDashBoard(mContext);
        app_user_sp.putInt("is_login_with_touch_id", 1);
    }

    @Override
    protected void tooBarSetting() {

    }
}
