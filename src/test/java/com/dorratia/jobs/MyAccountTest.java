/*
 * Drives the account screen and the screens it opens through the real activities, and checks
 * results both on screen and on the server. openAccount signs in a new user and brings
 * MyAccountActivity to the front. open starts the activity the front screen asked for and returns
 * that request; back later hands the finished child's result to the parent under that same
 * request; ok presses the status dialog. Every helper acts on the host's shared `current`
 * controller, so a parent only acts again after back, or a manual restart, makes it current.
 */
package com.dorratia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.activities.ChangePasswordActivity;
import com.dorratia.activities.MyAccountActivity;
import com.dorratia.activities.PostCodeFinderActivity;
import com.dorratia.activities.ProfileActivity;
import com.dorratia.activities.ProfileViewActivity;
import com.dorratia.activities.SelectionActivity;
import com.dorratia.activities.SettingActivity;
import com.dorratia.activities.SliderActivity;
import com.dorratia.activities.UpdateProfileReqActivity;
import com.dorratia.activities.WebViewActivity;
import com.dorratia.utilities.Encryption;
import com.dorratia.utilities.SharedPreferenceManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

/** MainActivity > MyAccountActivity and the screens it opens. */
public class MyAccountTest extends JobHost {

    /**
     * Returns the account screen's controller so a test can later restart it or hand it results.
     */
    private ActivityController<? extends Activity> openAccount() throws Exception {
        signInNewUser();
        click(R.id.ic_menu_thin);
        follow(MyAccountActivity.class);
        // Waiting on the shown name keeps later taps from running before the screen has filled in
        // the user.
        waitFor(() -> text(R.id.user_name_tv).equals("Jane Smith"));
        return current;
    }

    /** Starts the screen the one in front opened for a result, and returns the request. */
    private Intent open(Class<? extends Activity> screen) {
        // Takes the intent the front screen last started and checks that it targets the expected
        // class; back() later uses the same intent as the request.
        Intent request = awaitStarted();
        assertEquals(screen.getName(), request.getComponent().getClassName());
        start(screen, request);
        return request;
    }

    /** Presses OK on the status dialog (CustomDialog) once it shows, and returns its message. */
    private String ok() {
        // ProgressDialog is itself an AlertDialog, so it is excluded here; otherwise the spinner
        // shown during a request could be pressed instead of the status dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return shadowOf(dialog).getMessage().toString();
    }

    /** The screen in front has finished: its result goes back to the parent, which comes back. */
    private void back(ActivityController<? extends Activity> parent, Intent request) {
        Activity child = current.get();
        // This asserts that the child has already finished rather than waiting for it, so a screen
        // that stays open fails here at once.
        assertTrue(child.isFinishing());
        current.pause().stop().destroy();
        parent.restart();
        // The parent gets the request intent that opened the child, not the child's own intent,
        // together with the child's result code and data, so it can match the result to its
        // request.
        shadowOf(parent.get()).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        parent.resume();
        current = parent;
        idle();
    }

