package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorratia.R;
import com.dorratia.apiResponse.AppUser.PassRecoveryRes;
import com.dorratia.apiResponse.AppUser.SendOTPRes;
import com.dorratia.controller.UserController;
import com.dorratia.interfaces.DialogClick;
import com.dorratia.utilities.Constants;
import com.dorratia.utilities.CustomDialog;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.Utility;

import org.greenrobot.eventbus.Subscribe;

public class ForgetPasswordActivity extends BaseActivity {
    UserController userController;
    EditText mail;
    Button reset;
    Activity mContext;

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        userController = new UserController(mContext);
        mail = findViewById(R.id.et_mail);
        reset = findViewById(R.id.btn_reset);
        Typeface typeface = Utility.getCustomFont(mContext,1);
        reset.setTypeface(typeface);
        titleToolbar.setText("Forgot Password");

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mail.getText().equals("")) {
                    Toast.makeText(ForgetPasswordActivity.this, mContext.getResources().getString(R.string.enter_valid_email), Toast.LENGTH_SHORT).show();
                } else if (!isValidEmail(mail.getText().toString().trim())) {

                    Toast.makeText(mContext, mContext.getResources().getString(R.string.enter_valid_email), Toast.LENGTH_SHORT).show();
                } else {
                    showDialog("Please wait...");
                    Utility.hideKeyboard(mContext);
                    userController.sendOTP(mail.getText().toString().trim());
                }

            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_forget_password;
    }

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();

    }

    @Subscribe
    public void response(PassRecoveryRes res) {
        hideDialog();
        if (res.getResult().getCode() == Constants.SUCCESS_CODE) {
            CustomDialog.statusDialog(31,res.getMessage(), mContext, new DialogClick() {
                @Override
                public void statusDialogButtonClick(boolean isOkClicked) {
                    ForgetPasswordActivity.this.onBackPressed();
                }
            });
        } else {
            Utility.toastLong(this, res.getResult().getMessage());
        }
    }

    @Subscribe
    public void response(SendOTPRes res) {
        hideDialog();
        if (res.getResult().getCode() == Constants.SUCCESS_CODE) {
            Navigate.goToOTPVerificationActivity(mContext,mail.getText().toString().trim());

        } else {
            Utility.toastShort(this, res.getResult().getMessage());
        }
    }

    @Subscribe
    public void error(Throwable throwable) {
        hideDialog();
    }
}
