/*
 * Sends money end to end from a signed-in user whose profile and document were created on the
 * server. It covers step 1 (country, method, payer), step 2 (pay-in method and amount), the
 * recipient list, the summary and the screen each payment method leads to. After confirming,
 * lastTransaction fetches the server's copy, and the test checks amounts, fees and references
 * against both the screen and the server. A profile that is not complete is turned away to the
 * profile screen.
 */
package com.dorratia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorratia.R;
import com.dorratia.activities.BankTransferDetailsActivity;
import com.dorratia.activities.CreateTransactionStep1Activity;
import com.dorratia.activities.CreateTransactionStep2Activity;
import com.dorratia.activities.PaymentActivity;
import com.dorratia.activities.PickupLocationActivity;
import com.dorratia.activities.ProfileActivity;
import com.dorratia.activities.RecipientActivity;
import com.dorratia.activities.RecipientListActivity;
import com.dorratia.activities.SendingMethodListActivity;
import com.dorratia.activities.TransactionSummaryActivity;
import com.dorratia.utilities.Encryption;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class SendMoneyTest extends MoneyHost {

    /**
     * A user whose profile is complete and who has uploaded a document, both on the server (as
     * another phone would have done): the dashboard refresh after signing in fills the prefs that
     * the send-money tile checks.
     */
    private void signInCompleteUser() throws Exception {
        // The account is registered and its document uploaded with direct server calls before
        // signing in. The dashboard refresh that follows then sees a complete profile.
        String email = newEmail();
        JsonObject u = new JsonObject();
        u.addProperty("AppID", "YOUR_APP_ID");
        u.addProperty("Token", Encryption.encodeEmail("YOUR_APP_ID"));
        String[] fields = {"Email", email, "Password", "secret123", "FirstName", "Jane", "LastName", "Smith",
                "CountryIsoCode", "GBR", "Phone", "+447700900123", "HouseNo", "12", "Address", "The Broadway",
                "City", "London", "PostalCode", "UB1 1JY", "NationalityIsoCode", "GBR", "CountryOfBirthIsoCode", "GBR"};
        // fields holds key and value in turn, so the loop steps by two and needs an even length.
        for (int i = 0; i < fields.length; i += 2) u.addProperty(fields[i], fields[i + 1]);
        JsonObject doc = new JsonObject();
        // The user id for the document comes from the registration reply's data.ID.
        doc.addProperty("UserId", post("/api/users/register", u).getAsJsonObject("data").get("ID").getAsInt());
        doc.addProperty("DocType", "1");
        doc.addProperty("DocNumber", "P1234567");
        doc.addProperty("DocBody", "iVBORw0KGgo=");
        post("/api/docs/createdoc", doc);
        signIn(email, "secret123");
        waitFor(() -> text(R.id.user_name_tv).contains("Jane"));
    }

    /** The pay-in method on step 2, from the sending methods' list. */
    private void payIn(String sendingMethod) {
        // Step 2's controller is kept because the method list returns there after confirm.
        ActivityController<? extends Activity> step2 = current;
        click(R.id.sending_method_tv);
        follow(SendingMethodListActivity.class);
        clickRow(R.id.sending_method_rv, sendingMethod);
        click(R.id.confirm_btn);
        returnTo(step2, true);
    }

    private void amount(String amount) {
        type(R.id.send_amount_et, amount);
        click(R.id.btn_continue);
    }

    private JsonObject lastTransaction() throws Exception {
        // Takes the first entry of the list as the transaction just confirmed; an empty list would
        // throw.
        JsonArray list = signedCall("/api/trans/translist", new JsonObject()).getAsJsonArray("data");
        return list.get(0).getAsJsonObject();
    }

    /** Dashboard > send money: cash pickup at a chosen branch, a recipient added on the way, paid in cash at an office. */
    @Test
    public void sendsCashToAChosenBranch() throws Exception {
        signInCompleteUser();
        addBene("Ali", "Khan", "PAK", 9);
        click(R.id.create_transaction_ll);
        follow(CreateTransactionStep1Activity.class);
        waitFor(() -> view(R.id.payment_method).isShown());
        choose(R.id.receiving_country, "Afghanistan");
        choose(R.id.payment_method, "Cash Pickup");
        choose(R.id.payout_option, "Afghan United Bank");
        choose(R.id.payout_branch, "Herat");
        click(R.id.btn_continue);
        follow(CreateTransactionStep2Activity.class);
        // At this rate 150 GBP gives 150 × 92.5 = 13875.0 AFN, shown after continue.
        assertEquals("1 GBP = 92.5 AFN", text(R.id.exchange_rate_tv));
        payIn("Cash at an Office");
        assertEquals("Cash at an Office", text(R.id.sending_method_tv));
        amount("150");
        assertEquals("13875.0 AFN", text(R.id.receive_amount_tv));

        // Continue on step 2 leads to the recipient list for the chosen country, which is empty
        // here. The Pakistani recipient added above is not listed for Afghanistan.
        follow(RecipientListActivity.class);
        ActivityController<? extends Activity> list = current;
        waitForText(R.id.no_item_tv, "No recipient added for Afghanistan");
        assertTrue(view(R.id.add_bene_iv).isShown());
        click(R.id.add_bene_iv);
        follow(RecipientActivity.class);
        // The add form opens with the transaction's country and method already set.
        waitForText(R.id.et_payment_method, "Cash Pickup");
        assertEquals("Afghanistan", text(R.id.et_receiver_country));
        fill("Wali", "Ahmadi", 4);
        type(R.id.et_contactNo, "700123456");
        click(R.id.btn_create);
        returnTo(list, true);
        row(R.id.recipient_rv, "WALI AHMADI");
        assertEquals(1, laidOutRows(R.id.recipient_rv));
        clickRow(R.id.recipient_rv, "WALI AHMADI");
        follow(TransactionSummaryActivity.class);
        assertEquals("WALI AHMADI", text(R.id.recipient_name_tv).toUpperCase());
        // The payout details show the chosen branch name and its address on a second line.
        assertEquals("Herat\nChowk-e Golha, Herat", text(R.id.payout_details_tv));
        assertEquals("4.0 GBP", text(R.id.fee_tv));
        // The fee of 4.0 is added on top of the amount sent: 150 + 4 = 154.0 GBP. The receive
        // amount is unchanged.
        assertEquals("154.0 GBP", text(R.id.total_amount_tv));
        assertEquals("13875.0 AFN", text(R.id.receive_amount_tv));
        click(R.id.btn_confirm);
        follow(PickupLocationActivity.class);

        JsonObject t = lastTransaction();
        assertEquals(150, t.get("PayInAmount").getAsDouble(), 0);
        assertEquals(4, t.get("ServiceCharges").getAsDouble(), 0);
        assertEquals(13875, t.get("PayOutAmount").getAsDouble(), 0);
        // The server stores the chosen branch by its code and the cash method as "Cash".
        assertEquals("AUB-HRT", t.get("PayoutBranchCode").getAsString());
        assertEquals("Cash", t.get("SendingPaymentMethod").getAsString());
        // The screen's transaction id ends with the server's PaymentNumber, and its time equals
        // PaymentTime.
        assertTrue(text(R.id.trans_id).endsWith(t.get("PaymentNumber").getAsString()));
        assertEquals(t.get("PaymentTime").getAsString(), text(R.id.time_tv));
    }

    /** A recipient's "send money" to a bank account in India, up to the amount on step 2. */
    private void sendToIndianRecipient() throws Exception {
        signInCompleteUser();
        addBene("Asha", "Rao", "IND", 10, "BeneBankName", "STATE BANK OF INDIA", "BeneBankBranchCode", "SBIN0001234",
                "BeneBankCode", "SBIN", "BeneAccountNumber", "00112233445");
        click(R.id.recipient_ll);
        follow(RecipientListActivity.class);
        menu(R.id.recipient_rv, "ASHA RAO", R.id.send_money);
        follow(CreateTransactionStep1Activity.class);
        waitForText(R.id.payout_option, "State Bank of India");
        // The flow waits for the recipient's bank to appear as payer and for pending work to
        // finish before continue.
        settle();
        click(R.id.btn_continue);
        follow(CreateTransactionStep2Activity.class);
    }

    /** A recipient's "send money": to a bank account in India, amount limits first, paid by bank transfer. */
    @Test
    public void sendsToARecipientsBankAccountWithinTheLimits() throws Exception {
        sendToIndianRecipient();
        payIn("Online Bank Transfer");
        // Each refused amount opens a dialog that must be dismissed before the next try. 5 is
        // below the 10.0 minimum and 10001 is above the 10000.0 maximum.
        for (String[] refused : new String[][]{{"5", "Minimum amount is 10.0 GBP"}, {"10001", "Maximum amount is 10000.0 GBP"}}) {
            amount(refused[0]);
            assertEquals(refused[1], ((TextView) awaitDialog().findViewById(android.R.id.message)).getText().toString());
            awaitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        amount("124.04");
        follow(TransactionSummaryActivity.class);
        // The asserted figures imply 104.25 INR per GBP: 124.04 × 104.25 = 12931.17.
        assertEquals("12931.17 INR", text(R.id.receive_amount_tv));
        click(R.id.btn_confirm);
        follow(BankTransferDetailsActivity.class);
        // The transfer screen asks for the amount plus the 4 GBP fee: 124.04 + 4 = 128.04.
        assertEquals("GBP 128.04", text(R.id.amount_tv));

        JsonObject t = lastTransaction();
        assertEquals(124.04, t.get("PayInAmount").getAsDouble(), 0);
        assertEquals(12931.17, t.get("PayOutAmount").getAsDouble(), 0);
        assertEquals("00112233445", t.get("ReceiverBankAccountNumber").getAsString());
        assertEquals("Bank", t.get("SendingPaymentMethod").getAsString());
        assertEquals(t.get("PaymentNumber").getAsString(), text(R.id.ref_tv));
    }

    /** Dashboard > send money to India, its one method: a bank recipient's "Send Money" button leads on to the summary. */
    @Test
    public void aRecipientsSendMoneyButtonLeadsToTheSummary() throws Exception {
        signInCompleteUser();
        addBene("Asha", "Rao", "IND", 10, "BeneBankName", "STATE BANK OF INDIA", "BeneBankBranchCode", "SBIN0001234",
                "BeneAccountNumber", "00112233445");
        click(R.id.create_transaction_ll);
        follow(CreateTransactionStep1Activity.class);
        waitFor(() -> view(R.id.payment_method).isShown());
        choose(R.id.receiving_country, "India");
        waitForText(R.id.payout_option, "State Bank of India");
        settle();
        click(R.id.btn_continue);
        follow(CreateTransactionStep2Activity.class);
        payIn("Online Bank Transfer");
        amount("200");
        follow(RecipientListActivity.class);
        // From the list reached through step 2, the row's menu_more_ll acts as the send money
        // button and leads straight to the summary.
        row(R.id.recipient_rv, "ASHA RAO").findViewById(R.id.menu_more_ll).performClick();
        idle();
        follow(TransactionSummaryActivity.class);
        assertEquals("Deposit to Bank Account", text(R.id.payout_method_tv));
    }

    /** Paid by card: the transaction waits, incomplete, on the payment page that the server names. */
    @Test
    public void aCardPaymentOpensThePaymentPage() throws Exception {
        sendToIndianRecipient();
        payIn("Debit/Credit Card");
        amount("100");
        follow(TransactionSummaryActivity.class);
        click(R.id.btn_confirm);
        PaymentActivity payment = follow(PaymentActivity.class);

        JsonObject t = lastTransaction();
        assertEquals("Incomplete", t.get("PaymentStatus").getAsString());
        // The web view loads the server's payment page with the PaymentID appended as the id query
        // parameter.
        assertEquals(t.get("PaymentPageURL").getAsString() + "?id=" + t.get("PaymentID").getAsString(),
                shadowOf((WebView) payment.findViewById(R.id.debit_credit_webview)).getLastLoadedUrl());
    }

    /** Money is sent only from a complete profile. */
    @Test
    public void anIncompleteProfileIsSentToTheProfileFirst() throws Exception {
        signInNewUser();
        waitFor(() -> text(R.id.user_name_tv).contains("Jane"));
        click(R.id.create_transaction_ll);
        // The dashboard tile refuses a newly registered user with this dialog, and its positive
        // button opens the profile.
        assertEquals("Please complete your profile before sending money",
                ((TextView) awaitDialog().findViewById(android.R.id.message)).getText().toString());
        awaitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(ProfileActivity.class);
    }
}
