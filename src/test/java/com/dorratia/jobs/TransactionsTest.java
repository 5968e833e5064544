package com.dorratia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.dorratia.R;
import com.dorratia.activities.AddComplaintActivity;
import com.dorratia.activities.PaymentActivity;
import com.dorratia.activities.TransactionDetailsActivity;
import com.dorratia.activities.TransactionListActivity;
import com.dorratia.utilities.SharedPreferenceManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 12. The transactions are made through the server's HTTP API, as another device of the same
 * session would make them (the send-money screens are job 11's).
 */
public class TransactionsTest extends JobHost {

    @Test
    public void listShowsStatusesAndAPaidOneMailsItsReceipt() throws Exception {
        signInNewUser();
        JsonObject paid = newTransaction("Bank");
        newTransaction("Card");
        server.payOut(paid.get("PaymentID").getAsInt());

        click(R.id.transaction_list_ll);
        follow(TransactionListActivity.class);
        assertEquals("Incomplete", text(row(R.id.trans_list_rv, 0), R.id.status_tv));
        View paidRow = row(R.id.trans_list_rv, 1);
        assertEquals("Paid", text(paidRow, R.id.status_tv));
        assertEquals(paid.get("PaymentNumber").getAsString(), text(paidRow, R.id.payment_number));

        paidRow.findViewById(R.id.list_item).performClick();
        follow(TransactionDetailsActivity.class);
        assertEquals("Transfer Paid", text(R.id.status_tv));
        assertEquals("Send email", text(R.id.close_button));
        click(R.id.close_button);
        String email = new SharedPreferenceManager(current.get()).getString("user_email");
        waitFor(() -> server.sentMails().contains(email + " " + paid.get("PaymentNumber").getAsString()));
        waitFor(() -> current.get().isFinishing());
        assertEquals("Email sent...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anIncompleteOneOpensThePaymentPageAndCanBeCancelled() throws Exception {
        signInNewUser();
        JsonObject card = newTransaction("Card");
        click(R.id.transaction_list_ll);
        follow(TransactionListActivity.class);
        ActivityController<TransactionListActivity> list = (ActivityController<TransactionListActivity>) current;

        row(R.id.trans_list_rv, 0).findViewById(R.id.list_item).performClick();
        follow(TransactionDetailsActivity.class);
        assertEquals("Transfer Incomplete", text(R.id.status_tv));
        click(R.id.close_button);
        PaymentActivity payment = follow(PaymentActivity.class);
        WebView page = payment.findViewById(R.id.debit_credit_webview);
        assertEquals(server.baseUrl() + "/pay/page?id=" + card.get("PaymentID").getAsInt(),
                shadowOf(page).getLastLoadedUrl());

        current = list;
        list.get().findViewById(R.id.back_btn_iv);
        row(R.id.trans_list_rv, 0).findViewById(R.id.menu_icon_iv).performClick();
        follow(AddComplaintActivity.class);
        waitFor(() -> text(R.id.complaint_type).equals("Cancel Transaction"));
        assertEquals(card.get("PaymentNumber").getAsString(), text(R.id.choose_payment_tv));
        type(R.id.message_et, "Please cancel it");
        click(R.id.send_button);
        awaitDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        returnTo(list, true);
        waitFor(() -> text(row(R.id.trans_list_rv, 0), R.id.status_tv).equals("Cancelling"));
        JsonObject complaint = signedCall("/api/complaint/getcomplaintlist", new JsonObject())
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("5", complaint.get("ComplaintType").getAsString());
        assertEquals(card.get("PaymentNumber").getAsString(), complaint.get("PaymentNumber").getAsString());
    }

    /** A transaction of 100 GBP to a new recipient in Pakistan, paid in by Bank or Card. */
    private JsonObject newTransaction(String payIn) throws Exception {
        JsonObject bene = new JsonObject();
        bene.addProperty("BeneFirstName", "Ali");
        bene.addProperty("BeneLastName", "Khan");
        bene.addProperty("BeneCountryIsoCode", "PAK");
        bene.addProperty("BenePayMethod", 10);
        bene.addProperty("BenePhone", "+923001234567");
        bene.addProperty("BeneBankName", "Habib Bank");
        bene.addProperty("BeneAccountNumber", "12345678");
        int beneId = signedCall("/api/benes/createbene", bene).getAsJsonObject("data").get("BeneID").getAsInt();
        JsonObject trans = new JsonObject();
        trans.addProperty("BeneID", beneId);
        trans.addProperty("PayerID", 5);
        trans.addProperty("PaymentMethod", "Bank");
        trans.addProperty("PayInAmount", 100);
        trans.addProperty("SendingPaymentMethod", payIn);
        return signedCall("/api/trans/createtrans", trans).getAsJsonObject("data");
    }
}
