/*
 * Drives the transactions list and details screens against transactions made with newTransaction
 * and paid out with server.payOut. The first test checks each row's status text and badge colour.
 * It then checks that the details of a paid transfer offer "Send email", which sends its receipt
 * (seen through server.sentMails) and closes the screen. The second test opens an incomplete card
 * transfer and checks the payment page it loads, then leaves that page through the dialog back to
 * the list. It files a Cancel Transaction request from the row's menu, after which the list row
 * and the server's complaint both show it.
 */
package com.dorratia.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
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
 * The transactions list. The transactions are made through the server's HTTP API, as another
 * device of the same session would make them (SendMoneyTest covers the send-money screens).
 */
public class TransactionsTest extends JobHost {

    @Test
    public void listShowsStatusesAndAPaidOneMailsItsReceipt() throws Exception {
        signInNewUser();
        JsonObject paid = newTransaction("Bank");
        newTransaction("Card");
        // Only the Bank transfer is paid; the Card one stays Incomplete, and the list puts the
        // later Card transfer at row 0 and the paid one at row 1.
        server.payOut(paid.get("PaymentID").getAsInt());

        click(R.id.transaction_list_ll);
        follow(TransactionListActivity.class);
        assertEquals("Incomplete", text(row(R.id.trans_list_rv, 0), R.id.status_tv));
        View paidRow = row(R.id.trans_list_rv, 1);
        assertEquals("Paid", text(paidRow, R.id.status_tv));
        assertEquals(paid.get("PaymentNumber").getAsString(), text(paidRow, R.id.payment_number));
        // Each row's status badge keeps its own colour.
        assertEquals(current.get().getColor(R.color.status_incomplete), badge(row(R.id.trans_list_rv, 0)));
        assertEquals(current.get().getColor(R.color.status_success), badge(paidRow));

        paidRow.findViewById(R.id.list_item).performClick();
        follow(TransactionDetailsActivity.class);
        assertEquals("Transfer Paid", text(R.id.status_tv));
        assertEquals("Send email", text(R.id.close_button));
        click(R.id.close_button);
        // The receipt shows up on the server as "<e-mail> <payment number>", using the e-mail the
        // app keeps under user_email; the details screen then finishes and toasts.
        String email = new SharedPreferenceManager(current.get()).getString("user_email");
        waitFor(() -> server.sentMails().contains(email + " " + paid.get("PaymentNumber").getAsString()));
        waitFor(() -> current.get().isFinishing());
        assertEquals("Email sent...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the fill colour of a row's status badge; its background must be a GradientDrawable, or
     * the cast throws.
     */
    private static int badge(View row) {
        return ((GradientDrawable) row.findViewById(R.id.status_tv).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void anIncompleteOneOpensThePaymentPageAndCanBeCancelled() throws Exception {
        signInNewUser();
        JsonObject card = newTransaction("Card");
        click(R.id.transaction_list_ll);
        follow(TransactionListActivity.class);
        row(R.id.trans_list_rv, 0).findViewById(R.id.list_item).performClick();
        follow(TransactionDetailsActivity.class);
        assertEquals("Transfer Incomplete", text(R.id.status_tv));
        assertEquals("Click To Complete", text(R.id.close_button));
        click(R.id.close_button);
        PaymentActivity payment = follow(PaymentActivity.class);
        WebView page = payment.findViewById(R.id.debit_credit_webview);
        // The payment page is served by the test server at /pay/page, with the PaymentID as its
        // id.
        assertEquals(server.baseUrl() + "/pay/page?id=" + card.get("PaymentID").getAsInt(),
                shadowOf(page).getLastLoadedUrl());

        // Leaving the unpaid page: the dialog says so and opens the list again.
        click(R.id.back_btn_iv);
        // Confirming the leave dialog opens the list anew; that fresh controller is kept below for
        // returnTo.
        awaitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(TransactionListActivity.class);
        @SuppressWarnings("unchecked")
        ActivityController<TransactionListActivity> list = (ActivityController<TransactionListActivity>) current;
        // The row menu opens the request form already set to Cancel Transaction for this payment,
        // so no spinner is touched here.
        row(R.id.trans_list_rv, 0).findViewById(R.id.menu_icon_iv).performClick();
        follow(AddComplaintActivity.class);
        waitFor(() -> text(R.id.complaint_type).equals("Cancel Transaction"));
        assertEquals(card.get("PaymentNumber").getAsString(), text(R.id.choose_payment_tv));
        type(R.id.message_et, "Please cancel it");
        click(R.id.send_button);
        awaitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        returnTo(list, true);
        waitFor(() -> text(row(R.id.trans_list_rv, 0), R.id.status_tv).equals("Cancelling"));
        JsonObject complaint = signedCall("/api/complaint/getcomplaintlist", new JsonObject())
                .getAsJsonArray("data").get(0).getAsJsonObject();
        // The server stores the type as "5", the same row that gives Cancel Transaction in
        // SupportTest's type spinner.
        assertEquals("5", complaint.get("ComplaintType").getAsString());
        assertEquals(card.get("PaymentNumber").getAsString(), complaint.get("PaymentNumber").getAsString());
    }
}
