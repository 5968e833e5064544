package com.dorratia.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorratia.R;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.Utility;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens: sets the layout, binds the title bar text, then hands over to
 * onViewReady. Every screen is registered on the default EventBus while it is started, since the
 * controllers report only through EventBus.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected TextView titleToolbar;
    ProgressDialog progressDialog;
    /** The camera's picture, read back in the screen's onActivityResult (667). */
    protected Uri imageUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before titleToolbar is looked up, and tooBarSetting runs before
        // onViewReady, so subclasses can use titleToolbar in both.
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        titleToolbar = findViewById(R.id.titleToolbar);
        tooBarSetting();
        onViewReady(savedInstanceState, getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws when asked to register an object with no @Subscribe methods, so every
        // subclass needs at least one. The check prevents registering the same object twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        // Events posted while the screen is stopped are not delivered to it.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    protected abstract int getContentView();

    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
    }

    protected void tooBarSetting() {
    }

    /**
     * Source chooser for a new photo (the profile picture, a document's side). The PDF option in
     * the shared dialog layout is hidden because only images are accepted here.
     */
    protected void openDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog_box);
        dialog.setTitle(getResources().getString(R.string.select_image_from));

        // full-width, wrap-content window size for the dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        Button btnCrossPanel = dialog.findViewById(R.id.cancel);
        btnCrossPanel.setOnClickListener(view -> dialog.dismiss());

        dialog.findViewById(R.id.Gallery).setOnClickListener(view -> {
            dialog.dismiss();

            // On API 33 and above the system photo picker is used, under the Android 13 storage
            // permission check, and the older gallery path is never reached.
            if (Build.VERSION.SDK_INT >= 33) {

                if (Utility.checkStoragePermission13(this)) {
                    Navigate.goToPhotoPicker(this);
                } else {
                    Utility.readExPermissionDialog13(this);
                }
                return;
            }

            if (Utility.checkExternalStoragePermission(this)) {
                Navigate.goToGalleryActivity(this);  // Update Profile Picture from gallery
            } else {
                Utility.readExPermissionDialog(this);
            }
        });

        dialog.findViewById(R.id.Camera).setOnClickListener(view -> {
            dialog.dismiss();
            // check camera permission
            if (Utility.checkCameraPermission(this)) {  // Update Profile Picture from camera
                // The returned URI is kept in the field because the camera result in
                // onActivityResult reads it back; if the activity is recreated in between, the
                // field is lost.
                imageUri = Utility.dispatchTakePictureIntent(this);
            } else {
                Utility.cameraPermissionDialog(this);
            }
        });

        dialog.findViewById(R.id.pdfFile).setVisibility(View.GONE);

        dialog.show();
        // Attributes are applied after show(), once the dialog window exists.
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * One dialog is reused, so a second call while it shows only changes the message.
     */
    protected void showDialog(String message) {
        // Created on first use and not cancellable, so only hideDialog removes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        // Not shown once the activity is finishing, because its window may already be going away.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    protected void hideDialog() {
        // Does nothing if no dialog was ever shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
