package com.dorratia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorratia.AppTest;
import com.dorratia.R;
import com.dorratia.activities.ForgetPasswordActivity;
import com.dorratia.activities.MainActivity;
import com.dorratia.activities.OTPVerificationActivity;
import com.dorratia.activities.SignInActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 5: a forgotten password reset with the code sent to the e-mail. */
public class PasswordResetTest extends AppTest {

    @Test
    public void codeFromTheMailSetsANewPassword() throws Exception {
        String email = createAccount(newEmail(), "secret123");
        start(SignInActivity.class, new Intent());
        click(R.id.forgot_password_tv);
        follow(ForgetPasswordActivity.class);
        type(R.id.et_mail, email);
        click(R.id.btn_reset);
        follow(OTPVerificationActivity.class);
        assertEquals(email, text(R.id.email_address));
        String otp = server.lastOtp(email);

        String wrong = otp.equals("111111") ? "222222" : "111111";
        type(R.id._otp_code_et, wrong);
        type(R.id.new_password_et, "fresh456");
        click(R.id.verify_btn);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Invalid or expired OTP"));

        type(R.id._otp_code_et, otp);
        click(R.id.verify_btn);
        AlertDialog done = awaitDialog();
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(SignInActivity.class);

        ShadowDialog.reset();
        type(R.id.email_address_et, email);
        type(R.id.password_et, "secret123");
        click(R.id.sign_btn);
        assertTrue(awaitDialog() != null);
        assertNotEquals(null, current.get());
        type(R.id.password_et, "fresh456");
        click(R.id.sign_btn);
        follow(MainActivity.class);
    }
}
