/*
 * Lets the user enter an emailed OTP and a new password, checks both locally, and then sends them
 * with the email passed in the "user_email" extra to UserController.verifyOTP. The subscribed
 * verifyOTPRes handler hides the wait dialog; on the success code it shows a dialog whose button
 * leads to login, and error only hides the dialog.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.dorratia.R;
import com.dorratia.apiResponse.AppUser.VerifyOTPRes;
import com.dorratia.controller.UserController;
import com.dorratia.interfaces.DialogClick;
import com.dorratia.utilities.Constants;
import com.dorratia.utilities.CustomDialog;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;

import org.greenrobot.eventbus.Subscribe;

public class OTPVerificationActivity extends BaseActivity implements View.OnClickListener {

    String emailAddress = "";
    TextInputLayout new_pass_til;
    EditText et_otp, et_new_password;
    TextView email_address_tv;
    ImageView back_btn_iv;
    Button verify_btn;

    Activity mContext;
    UserController userController;
    SharedPreferenceManager app_sp;

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        mContext = OTPVerificationActivity.this;
        userController = new UserController(mContext);
        app_sp = new SharedPreferenceManager(mContext);

        initViews();

        // The email is read from the launching intent's extras, and the label is changed only when
        // the email is non-empty.
        emailAddress = getIntent().getExtras().getString("user_email");
        if (!emailAddress.equals("")) {
            email_address_tv.setText(emailAddress);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_otp_verifiaction;
    }

    private void initViews() {
        verify_btn = findViewById(R.id.verify_btn);
        email_address_tv = findViewById(R.id.email_address);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        et_otp = findViewById(R.id._otp_code_et);
        new_pass_til = findViewById(R.id.new_pass_til);
        et_new_password = findViewById(R.id.new_password_et);

        back_btn_iv.setOnClickListener(this);
        verify_btn.setOnClickListener(this);

        Utility.getCustomFont(mContext, 1);
        Utility.getCustomFont(mContext, 3);
    }

    @Override
    protected void tooBarSetting() {

    }

    @Subscribe
    public void error(Throwable throwable) {
        hideDialog();
    }

    /**
     * Checks run in order and report only the first failure through status dialog 32. For example,
     * an OTP of "12345" gives "Invalid OTP code", because any trimmed OTP of 6 or more characters
     * passes. The password rule itself is left to Utility.hasOneDigitAndOneCharacter.
     */
    private boolean validateFields() {
        boolean is_valid = false;
        String error = "";

        if (et_otp.getText().toString().trim().equals("")) {
            error = "OTP code is empty";
            is_valid = false;
        } else if (et_otp.getText().toString().trim().length() < 6) {
            error = "Invalid OTP code";
            is_valid = false;
        } else if (et_new_password.getText().toString().trim().equals("")) {

            error = "Password is empty";
            is_valid = false;
        } else if (!Utility.hasOneDigitAndOneCharacter(et_new_password.getText().toString().trim())) {
            error = "At least 8 character containing a letter and a number";
            is_valid = false;
        } else {
            is_valid = true;
        }

        if (!is_valid) {
            CustomDialog.statusDialog(32, error, mContext, null);
        }

        return is_valid;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.verify_btn) {
            if (validateFields()) {
                showDialog("Please wait...");
                // Validation looks at trimmed text, but the OTP and password are sent untrimmed,
                // so surrounding spaces reach the API.
                userController.verifyOTP(emailAddress, et_otp.getText().toString(), et_new_password.getText().toString());
            }
        }

        if (view.getId() == R.id.back_btn_iv) {
            onBackPressed();
        }
    }

    @Subscribe
    public void verifyOTPRes(VerifyOTPRes verifyOTPRes) {
        hideDialog();

        // Only the success code shows dialog 31 with the returned data, and either button then
        // opens login; any other code just leaves the screen open.
        if (verifyOTPRes.getResult().getCode() == Constants.SUCCESS_CODE) {
            CustomDialog.statusDialog(31, verifyOTPRes.getData(), mContext, new DialogClick() {
                @Override
                public void statusDialogButtonClick(boolean isYES) {
                    Navigate.goToLoginActivity(mContext);
                }
            });
        }
    }
}
