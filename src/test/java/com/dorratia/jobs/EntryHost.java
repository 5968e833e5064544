package com.dorratia.jobs;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.dorratia.AppTest;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the sign-up and sign-in tests add to the host: the status dialog read and answered.
 */
public abstract class EntryHost extends AppTest {

    /** Waits for the status dialog (not the progress one), presses OK and returns its message. */
    protected String answerDialog() {
        // ProgressDialog is also an AlertDialog, so it is ruled out, or the "Please wait" would be
        // answered instead.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the OK click handler before the message is returned.
        idle();
        return message;
    }
}
