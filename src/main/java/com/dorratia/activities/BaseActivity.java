package com.dorratia.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorratia.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens: sets the layout, binds the title bar text, then hands over to
 * onViewReady. Every screen is registered on the default EventBus while it is started, since the
 * controllers report only through EventBus.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected TextView titleToolbar;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        titleToolbar = findViewById(R.id.titleToolbar);
        tooBarSetting();
        onViewReady(savedInstanceState, getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    protected abstract int getContentView();

    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
    }

    protected void tooBarSetting() {
    }

    /**
     * One dialog is reused, so a second call while it shows only changes the message.
     */
    protected void showDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    protected void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
