/*
 * Checks that each of five dashboard tiles ends the session when the server reports it expired.
 * Each tile's screen opens, and its first signed-in call hands control back to the slider with a
 * toast and a stored expiry flag. tiles and screens are parallel arrays of equal length, matched
 * by index.
 */
package com.dorratia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorratia.AppTest;
import com.dorratia.R;
import com.dorratia.activities.ComplaintListActivity;
import com.dorratia.activities.DocListActivity;
import com.dorratia.activities.MyAccountActivity;
import com.dorratia.activities.RecipientListActivity;
import com.dorratia.activities.SliderActivity;
import com.dorratia.activities.TransactionListActivity;
import com.dorratia.utilities.SharedPreferenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A signed-in call answered with code 101 sends the user back to the slider with a note. */
public class SessionExpiryTest extends AppTest {

    @Test
    public void eachSignedInScreenEndsAnExpiredSession() throws Exception {
        int[] tiles = {R.id.recipient_ll, R.id.documents_ll, R.id.transaction_list_ll, R.id.support_image, R.id.ic_menu_thin};
        List<Class<? extends Activity>> screens = List.of(RecipientListActivity.class, DocListActivity.class,
                TransactionListActivity.class, ComplaintListActivity.class, MyAccountActivity.class);
        for (int i = 0; i < tiles.length; i++) {
            // Each round signs in afresh, because the previous round ended on the slider with its
            // session expired.
            signInNewUser();
            waitFor(() -> text(R.id.user_name_tv).contains("Jane"));
            server.expireSessions();
            // Old toasts are cleared so that the assert reads the toast raised in this round.
            ShadowToast.reset();
            click(tiles[i]);
            follow(screens.get(i));
            follow(SliderActivity.class);
            assertEquals("Session expire please login again", ShadowToast.getTextOfLatestToast());
            assertTrue(new SharedPreferenceManager(current.get()).getBoolean("is_session_expire"));
        }
    }
}
