/*
 * Covers sign-in from the slider to the dashboard. The cases are a normal sign-in, signing in
 * before the country list is cached, a late country reply while the sign-in screen is open,
 * validation and a wrong password, and fingerprint sign-in. Each case builds its account through
 * the host, then drives the screen and checks the next activity started or the stored preferences.
 */
package com.dorratia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.dorratia.R;
import com.dorratia.activities.MainActivity;
import com.dorratia.activities.SignInActivity;
import com.dorratia.activities.SliderActivity;
import com.dorratia.controller.UtilsController;
import com.dorratia.utilities.SharedPreferenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends EntryHost {

    @Test
    public void signedInUserSeesTheDashboard() throws Exception {
        // createAccount returns the email it registered, which signs in with the same password.
        MainActivity main = signIn(createAccount(newEmail(), "secret123"), "secret123");
        waitFor(() -> text(R.id.user_name_tv).contains("Jane"));
        assertEquals(main, current.get());
    }

    @Test
    public void signInBeforeTheCountriesAreCachedStillReachesTheDashboard() throws Exception {
        String email = createAccount(newEmail(), "secret123");
        start(SignInActivity.class, new Intent());
        type(R.id.email_address_et, email);
        type(R.id.password_et, "secret123");
        click(R.id.sign_btn);
        follow(MainActivity.class);
        // Reaching the dashboard without the slider having fetched countries leaves the
        // cached-countries flag set, so sign-in fetched them on its way.
        assertTrue(new SharedPreferenceManager(current.get()).getBoolean("db_countries"));
    }

    @Test
    public void theSlidersLateCountryListLeavesTheSignInOpen() {
        SignInActivity signIn = start(SignInActivity.class, new Intent());
        // The slider's country request is made from the sign-in screen instead.
        new UtilsController(signIn).getCountries("9"); // the slider's request, answered once sign-in is in front
        SharedPreferenceManager prefs = new SharedPreferenceManager(signIn);
        waitFor(() -> prefs.getBoolean("db_countries"));
        // The reply only caches the countries; nothing new is started from the sign-in screen.
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void badEmailAndWrongPasswordAreRefused() throws Exception {
        String email = createAccount(newEmail(), "secret123");
        openSignIn();
        click(R.id.sign_btn);
        // Fields are checked in order: email present, email shape, then password present. Each
        // refusal is a dialog that must be answered.
        assertEquals("Email is empty", answerDialog());
        type(R.id.email_address_et, "jane.example.com");
        click(R.id.sign_btn);
        assertEquals("Please provide a valid email address", answerDialog());
        type(R.id.email_address_et, email);
        click(R.id.sign_btn);
        assertEquals("Password is empty", answerDialog());

        type(R.id.password_et, "secret124");
        click(R.id.sign_btn);
        // A wrong password is reported by a toast from the server's answer, and the screen stays
        // where it is.
        waitFor(() -> "Incorrect password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(current.get()).getNextStartedActivity());
    }

    @Test
    public void fingerprintSignsInWithTheStoredCredentials() throws Exception {
        signInNewUser();
        SharedPreferenceManager prefs = new SharedPreferenceManager(current.get());
        // The stored email is awaited because fingerprint sign-in later uses the saved
        // credentials.
        waitFor(() -> !prefs.getString("user_email").isEmpty());

        // later, on a phone with a fingerprint reader; the typed fields play no part
        shadowOf(current.get().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        openSignIn();
        // The fields are emptied to show that the fingerprint path does not read them.
        type(R.id.email_address_et, "");
        type(R.id.password_et, "");
        // The fingerprint option shows only after the device is given a fingerprint reader.
        assertEquals(View.VISIBLE, current.get().findViewById(R.id.touch_id_ll).getVisibility());
        click(R.id.touch_id_ll);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        follow(MainActivity.class);
        waitFor(() -> text(R.id.user_name_tv).contains("Jane"));
    }

    private void openSignIn() {
        start(SliderActivity.class, new Intent());
        click(R.id.login_btn);
        follow(SignInActivity.class);
    }
}
