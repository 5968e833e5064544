package com.dorratia.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.AppTest;
import com.dorratia.utilities.Encryption;
import com.dorratia.utilities.SharedPreferenceManager;
import com.google.gson.JsonObject;

import org.robolectric.android.controller.ActivityController;


/**
 * What the job tests add to the host: a signed call to the server as another device of the same
 * session would make it, the way back from a finished screen, and the rows of a list.
 */
public abstract class JobHost extends AppTest {

    /** POSTs the body to the server signed with the app's session (Token and ID added). */
    protected JsonObject signedCall(String path, JsonObject body) throws Exception {
        // The session is the one the app stored at sign-in in its own preferences.
        SharedPreferenceManager prefs = new SharedPreferenceManager(current.get());
        int userId = prefs.getInt("user_id");
        body.addProperty("AppID", "YOUR_APP_ID");
        body.addProperty("ID", userId);
        // Token encodes the auth key followed by the user ID, e.g. key "k" and ID 42 give
        // encodeAuthKey("k42").
        body.addProperty("Token", Encryption.encodeAuthKey(prefs.getString("authkey") + userId));
        return post(path, body);
    }

    /** The screen in front has finished: the parent comes back, with the result if it asked for one. */
    protected <T extends Activity> T returnTo(ActivityController<T> parent, boolean forResult) {
        Activity child = current.get();
        // The child may finish only after a server reply, so this waits rather than asserts.
        waitFor(child::isFinishing);
        // The child is torn down before the parent restarts, in the order the platform uses.
        current.pause().stop().destroy();
        parent.restart();
        if (forResult) {
            // The child's own intent identifies the request the parent made, so the parent's
            // result handler gets this result.
            shadowOf(parent.get()).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        }
        // Resuming after the result keeps the platform order: onActivityResult comes before
        // onResume.
        parent.resume();
        current = parent;
        idle();
        return parent.get();
    }

    /** The row at this position of a list, once the list shows it. */
    protected View row(int listId, int position) {
        RecyclerView list = current.get().findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // RecyclerView creates rows only on layout. A 4000-pixel height holds the rows these tests
        // reach, and a position outside it has no holder and fails here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** How many rows the list holds now. */
    protected int rows(int listId) {
        RecyclerView list = current.get().findViewById(listId);
        // A list whose adapter is not set yet counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A transaction of 100 GBP to a new recipient in Pakistan, paid in by Bank or Card. */
    protected JsonObject newTransaction(String payIn) throws Exception {
        JsonObject bene = new JsonObject();
        bene.addProperty("BeneFirstName", "Ali");
        bene.addProperty("BeneLastName", "Khan");
        bene.addProperty("BeneCountryIsoCode", "PAK");
        // Pay method 10 is bank, as in MoneyHost.addBene.
        bene.addProperty("BenePayMethod", 10);
        bene.addProperty("BenePhone", "+923001234567");
        bene.addProperty("BeneBankName", "Habib Bank");
        bene.addProperty("BeneAccountNumber", "12345678");
        // The recipient is made first because the transaction refers to its BeneID.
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
