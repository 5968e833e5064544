package com.dorratia.utilities;

import android.app.Activity;
import android.app.AlertDialog;

import com.dorratia.interfaces.DialogClick;

/**
 * Status dialog with one OK button. Codes: 31 success, 30 information, 32 and 34 error.
 */
public class CustomDialog {

    /**
     * The dialog cannot be cancelled, so the listener always runs once OK is pressed. It is
     * dismissed before the listener runs, because most listeners finish the activity.
     */
    public static void statusDialog(int statusCode, String message, Activity activity, final DialogClick listener) {
        // A dialog on a finishing activity can fail to show, so nothing is shown and the listener
        // does not run.
        if (activity.isFinishing()) {
            return;
        }
        String title;
        switch (statusCode) {
            case 31:
                title = "Success";
                break;
            case 30:
                title = "Information";
                break;
            case 32:
            case 34:
                title = "Error";
                break;
            default:
                // Any other code shows the dialog without a title.
                title = null;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    // A null listener is allowed; OK then only closes the dialog.
                    if (listener != null) {
                        listener.statusDialogButtonClick(true);
                    }
                })
                .show();
    }
}
