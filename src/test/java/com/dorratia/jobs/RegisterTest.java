/*
 * Walks the two-step sign-up form that opens from the slider. It covers the country list, each
 * validation message in the order the form checks them, a taken email and a promo code passed in
 * the launch intent. Step one holds the names and phone, and step two the email and passwords.
 * fillStepOne checks that the form moved on to step two, so fillStepTwo is only called after it. A
 * successful sign-up leads to the dashboard and stores the user in the app's preferences.
 */
package com.dorratia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.dorratia.R;
import com.dorratia.activities.MainActivity;
import com.dorratia.activities.RegisterActivity;
import com.dorratia.activities.SliderActivity;
import com.dorratia.models.Country;
import com.dorratia.utilities.SharedPreferenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RegisterTest extends EntryHost {

    @Test
    public void newAccountIsCreatedAndSignedIn() {
        RegisterActivity register = openRegister();
        Spinner countries = register.findViewById(R.id.country_spinner);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < countries.getCount(); i++) {
            names.add(((Country) countries.getItemAtPosition(i)).getCountryName());
        }
        // The spinner holds a "Select Country" placeholder and United Kingdom, and United Kingdom
        // comes preselected.
        assertEquals(Arrays.asList("Select Country", "United Kingdom"), names);
        assertEquals("United Kingdom", ((Country) countries.getSelectedItem()).getCountryName());

        fillStepOne("Amira", "Khan", "07700 900456");
        String email = newEmail();
        fillStepTwo(email, "secret123", "secret123");
        // The welcome dialog has to be answered before the dashboard opens.
        assertEquals("You have now successfully registered with Send Money India", answerDialog());

        MainActivity main = follow(MainActivity.class);
        waitFor(() -> text(R.id.user_name_tv).equals("Amira Khan"));
        SharedPreferenceManager prefs = new SharedPreferenceManager(main);
        assertEquals("Customer ID # " + prefs.getInt("customer_id"), text(R.id.user_id_tv));
        // The phone typed as "07700 900456" is stored as "+447700900456": the +44 code, with the
        // leading zero and the space dropped.
        assertEquals("+447700900456", prefs.getString("phone_no"));
        assertEquals(email, prefs.getString("user_email"));
    }

    @Test
    public void emptyOrInvalidFieldsAndATakenEmailAreRefused() throws Exception {
        openRegister();
        click(R.id.btn_sign_up);
        // With everything empty, the phone is reported first, so phone checks run before the name
        // checks.
        assertEquals("Phone number is empty", answerDialog());
        type(R.id.phone_et, "123");
        click(R.id.btn_sign_up);
        assertEquals("Invalid phone number", answerDialog());
        type(R.id.first_name_et, "Al");
        type(R.id.last_name_et, "Khan");
        type(R.id.phone_et, "7700900456");
        click(R.id.btn_sign_up);
        // A phone of ten digits passes, and then the two-letter first name "Al" is refused while
        // "Khan" is accepted.
        assertEquals("First name must be valid", answerDialog());

        fillStepOne("Amira", "Khan", "7700900456");
        type(R.id.email_address_et, "amira@");
        click(R.id.btn_sign_up);
        assertEquals("Please provide a valid email address", answerDialog());
        type(R.id.email_address_et, "amira@example.com");
        type(R.id.password_et, "secret");
        click(R.id.btn_sign_up);
        // "secret" is refused. After a valid password, a retyped one that differs is refused next.
        assertEquals("At least 8 character containing a letter and a number", answerDialog());
        type(R.id.password_et, "secret123");
        type(R.id.confirm_password_et, "secret124");
        click(R.id.btn_sign_up);
        assertEquals("Password and Re-type password not match", answerDialog());

        // createAccount registers the email elsewhere first and returns it, so this sign-up uses
        // an email already taken.
        fillStepTwo(createAccount(newEmail(), "other123"), "secret123", "secret123");
        assertEquals("Email already exist", answerDialog());
        assertEquals(View.VISIBLE, current.get().findViewById(R.id.step_two_ll).getVisibility());
        // After the refusal the form stays on step two and no new screen is started.
        assertNull(shadowOf(current.get()).getNextStartedActivity());
    }

    @Test
    public void anUnknownPromoCodeIsToldOff() {
        // The promo code comes in the launch intent, and an unknown one is reported by a toast,
        // which is awaited.
        start(RegisterActivity.class, new Intent().putExtra("promo_code", "NOPE1"));
        waitFor(() -> "Invalid promo code".equals(ShadowToast.getTextOfLatestToast()));
    }

    private RegisterActivity openRegister() {
        start(SliderActivity.class, new Intent());
        click(R.id.sign_up_btn);
        RegisterActivity register = follow(RegisterActivity.class);
        // The +44 country code fills in after the screen opens. Waiting for it ensures the country
        // list is ready before the form is used.
        waitFor(() -> text(R.id.country_code_et).equals("+44"));
        return register;
    }

    private void fillStepOne(String first, String last, String phone) {
        type(R.id.first_name_et, first);
        type(R.id.last_name_et, last);
        type(R.id.phone_et, phone);
        click(R.id.btn_sign_up);
        assertEquals("Sign Up (2/2)", text(R.id.step_counter_tv));
    }

    private void fillStepTwo(String email, String password, String again) {
        type(R.id.email_address_et, email);
        type(R.id.password_et, password);
        type(R.id.confirm_password_et, again);
        click(R.id.btn_sign_up);
    }
}
