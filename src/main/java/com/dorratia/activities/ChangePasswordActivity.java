/*
 * Lets the signed-in user change their password. The button checks the three fields in order,
 * shows a wait dialog and asks UserController to send the old and new password. The outcome comes
 * back to response or error, and both close the wait dialog. On success the new password is read
 * again from its field and saved under "user_pass", and the screen closes once the success dialog
 * is dismissed. Every field is trimmed before use, so leading or trailing spaces are neither
 * checked nor sent.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorratia.R;
import com.dorratia.apiResponse.AppUser.ChangePasswordRes;
import com.dorratia.controller.UserController;
import com.dorratia.interfaces.DialogClick;
import com.dorratia.utilities.Constants;
import com.dorratia.utilities.CustomDialog;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;

import org.greenrobot.eventbus.Subscribe;

/**
 * Changes the signed-in user's password. The stored "user_pass" is updated on success, since
 * auto-login and fingerprint sign-in reuse it.
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The activity itself, used as the context for the controller, the dialogs and the keyboard
     * helper.
     */
    Activity mContext;
    EditText old_password_et, new_password_et, confirm_password_et;
    Button change_password_btn;
    ImageView back_btn_iv;
    UserController userController;
    SharedPreferenceManager app_sp;

    @Override
    protected int getContentView() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void tooBarSetting() {

    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        // Answers to requests made through this controller are handled by the @Subscribe methods
        // below.
        userController = new UserController(mContext);
        app_sp = new SharedPreferenceManager(mContext);

        old_password_et = findViewById(R.id.old_password_et);
        new_password_et = findViewById(R.id.new_password_et);
        confirm_password_et = findViewById(R.id.confirm_password_et);
        change_password_btn = findViewById(R.id.change_password_btn);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        titleToolbar.setText("Change Password");
        titleToolbar.setTypeface(Utility.getCustomFont(mContext, 1));

        change_password_btn.setOnClickListener(this);
        back_btn_iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn_iv:
                onBackPressed();
                break;
            case R.id.change_password_btn:
                // validateFields shows its own error dialog on failure, so a false result needs
                // nothing more here.
                if (validateFields()) {
                    Utility.hideKeyboard(mContext);
                    showDialog("Please wait...");
                    // Both values are trimmed the same way validateFields trimmed them, so the
                    // text that was checked is the text that is sent.
                    userController.changePassword(old_password_et.getText().toString().trim(), new_password_et.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * The checks run in a fixed order and only the first failure is reported, in a type 32 status
     * dialog. For example, an empty current password together with a mismatched confirmation shows
     * only "Current password is empty". How strong a new password must be is decided by
     * Utility.hasOneDigitAndOneCharacter.
     */
    private boolean validateFields() {
        String oldPassword = old_password_et.getText().toString().trim();
        String newPassword = new_password_et.getText().toString().trim();
        String confirmPassword = confirm_password_et.getText().toString().trim();
        String error = "";

        if (oldPassword.equals("")) {
            error = "Current password is empty";
        } else if (newPassword.equals("")) {
            error = "New password is empty";
        } else if (!Utility.hasOneDigitAndOneCharacter(newPassword)) {
            error = "At least 8 character containing a letter and a number";
        } else if (confirmPassword.equals("")) {
            error = "Re-type password is empty";
        } else if (!confirmPassword.equals(newPassword)) {
            error = "Password and Re-type password not match";
        }
        // An empty error string means every check passed.
        if (!error.equals("")) {
            CustomDialog.statusDialog(32, error, mContext, null);
            return false;
        }
        return true;
    }

    /**
     * Also posted when the server rejects the change (after its toast), so the code decides.
     */
    @Subscribe
    public void response(ChangePasswordRes res) {
        hideDialog();
        // Only the success code changes anything; any other code just closes the wait dialog and
        // leaves the form as typed.
        if (res.getResult().getCode() == Constants.SUCCESS_CODE) {
            // The field is read again here; the form is never cleared, so it still holds the text
            // that was sent.
            app_sp.putString("user_pass", new_password_et.getText().toString().trim());
            CustomDialog.statusDialog(31, "Your password has been changed successfully", mContext, new DialogClick() {
                @Override
                public void statusDialogButtonClick(boolean isClicked) {
                    // The screen closes only after the user acknowledges the success dialog.
                    finish();
                }
            });
        }
    }

    @Subscribe
    public void error(Throwable throwable) {
        // A failed request only closes the wait dialog; the typed fields stay for another try.
        hideDialog();
    }
}
