/*
 * Drives the support screens through JobHost's helpers, with `current` holding the controller of
 * the activity on screen. The first test checks the form's validation toasts and sends a request.
 * It then sees the request listed as Active, is refused a second one while it is open, chats in
 * it, and reads the same chat back from the server with signedCall. Once server.adminReply has
 * closed the request, a new one may be opened. The second test files a Cancel Transaction request
 * for a card payment and checks that the server then lists that payment as Cancelling; openSupport
 * and newRequest hold the steps both tests share.
 */
package com.dorratia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorratia.R;
import com.dorratia.activities.AddComplaintActivity;
import com.dorratia.activities.ComplaintActivity;
import com.dorratia.activities.ComplaintListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Support requests, their chat, and a cancel request for a payment (the payment made
 * through the server's HTTP API, as another device of the same session would make it).
 */
public class SupportTest extends JobHost {

    @Test
    public void aNewRequestIsListedAndItsChatShowsTheSentMessages() throws Exception {
        // Signs in only when no activity is current yet, then waits for the empty-list view, since
        // the new user has no requests.
        ActivityController<ComplaintListActivity> list = openSupport();
        waitFor(() -> current.get().findViewById(R.id.no_item_ll).getVisibility() == View.VISIBLE);
        // Type row 2 with no payment and an empty message: the description is checked first, so
        // the toast asks for it even though a type is picked.
        newRequest(2, 0, "");
        assertEquals("Type your description", ShadowToast.getTextOfLatestToast());
        Spinner types = current.get().findViewById(R.id.complaint_type_sp);
        // Row 0 with a message filled in gives the missing-type toast, so row 0 counts as no type
        // chosen.
        types.setSelection(0);
        idle();
        type(R.id.message_et, "Where is my card?");
        click(R.id.send_button);
        assertEquals("Please select type", ShadowToast.getTextOfLatestToast());
        types.setSelection(2);
        idle();
        click(R.id.send_button);
        // Confirms the sent-request dialog and goes back to the list controller, which then shows
        // the new request at row 0.
        awaitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        returnTo(list, true);

        View row = row(R.id.complaint_recycler_view, 0);
        // The list names row 2 "Other", while the chat title below reads "Others".
        assertEquals("Other", text(row, R.id.complaint_type));
        assertEquals("Active", text(row, R.id.status_tv));
        assertEquals("Where is my card?", text(row, R.id.complaint_details));
        // One open request at a time.
        click(R.id.add_new_complaint);
        // A second add while this request is Active gets a dialog instead of the form, dismissed
        // with its positive button.
        AlertDialog note = awaitDialog();
        assertTrue(((TextView) note.findViewById(android.R.id.message)).getText().toString().contains("already have an active complaint"));
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        row.findViewById(R.id.list_item).performClick();
        follow(ComplaintActivity.class);
        assertEquals("Others", text(R.id.titleToolbar));
        type(R.id.message_et, "It was sent last week");
        click(R.id.send_button);
        // Two chat rows are expected: the request's first message and the one just sent, both on
        // the right side.
        waitFor(() -> rows(R.id.chat_recycler_view) == 2);
        assertEquals("Where is my card?", text(row(R.id.chat_recycler_view, 0), R.id.right_tv));
        assertTrue(text(row(R.id.chat_recycler_view, 0), R.id.date_and_time_tv).endsWith(" Jane Smith"));
        assertEquals("It was sent last week", text(row(R.id.chat_recycler_view, 1), R.id.right_tv));
        // The server's copy of the request, read over the same session; the chat message must be
        // entry 0 of its ComplaintLogList.
        JsonObject held = signedCall("/api/complaint/getcomplaintlist", new JsonObject()).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("It was sent last week", held.getAsJsonArray("ComplaintLogList").get(0).getAsJsonObject().get("MessageBody").getAsString());

        // once support has closed it, a new request may be opened
        server.adminReply(held.get("ComplaintId").getAsInt(), "Found it", true);
        click(R.id.back_btn_iv);
        returnTo(list, true);
        // Back on the list, the status must turn to Close before the add button opens the form
        // again instead of the dialog.
        waitFor(() -> text(row(R.id.complaint_recycler_view, 0), R.id.status_tv).equals("Close"));
        click(R.id.add_new_complaint);
        follow(AddComplaintActivity.class);
    }

    @Test
    public void aCancelRequestForAPaymentMarksItCancelling() throws Exception {
        // The user is signed in here, so openSupport skips its own sign-in.
        signInNewUser();
        JsonObject card = newTransaction("Card");
        ActivityController<ComplaintListActivity> list = openSupport();
        // Type row 5 is Cancel Transaction; payment row 1 picks the card payment just made.
        newRequest(5, 1, "Please cancel my payment");
        awaitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        returnTo(list, true);

        View row = row(R.id.complaint_recycler_view, 0);
        assertEquals("Cancel Transaction", text(row, R.id.complaint_type));
        // The list shows the linked payment as "(Inv#<PaymentID>)".
        assertEquals("(Inv#" + card.get("PaymentID").getAsInt() + ")", text(row, R.id.complaint_payment_id));
        JsonObject held = signedCall("/api/trans/translist", new JsonObject()).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Cancelling", held.get("PaymentStatus").getAsString());
    }

    @SuppressWarnings("unchecked")
    private ActivityController<ComplaintListActivity> openSupport() throws Exception {
        if (current == null) signInNewUser();
        click(R.id.support_image);
        follow(ComplaintListActivity.class);
        // The cast is unchecked because `current` is not typed by activity; it is right only after
        // follow has opened ComplaintListActivity.
        return (ActivityController<ComplaintListActivity>) current;
    }

    /** Opens a new request, picks the type (and payment) at these rows, and sends the message. */
    private void newRequest(int typeRow, int paymentRow, String message) {
        click(R.id.add_new_complaint);
        follow(AddComplaintActivity.class);
        Spinner types = current.get().findViewById(R.id.complaint_type_sp);
        // The type spinner is filled only after its adapter arrives, so selecting earlier would
        // have no rows to pick.
        waitFor(() -> types.getAdapter() != null);
        types.setSelection(typeRow);
        // A payment row of 0 leaves the payment spinner untouched, which is how the first test
        // sends a request without a payment.
        if (paymentRow > 0) {
            ((Spinner) current.get().findViewById(R.id.trans_list_sp)).setSelection(paymentRow);
        }
        idle();
        type(R.id.message_et, message);
        click(R.id.send_button);
    }
}
