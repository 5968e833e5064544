package com.dorratia.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.activities.SelectionActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;


/**
 * What the recipient and send-money tests add to JobHost: recipients and accounts made on the server
 * as another device would make them, list rows found by their text, and pickers.
 */
public abstract class MoneyHost extends JobHost {

    /** A recipient saved from another device: country, pay method (9 cash, 10 bank), bank fields as pairs. */
    protected void addBene(String first, String last, String iso3, int method, String... fields) throws Exception {
        JsonObject b = new JsonObject();
        b.addProperty("BeneFirstName", first);
        b.addProperty("BeneLastName", last);
        b.addProperty("BeneCountryIsoCode", iso3);
        b.addProperty("BenePayMethod", method);
        b.addProperty("BenePhone", "+923001234567");
        b.addProperty("BeneRelationWithSender", "Brother");
        // Fields come as name-value pairs, e.g. "BeneBankName", "Habib Bank" adds one property. An
        // odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) b.addProperty(fields[i], fields[i + 1]);
        signedCall("/api/benes/createbene", b);
    }

    protected JsonObject lastBene() throws Exception {
        JsonArray list = signedCall("/api/benes/benelist", new JsonObject()).getAsJsonArray("data");
        // The newest recipient is taken to be the last in the server's list. An empty list throws.
        return list.get(list.size() - 1).getAsJsonObject();
    }

    /** Names and relation (a position in the server's list) on the recipient form. */
    protected void fill(String first, String last, int relation) {
        type(R.id.first_name_et, first);
        type(R.id.last_name_et, last);
        Spinner spinner = current.get().findViewById(R.id.spinner_relation);
        // Relations load from the server, and position 0 is the "Select Relation" prompt, so a
        // relation of 0 chooses nothing.
        waitFor(() -> spinner.getCount() > 1 && "Select Relation".equals(spinner.getItemAtPosition(0)));
        spinner.setSelection(relation);
    }

    /** The row of the list that shows this text, once the list shows it. */
    protected View row(int listId, String label) {
        // A one-slot array lets the lambda hand back the row it finds.
        View[] hit = new View[1];
        waitFor(() -> {
            RecyclerView list = current.get().findViewById(listId);
            // The list is laid out again on each try, because rows can arrive later. The search
            // stops at the first row that shows the label.
            for (int i = 0; i < laidOutRows(listId) && hit[0] == null; i++) {
                if (shows(list.getChildAt(i), label)) hit[0] = list.getChildAt(i);
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    /** Taps the row that shows this text (on its list_item view, where it has one). */
    protected void clickRow(int listId, String label) {
        View row = row(listId, label);
        // Some rows have no list_item view, so the row itself is tapped instead.
        View target = row.findViewById(R.id.list_item);
        (target != null ? target : row).performClick();
        idle();
    }

    /** Opens a row's menu and picks the item, as the user taps it. */
    protected void menu(int listId, String label, int itemId) {
        row(listId, label).findViewById(R.id.menu_more_iv).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item's listener is called directly with the item, as a tap on it would call it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    /** The visible rows of a list, laid out. */
    protected int laidOutRows(int listId) {
        RecyclerView list = current.get().findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        // This is taller than JobHost.row's 4000 pixels, so more rows are counted. Rows beyond
        // 6000 pixels are never laid out or counted.
        list.layout(0, 0, 1080, 6000);
        return list.getChildCount();
    }

    /**
     * True when any TextView within the view shows exactly this text. Partial matches do not
     * count.
     */
    protected static boolean shows(View v, String label) {
        if (v instanceof TextView) return ((TextView) v).getText().toString().equals(label);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    /**
     * Opens a picker from the field, taps the row with this text and comes back with the choice.
     * As a user, it waits until the field shows and no "Please wait" covers the screen.
     */
    protected void choose(int fieldId, String label) {
        // The parent is taken before follow replaces current.
        ActivityController<? extends Activity> parent = current;
        waitFor(() -> view(fieldId).isShown());
        // A "Please wait" still showing could block or swallow the tap, so it must be gone first.
        settle();
        click(fieldId);
        follow(SelectionActivity.class);
        clickRow(R.id.country_rv, label);
        // The picker's result carries the choice back to the field.
        returnTo(parent, true);
    }

    /** Waits until no "Please wait" covers the screen. */
    protected static void settle() {
        // The latest ProgressDialog stays reported after it is dismissed, so isShowing decides
        // whether it still covers the screen.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
    }

    protected void waitForText(int id, String expected) {
        waitFor(() -> expected.equals(text(id)));
    }

    protected View view(int id) {
        View v = current.get().findViewById(id);
        // A wrong ID fails here, not as a NullPointerException later.
        assertNotNull(v);
        return v;
    }
}
