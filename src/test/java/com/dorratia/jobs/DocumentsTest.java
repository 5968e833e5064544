/*
 * Walks a new user's document flow: adding a passport with dates and a picked image, editing its
 * number while another device adds a bill, and opening the stored image in the web view. The list
 * screen's controller is kept so the test can come back to that same instance after each save. The
 * server's own document list is checked against what the rows show. pickDate and pickImage act for
 * the user at the date dialog and at the system photo picker.
 */
package com.dorratia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import com.dorratia.R;
import com.dorratia.activities.AddDocActivity;
import com.dorratia.activities.DocListActivity;
import com.dorratia.activities.WebViewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.net.URL;

/** The user's documents, added with a picked image, edited and viewed. */
public class DocumentsTest extends JobHost {

    @Test
    public void addEditAndViewADocument() throws Exception {
        signInNewUser();
        click(R.id.documents_ll);
        follow(DocListActivity.class);
        // Kept as a typed controller so the same list instance can be returned to after each save.
        @SuppressWarnings("unchecked")
        ActivityController<DocListActivity> list = (ActivityController<DocListActivity>) current;
        // A new user has no documents, so the empty view is expected once the list has loaded.
        waitFor(() -> current.get().findViewById(R.id.no_item_ll).getVisibility() == View.VISIBLE);

        click(R.id.add_doc_ll);
        follow(AddDocActivity.class);
        ((Spinner) current.get().findViewById(R.id.doc_type_sp)).setSelection(1);
        type(R.id.doc_number_et, "P1234567");
        // Months are zero-based in the picker, so month 0 appears as 01 in the row's expiry text.
        pickDate(R.id.issue_date_et, 2020, 0, 15);
        pickDate(R.id.expiry_date_et, 2030, 0, 14);
        click(R.id.save_btn);
        // Saving without an image is refused with a toast and the screen stays open, so the second
        // save can follow.
        assertEquals("Please add the document image", ShadowToast.getTextOfLatestToast());
        pickImage(R.id.front_image_iv);
        click(R.id.save_btn);
        returnTo(list, true);

        View row = row(R.id.doc_list_rv, 0);
        assertEquals("Passport", text(row, R.id.doc_type_name));
        assertEquals("P1234567", text(row, R.id.doc_no_tv));
        assertEquals("14-01-2030", text(row, R.id.expiry_value));
        JsonObject doc = signedCall("/api/docs/doclist", new JsonObject()).getAsJsonArray("data").get(0).getAsJsonObject();
        // The issuer country matches the CountryIsoCode the account was registered with, although
        // no country was chosen on the form.
        assertEquals("GBR", doc.get("IssuerCountryIsoCode").getAsString());
        // The stored image URL must serve a non-empty body.
        assertTrue(new URL(doc.get("DocBodyURL").getAsString()).openStream().readAllBytes().length > 0);

        row.findViewById(R.id.list_item).performClick();
        follow(AddDocActivity.class);
        assertEquals("P1234567", text(R.id.doc_number_et));
        type(R.id.doc_number_et, "P7654321");
        // Meanwhile a utility bill is added on another device: the reloaded list shows its issue date.
        JsonObject bill = new JsonObject();
        bill.addProperty("DocType", "Proof of Address");
        bill.addProperty("DocNumber", "UB-77");
        bill.addProperty("DocIssueDate", "2024-03-01");
        bill.addProperty("DocBody", "aW1hZ2U=");
        // Sent before the edit is saved, so the list reloaded after the save holds both documents.
        signedCall("/api/docs/createdoc", bill);
        click(R.id.save_btn);
        returnTo(list, true);
        // After the reload, the bill sits at row 0 and the edited passport at row 1. The wait
        // covers the list refreshing.
        waitFor(() -> text(row(R.id.doc_list_rv, 1), R.id.doc_no_tv).equals("P7654321"));
        // The server's Proof of Address type is shown under the name Utility Bill, and the issue
        // date is shown day first.
        assertEquals("Utility Bill", text(row(R.id.doc_list_rv, 0), R.id.doc_type_name));
        assertEquals("01-03-2024", text(row(R.id.doc_list_rv, 0), R.id.issue_value));

        row(R.id.doc_list_rv, 1).findViewById(R.id.doc_view_btn).performClick();
        WebViewActivity view = follow(WebViewActivity.class);
        // The view button loads the image URL read before the edit, so editing the number kept the
        // same stored image.
        assertEquals(doc.get("DocBodyURL").getAsString(),
                shadowOf((WebView) view.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Opens the date dialog by tapping the field, sets the date and confirms it. The idle call
     * lets the field update before the caller reads it.
     */
    private void pickDate(int field, int year, int month, int day) {
        click(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The user picks the image in the system's photo picker, which hands back a content Uri. */
    private void pickImage(int imageView) {
        // Fixed bytes that the content resolver will serve for the picked Uri.
        byte[] image = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGP4z8DwHwAFAAH/iZk9HQAAAABJRU5ErkJggg==", 0);
        // The permission is in place before the tap, as if the user had already allowed it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click(imageView);
        Dialog source = ShadowDialog.getLatestDialog();
        // The source dialog's Gallery option fires a chooser rather than the picker itself.
        source.findViewById(R.id.Gallery).performClick();
        Intent chooser = awaitStarted();
        // The chooser wraps the real request in EXTRA_INTENT, and that request must carry the
        // system photo picker's action.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        Uri picked = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1000");
        // Any read of the picked Uri through the content resolver gets a fresh stream over the
        // fixed bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(image));
        // The result goes to the front screen as the reply to the chooser intent it started, with
        // the Uri as its data.
        shadowOf(current.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
    }
}
