/*
 * Adds, edits and rejects recipients through the recipient form, reached from the dashboard's
 * recipient list. Each accepted form is saved with save(), which returns to the list and reads
 * back the newest recipient from the server. The test then checks the server's fields rather than
 * only the screen. Bank details come from a separate screen, either by an IFSC search or by
 * picking bank, district and branch from lists. Screens are left and resumed through the follow
 * and returnTo pair, with each resume target held in a local.
 */
package com.dorratia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dorratia.R;
import com.dorratia.activities.BankdetailsActivity;
import com.dorratia.activities.RecipientActivity;
import com.dorratia.activities.RecipientListActivity;
import com.dorratia.activities.SelectCountryBankActivity;
import com.dorratia.activities.SelectionActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class RecipientTest extends MoneyHost {
    /**
     * Controller of the recipient list, set by openNewRecipient or by a test itself. save() must
     * find it set, because it returns there.
     */
    private ActivityController<? extends Activity> list;

    /** Dashboard > recipients > add: the empty form of a new recipient. */
    private void openNewRecipient() throws Exception {
        signInNewUser();
        click(R.id.recipient_ll);
        follow(RecipientListActivity.class);
        list = current;
        click(R.id.add_recipient);
        follow(RecipientActivity.class);
        // The country defaults to Afghanistan on a new form; waiting for it ensures the form has
        // loaded its countries before a test changes them.
        waitForText(R.id.et_receiver_country, "Afghanistan");
    }

    /** Saves and comes back to the list, which shows the recipient the server now holds. */
    private JsonObject save(String name) throws Exception {
        click(R.id.btn_create);
        // The list must come back showing the new row before lastBene is read, so the server copy
        // is checked only after the save completed.
        returnTo(list, true);
        row(R.id.recipient_rv, name);
        JsonObject bene = lastBene();
        // The server stores the name in capitals: "Ali" and "Khan" come back as "ALI KHAN".
        assertEquals(name, bene.get("BeneName").getAsString());
        return bene;
    }

    @Test
    public void addsACashRecipient() throws Exception {
        openNewRecipient();
        choose(R.id.et_receiver_country, "Pakistan");
        choose(R.id.et_payment_method, "Cash Pickup");
        fill("Ali", "Khan", 3);
        type(R.id.et_contactNo, "3001234567");
        JsonObject bene = save("ALI KHAN");
        assertEquals("PAK", bene.get("BeneCountryIsoCode").getAsString());
        assertEquals(9, bene.get("BenePayMethod").getAsInt());
        // The typed number gains the country's dialling prefix: "3001234567" for Pakistan is
        // stored as "+923001234567".
        assertEquals("+923001234567", bene.get("BenePhone").getAsString());
        assertEquals("Brother", bene.get("BeneRelationWithSender").getAsString());
    }

    @Test
    public void addsAnIndianBankRecipientFoundByIfsc() throws Exception {
        openNewRecipient();
        choose(R.id.et_receiver_country, "India");
        // Choosing India sets the method to bank deposit on its own, so it is awaited rather than
        // chosen.
        waitForText(R.id.et_payment_method, "Deposit to Bank Account");
        ActivityController<? extends Activity> form = current;
        click(R.id.add_bank_details_btn);
        follow(BankdetailsActivity.class);
        type(R.id.search_et, "SBIN0001234");
        click(R.id.search_btn);
        waitForText(R.id.bank_name_tv, "STATE BANK OF INDIA");
        assertEquals("FORT MUMBAI MAIN BRANCH, FORT MUMBAI", text(R.id.branch_name_tv));
        type(R.id.account_with_ifsc_et, "00112233445");
        // A code changed after the search is not saved with the bank found for the other one.
        type(R.id.search_et, "HDFC0000001");
        click(R.id.submit_btn);
        assertFalse(current.get().isFinishing());
        type(R.id.search_et, "SBIN0001234");
        click(R.id.submit_btn);
        returnTo(form, true);
        assertEquals(View.VISIBLE, view(R.id.bank_view_details_ll).getVisibility());
        assertEquals("STATE BANK OF INDIA", text(R.id.bank_name_tv));
        fill("Asha", "Rao", 2);
        JsonObject bene = save("ASHA RAO");
        assertEquals(10, bene.get("BenePayMethod").getAsInt());
        assertEquals("SBIN0001234", bene.get("BeneBankBranchCode").getAsString());
        // The bank code stored is the first four characters of the IFSC: "SBIN0001234" gives
        // "SBIN".
        assertEquals("SBIN", bene.get("BeneBankCode").getAsString());
        assertEquals("00112233445", bene.get("BeneAccountNumber").getAsString());
    }

    @Test
    public void addsABangladeshBankRecipientByBankDistrictAndBranch() throws Exception {
        openNewRecipient();
        choose(R.id.et_receiver_country, "Bangladesh");
        choose(R.id.et_payment_method, "Deposit to Bank Account");
        ActivityController<? extends Activity> form = current;
        click(R.id.add_bank_details_btn);
        follow(BankdetailsActivity.class);
        ActivityController<? extends Activity> details = current;
        follow(SelectCountryBankActivity.class);
        // Sonali Bank is visible before searching. After typing "brac", two rows remain: BRAC Bank
        // and the "Not in list" entry, which stays whatever the search.
        row(R.id.country_rv, "Sonali Bank");
        type(R.id.country_search_tv, "brac");
        waitFor(() -> laidOutRows(R.id.country_rv) == 2);
        row(R.id.country_rv, "Not in list (Click to add)");
        // The same list steps through bank, then district, then branch: three clicks on one screen
        // before it returns to the bank details.
        clickRow(R.id.country_rv, "BRAC Bank");
        clickRow(R.id.country_rv, "Chattogram");
        clickRow(R.id.country_rv, "Agrabad");
        returnTo(details, true);
        assertEquals("BRAC Bank", text(R.id.bank_name_et));
        // Picking the branch fills in its code, here "060150348", without typing.
        assertEquals("060150348", text(R.id.branch_code_et));
        type(R.id.account_number_et, "1501203040");
        click(R.id.manually_submit_btn);
        returnTo(form, true);
        fill("Karim", "Uddin", 9);
        JsonObject bene = save("KARIM UDDIN");
        assertEquals("BGD", bene.get("BeneCountryIsoCode").getAsString());
        // Bank and branch names are saved in capitals: "BRAC Bank" becomes "BRAC BANK" and
        // "Agrabad" becomes "AGRABAD".
        assertEquals("BRAC BANK", bene.get("BeneBankName").getAsString());
        assertEquals("AGRABAD", bene.get("BeneBranchName").getAsString());
        assertEquals("1501203040", bene.get("BeneAccountNumber").getAsString());
    }

    /** The list's menu: edit opens the saved recipient; made a bank recipient, from the bank list. */
    @Test
    public void editsARecipientIntoABankRecipient() throws Exception {
        signInNewUser();
        addBene("Ali", "Khan", "PAK", 9);
        click(R.id.recipient_ll);
        follow(RecipientListActivity.class);
        list = current;
        menu(R.id.recipient_rv, "ALI KHAN", R.id.edit_recipient);
        follow(RecipientActivity.class);
        assertEquals("Update Recipient", text(R.id.titleToolbar));
        waitForText(R.id.et_receiver_country, "Pakistan");
        // The saved phone shows without the "+92" prefix it was stored with.
        assertEquals("3001234567", text(R.id.et_contactNo));
        choose(R.id.et_payment_method, "Deposit to Bank Account");
        ActivityController<? extends Activity> form = current;
        click(R.id.add_bank_details_btn);
        follow(BankdetailsActivity.class);
        // The bank name field stops being typeable once it becomes a picker that opens the bank
        // list. The test waits for that before clicking it.
        waitFor(() -> !view(R.id.bank_name_et).isFocusableInTouchMode());
        ActivityController<? extends Activity> details = current;
        click(R.id.bank_name_et);
        follow(SelectionActivity.class);
        row(R.id.country_rv, "Not in list (Click to add)");
        // Three rows are laid out, one of them "Not in list".
        assertEquals(3, laidOutRows(R.id.country_rv));
        clickRow(R.id.country_rv, "Habib Bank");
        returnTo(details, true);
        type(R.id.branch_code_et, "habbpkka");
        click(R.id.manually_submit_btn);
        returnTo(form, true);
        fill("Ali", "Hassan", 5);
        JsonObject bene = save("ALI HASSAN");
        assertEquals(10, bene.get("BenePayMethod").getAsInt());
        assertEquals("HABIB BANK", bene.get("BeneBankName").getAsString());
        assertEquals("HBL", bene.get("BeneBankCode").getAsString());
        // Habib Bank from the list brings its bank code HBL, and the typed branch code "habbpkka"
        // is stored in capitals.
        assertEquals("HABBPKKA", bene.get("BeneBankBranchCode").getAsString());
        assertEquals("Spouse", bene.get("BeneRelationWithSender").getAsString());

        // Editing the details again keeps the code of the bank that came from the list.
        menu(R.id.recipient_rv, "ALI HASSAN", R.id.edit_recipient);
        follow(RecipientActivity.class);
        form = current;
        waitForText(R.id.et_payment_method, "Deposit to Bank Account");
        // edit_tv reopens the bank details already on the form. The new branch code is again
        // capitalised, while the list's bank code HBL is kept.
        click(R.id.edit_tv);
        follow(BankdetailsActivity.class);
        type(R.id.branch_code_et, "habbpkkaxxx");
        click(R.id.manually_submit_btn);
        returnTo(form, true);
        bene = save("ALI HASSAN");
        assertEquals("HABBPKKAXXX", bene.get("BeneBankBranchCode").getAsString());
        assertEquals("HBL", bene.get("BeneBankCode").getAsString());
    }

    /** An incomplete form is listed back to the user; an unknown IFSC code finds nothing. */
    @Test
    public void refusesAnIncompleteFormAndAnUnknownIfsc() throws Exception {
        openNewRecipient();
        waitForText(R.id.et_payment_method, "Cash Pickup");
        type(R.id.et_contactNo, "12345");
        click(R.id.btn_create);
        // Pressing create with most fields empty opens a dialog listing every problem at once. The
        // test waits until it is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Each expected problem must appear somewhere in the message, which is also printed if an
        // assert fails. "12345" is refused as a contact number.
        for (String missing : new String[]{"First Name", "Last Name", "Invalid Contact Number", "Relation"}) {
            assertTrue(message, message.contains(missing));
        }
        dialog.dismiss();

        choose(R.id.et_receiver_country, "India");
        // Switching to India shows the bank details button once the method changes to bank
        // deposit.
        waitFor(() -> view(R.id.add_bank_details_btn).getVisibility() == View.VISIBLE);
        click(R.id.add_bank_details_btn);
        follow(BankdetailsActivity.class);
        type(R.id.search_et, "SBIN0009999");
        click(R.id.search_btn);
        assertEquals("No bank details found!", ((TextView) awaitDialog().findViewById(android.R.id.message)).getText().toString());
        // An unknown code gives the dialog, and the details block stays hidden.
        assertEquals(View.GONE, view(R.id.bank_details_ll).getVisibility());
    }
}