    private void clickRow(int list, int position) {
        RecyclerView rv = current.get().findViewById(list);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        // Measures in UNSPECIFIED mode with size 0, then lays the list out at 1080 by 1920, so
        // view holders exist for findViewHolderForAdapterPosition.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // Taps the row's list_item view, so every row layout used with this helper must contain
        // one.
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.list_item).performClick();
        idle();
    }

    @Test
    public void galleryPhotoIsUploaded() throws Exception {
        ActivityController<? extends Activity> account = openAccount();
        // The permission is granted before the tap, so the test can expect the chooser next rather
        // than a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click(R.id.upload_image_ll);
        // Picking Gallery in the upload options dialog starts the chooser intent checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.Gallery).performClick();
        Intent picker = awaitStarted();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());

        // A 40 by 30 red PNG is written to app storage, and its file URI is delivered as the
        // picker's result.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker intent is passed back as the request, so the account screen takes the data as
        // the answer to its own chooser.
        shadowOf(account.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> shadowOf(account.get()).getResultCode() == Activity.RESULT_OK);   // upload answered

        // The profile's Photo field gives the URL of the stored image, whose bytes are then read
        // over HTTP.
        String url = signedCall("/api/users/profile", new JsonObject()).getAsJsonObject("data").get("Photo").getAsString();
        byte[] held = new URL(url).openStream().readAllBytes();
        // FF D8 is the JPEG start-of-image marker, so the PNG written above must have been
        // converted before it was stored.
        assertEquals(0xFF, held[0] & 0xff);   // the re-encoded JPEG
        assertEquals(0xD8, held[1] & 0xff);
    }

    @Test
    public void profileIsEditedWithTheAddressFinderThenViewedAndAChangeRequested() throws Exception {
        ActivityController<? extends Activity> account = openAccount();
        click(R.id.profile_ll);
        Intent editing = open(ProfileActivity.class);
        // The profile controller is kept so the nationality and address pickers return to the
        // form, while `editing` later returns the form's own result to the account screen.
        ActivityController<? extends Activity> profile = current;
        // Editing begins only after the form shows the loaded country.
        waitFor(() -> text(R.id.et_country).equals("United Kingdom"));

        click(R.id.et_date_of_birth);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker counts months from 0, so 4 is May, and the server later holds 15-05-1990.
        picker.updateDate(1990, 4, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(R.id.r_btn_female);
        type(R.id.et_BirthPlace, "United Kingdom");

        click(R.id.spinnerNationality);
        Intent request = open(SelectionActivity.class);
        type(R.id.country_search_tv, "nigerian");
        // The search narrows the list to a single row, so position 0 is the Nigerian entry.
        waitFor(() -> rows(R.id.country_rv) == 1);
        clickRow(R.id.country_rv, 0);
        back(profile, request);
        assertEquals("Nigerian", text(R.id.spinnerNationality));

        click(R.id.et_postal_code);
        request = open(PostCodeFinderActivity.class);
        type(R.id.country_search_tv, "sw1a1aa");
        click(R.id.find_btn);
        // Takes the second row of the lookup for this postcode; its house number, street and
        // postcode are checked below, and its city is checked on the server.
        clickRow(R.id.country_rv, 1);
        back(profile, request);
        assertEquals("3", text(R.id.et_House_No));
        assertEquals("Buckingham Palace Road", text(R.id.et_address));
        assertEquals("SW1A 1AA", text(R.id.et_postal_code));

        click(R.id.btn_update_profile);
        assertEquals("You have successfully updated your profile", ok());
        // Returns the profile form's result to the account screen under the request that opened
        // the form.
        back(account, editing);
        JsonObject held = signedCall("/api/users/profile", new JsonObject()).getAsJsonObject("data");
        // City was never typed into the form; it comes from the address picked in the finder, just
        // as NGA comes from the Nigerian pick.
        assertEquals("London", held.get("City").getAsString());
        assertEquals("15-05-1990", held.get("DOB").getAsString());
        assertEquals("NGA", held.get("NationalityIsoCode").getAsString());
        assertEquals("", held.get("Occupation").getAsString());   // the screen has no occupation: it stays as it was

        click(R.id.profile_ll);
        open(ProfileViewActivity.class);
        // The view screen joins the street and the city with a space.
        assertEquals("Buckingham Palace Road London", text(R.id.address_tv));
        click(R.id.request_for_update);
        open(UpdateProfileReqActivity.class);
        type(R.id.phone_et, "+447700900999");
        click(R.id.submit_btn);
        assertTrue(ok().startsWith("Your complaint has been created"));
        // Reads the new user's complaint list; its first entry must carry the phone number typed
        // above.
        String body = signedCall("/api/complaint/getcomplaintlist", new JsonObject()).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("Body").getAsString();
        assertTrue(body, body.contains("Phone : +447700900999"));
    }

    @Test
    public void theSettingsScreenShowsTheUsersCountryFlag() throws Exception {
        signInNewUser();
        start(SettingActivity.class, new Intent());
        // The test only checks that a drawable is present, not which flag it shows.
        assertNotNull(((ImageView) current.get().findViewById(R.id.country_flag)).getDrawable());
    }

    @Test
    public void passwordIsChangedOnlyWithTheOldOneAndTheRule() throws Exception {
        openAccount();
        // The e-mail is read from the app's stored preferences so the final login can use it.
        String email = new SharedPreferenceManager(current.get()).getString("user_email");
        click(R.id.change_password_ll);
        follow(ChangePasswordActivity.class);

        type(R.id.old_password_et, "secret123");
        type(R.id.new_password_et, "short");
        type(R.id.confirm_password_et, "short");
        click(R.id.change_password_btn);
        // "short" breaks the length rule, so the rule check answers with the status dialog.
        assertEquals("At least 8 character containing a letter and a number", ok());

        type(R.id.old_password_et, "wrong1234");
        type(R.id.new_password_et, "newpass456");
        type(R.id.confirm_password_et, "newpass456");
        click(R.id.change_password_btn);
        // A wrong old password passes the local rule and is refused with a toast, not the dialog.
        waitFor(() -> "Old password is incorrect".equals(ShadowToast.getTextOfLatestToast()));

        // Only the old password is retyped; the new and confirm fields keep newpass456 from the
        // previous attempt.
        type(R.id.old_password_et, "secret123");
        click(R.id.change_password_btn);
        assertEquals("Your password has been changed successfully", ok());
        assertTrue(current.get().isFinishing());
        // The login is posted directly, with a token built from the app ID alone rather than a
        // session; result Code 0 shows that the new password was accepted.
        JsonObject login = new JsonObject();
        login.addProperty("AppID", "YOUR_APP_ID");
        login.addProperty("Token", Encryption.encodeEmail("YOUR_APP_ID"));
        login.addProperty("Email", email);
        login.addProperty("Password", "newpass456");
        assertEquals(0, post("/api/users/login", login).getAsJsonObject("result").get("Code").getAsInt());
    }

    @Test
    public void pagesOpenAndLogOutLeavesForTheSlider() throws Exception {
        ActivityController<? extends Activity> account = openAccount();
        // rows and titles are parallel arrays: each account row must open a WebViewActivity whose
        // toolbar shows the matching title.
        int[] rows = {R.id.privacy_policy_ll, R.id.about_us_ll, R.id.contact_us_ll};
        String[] titles = {"Privacy Policy", "About Us", "Contact Us"};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            WebViewActivity page = follow(WebViewActivity.class);
            assertEquals(titles[i], text(R.id.titleToolbar));
            assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith(".php"));
            click(R.id.back_btn_iv);
            // Leaving a web page needs no result, so the account screen is restarted directly
            // instead of through back().
            current.pause().stop().destroy();
            account.restart().resume();
            current = account;
        }
        click(R.id.logout_ll);
        // Logging out finishes the account screen and opens the slider.
        assertTrue(account.get().isFinishing());
        follow(SliderActivity.class);
    }
}
