/*
 * Signs in a fresh account through the UI and checks the dashboard. It covers the user's name and
 * customer ID, and an unread badge that appears after a server-side reply and a refresh broadcast.
 * It also checks the screen each tile launches, and that the app exits only on a second back
 * press. Data set up off-screen goes straight to the server through signedCall and
 * server.adminReply.
 */
package com.dorratia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratia.R;
import com.dorratia.activities.ComplaintListActivity;
import com.dorratia.activities.DocListActivity;
import com.dorratia.activities.MainActivity;
import com.dorratia.activities.MyAccountActivity;
import com.dorratia.activities.ProfileActivity;
import com.dorratia.activities.RecipientListActivity;
import com.dorratia.activities.TodayRateActivity;
import com.dorratia.activities.TransactionListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The dashboard shows the user and the unread replies, opens each job, and exits on a second back. */
public class DashboardTest extends JobHost {

    @Test
    public void showsTheUserAndTheUnreadBadge() throws Exception {
        MainActivity main = signInNewUser();
        // The name comes from the FirstName and LastName that createAccount sends, and it loads
        // after the screen opens.
        waitFor(() -> text(R.id.user_name_tv).equals("Jane Smith"));
        // The ID must be a positive number with no leading zero.
        assertTrue(text(R.id.user_id_tv), text(R.id.user_id_tv).matches("Customer ID # [1-9][0-9]*"));
        LinearLayout badge = main.findViewById(R.id.dashboard_notification_badge_ll);
        assertEquals(View.GONE, badge.getVisibility());

        JsonObject request = new JsonObject();
        request.addProperty("ComplaintType", "Other");
        request.addProperty("Body", "Where is my transfer?");
        // The complaint is made through the API rather than the UI, and its ComplaintId is what
        // the reply is attached to.
        int complaintId = signedCall("/api/complaint/insertcomplaint", request).getAsJsonObject("data").get("ComplaintId").getAsInt();
        server.adminReply(complaintId, "We are looking into it", false);
        // what a push message does: the dashboard refreshes
        main.sendBroadcast(new Intent("com.dorratia.NEW_MESSAGE_INTENT").setPackage(main.getPackageName()));
        // The count changes only after the broadcast is handled, so the badge is waited for; its
        // first child holds the number.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) badge.getChildAt(0)).getText().toString());
    }

    @Test
    public void eachTileOpensItsJobAndBackTwiceExits() throws Exception {
        MainActivity main = signInNewUser();
        waitFor(() -> text(R.id.user_name_tv).contains("Jane"));
        int[] tiles = {R.id.today_rate_ll, R.id.recipient_ll, R.id.transaction_list_ll, R.id.documents_ll,
                R.id.support_image, R.id.ic_menu_thin};
        Class<?>[] screens = {TodayRateActivity.class, RecipientListActivity.class, TransactionListActivity.class,
                DocListActivity.class, ComplaintListActivity.class, MyAccountActivity.class};
        // tiles[i] must launch screens[i]. The started screens are only checked, never brought to
        // the front, so every click lands on the dashboard.
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            assertEquals(screens[i].getName(), awaitStarted().getComponent().getClassName());
        }
        // a new user has no complete profile yet: sending money asks for it first
        click(R.id.create_transaction_ll);
        // The dialog's positive button is what leads on to the profile screen.
        awaitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(ProfileActivity.class.getName(), awaitStarted().getComponent().getClassName());

        // The first back only shows a toast and keeps the dashboard open; the second finishes it.
        main.onBackPressed();
        assertEquals("Please click back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
