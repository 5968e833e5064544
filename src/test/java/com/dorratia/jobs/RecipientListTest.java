/*
 * Runs the recipients screen, reached from the dashboard, as a newly signed-in test user. It shows
 * the empty list first, then three recipients added directly, a text search and two actions from a
 * row's menu. Each screen change is awaited with follow. The controller of the screen to come back
 * to is kept in a local so that returnTo can check the way back. The screen labels recipients by
 * their names in capitals.
 */
package com.dorratia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dorratia.R;
import com.dorratia.activities.CreateTransactionStep1Activity;
import com.dorratia.activities.CreateTransactionStep2Activity;
import com.dorratia.activities.RecipientActivity;
import com.dorratia.activities.RecipientListActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class RecipientListTest extends MoneyHost {

    /** Dashboard > recipients: empty at first; then the user's recipients, a search, and a row's menu. */
    @Test
    public void listsSearchesAndOpensARecipientsMenu() throws Exception {
        signInNewUser();
        // The dashboard's controller is kept so that the back button on the empty list can be
        // checked against it.
        ActivityController<? extends Activity> main = current;
        click(R.id.recipient_ll);
        follow(RecipientListActivity.class);
        // The empty-state view is awaited before its text is read, since the list is filled only
        // after the screen opens.
        waitFor(() -> view(R.id.no_item_ll).getVisibility() == View.VISIBLE);
        assertEquals("No recipient added yet", text(R.id.no_item_tv));
        click(R.id.back_btn_iv);
        returnTo(main, false);

        // Pay method 9 shows as "Cash Pick-up" on its row and 10 as "Deposit to Bank", as the
        // asserts below check. The third recipient has an empty last name, so its row is labelled
        // "O" alone.
        addBene("Ali", "Khan", "PAK", 9);
        addBene("Asha", "Rao", "IND", 10, "BeneBankName", "STATE BANK OF INDIA", "BeneBankBranchCode", "SBIN0001234",
                "BeneAccountNumber", "00112233445");
        addBene("O", "", "NGA", 9);
        click(R.id.recipient_ll);
        follow(RecipientListActivity.class);
        ActivityController<? extends Activity> list = current;
        View asha = row(R.id.recipient_rv, "ASHA RAO");
        assertEquals(3, laidOutRows(R.id.recipient_rv));
        // "AR" is the initials badge, from the first letters of Asha and Rao, shown next to the
        // bank name's pay method and the account number.
        assertTrue(shows(asha, "Deposit to Bank") && shows(asha, "00112233445") && shows(asha, "AR"));
        assertTrue(shows(row(R.id.recipient_rv, "O"), "Cash Pick-up"));
        assertTrue(shows(row(R.id.recipient_rv, "ALI KHAN"), "Cash Pick-up"));

        // Neither name contains "pak", yet ALI KHAN, added with country PAK, is the one row left,
        // so the filter looks beyond the name. Clearing the box restores all three rows.
        type(R.id.search_et, "pak");
        waitFor(() -> laidOutRows(R.id.recipient_rv) == 1);
        row(R.id.recipient_rv, "ALI KHAN");
        type(R.id.search_et, "");
        waitFor(() -> laidOutRows(R.id.recipient_rv) == 3);

        // Details opens the edit form filled from the saved recipient, with the bank name loaded
        // after the form shows, hence the wait.
        menu(R.id.recipient_rv, "ASHA RAO", R.id.details);
        follow(RecipientActivity.class);
        assertEquals("Update Recipient", text(R.id.titleToolbar));
        assertEquals("Asha", text(R.id.first_name_et));
        waitForText(R.id.bank_name_tv, "STATE BANK OF INDIA");
        click(R.id.back_btn_iv);
        returnTo(list, true);

        menu(R.id.recipient_rv, "ALI KHAN", R.id.send_money);
        follow(CreateTransactionStep1Activity.class);
        ActivityController<? extends Activity> step1 = current;
        // Send money preselects the recipient's country and method on step 1, and both are filled
        // in asynchronously.
        waitForText(R.id.receiving_country, "Pakistan");
        waitForText(R.id.payment_method, "Cash Pickup");
        // Its one payer and one branch lead on by themselves; back from step 2, continue is offered again.
        follow(CreateTransactionStep2Activity.class);
        click(R.id.back_btn_iv);
        returnTo(step1, true);
        assertTrue(view(R.id.btn_continue).isShown());
    }
}
