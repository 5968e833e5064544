/*
 * Resets a forgotten password through the sign-in, forgot-password and OTP screens, then shows on
 * the sign-in screen that only the new password works. The real code is the one the server
 * recorded for the address, and a wrong code is tried first. A second test gives the OTP screen
 * bad inputs and reads the dialog each rule produces.
 */
package com.dorratia.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorratia.AppTest;
import com.dorratia.R;
import com.dorratia.activities.ForgetPasswordActivity;
import com.dorratia.activities.MainActivity;
import com.dorratia.activities.OTPVerificationActivity;
import com.dorratia.activities.SignInActivity;
import com.dorratia.activities.SliderActivity;
import com.dorratia.utilities.SharedPreferenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password reset with the code sent to the e-mail. */
public class PasswordResetTest extends AppTest {

    @Test
    public void codeFromTheMailSetsANewPassword() throws Exception {
        String email = createAccount(newEmail(), "secret123");
        start(SliderActivity.class, new Intent());
        SharedPreferenceManager prefs = new SharedPreferenceManager(current.get());
        waitFor(() -> prefs.getBoolean("db_countries"));
        click(R.id.login_btn);
        follow(SignInActivity.class);
        click(R.id.forgot_password_tv);
        follow(ForgetPasswordActivity.class);
        type(R.id.et_mail, email);
        click(R.id.btn_reset);
        follow(OTPVerificationActivity.class);
        assertEquals(email, text(R.id.email_address));
        String otp = server.lastOtp(email);

        // Picks a six-digit code that is sure to differ from the real one: 111111, or 222222 when
        // the real code is 111111.
        String wrong = otp.equals("111111") ? "222222" : "111111";
        type(R.id._otp_code_et, wrong);
        type(R.id.new_password_et, "fresh456");
        click(R.id.verify_btn);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Invalid or expired OTP"));

        type(R.id._otp_code_et, otp);
        click(R.id.verify_btn);
        // The progress dialog must be gone first, so the dialog pressed next is the result rather
        // than the spinner.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        awaitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(SignInActivity.class);

        // Toasts are cleared so the earlier OTP toast cannot be the latest one when the sign-in
        // errors are awaited.
        ShadowToast.reset();
        type(R.id.email_address_et, email);
        type(R.id.password_et, "secret123");
        click(R.id.sign_btn);
        // The old password is refused after the reset.
        waitFor(() -> "Incorrect password".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.password_et, "fresh456");
        click(R.id.sign_btn);
        follow(MainActivity.class);
    }

    @Test
    public void codeAndNewPasswordAreCheckedBeforeSending() {
        start(OTPVerificationActivity.class, new Intent().putExtra("user_email", "jane@example.com"));
        // Each row holds an OTP, a new password and the expected message: an empty code, a
        // five-digit code, an empty password, a password without a digit, and a seven-character
        // password.
        String[][] cases = {{"", "fresh456", "OTP code is empty"}, {"12345", "fresh456", "Invalid OTP code"},
                {"123456", "", "Password is empty"}, {"123456", "freshpass", "At least 8 character containing a letter and a number"},
                {"123456", "fresh45", "At least 8 character containing a letter and a number"}};
        for (String[] c : cases) {
            type(R.id._otp_code_et, c[0]);
            type(R.id.new_password_et, c[1]);
            click(R.id.verify_btn);
            assertEquals(c[2], shadowOf(awaitDialog()).getMessage().toString());
            // The dialog is dismissed each time, so the next case reads its own dialog.
            awaitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }
}
