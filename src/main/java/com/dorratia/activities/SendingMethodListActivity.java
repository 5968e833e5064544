/*
 * Shows the pay-in methods fetched through UtilsController and returns the one chosen. The code
 * passed in under "sending_method" marks the current choice. response gives it to the adapter and
 * preselects the matching method, so confirm works without a new tap. A tap replaces
 * selectedMethod, and confirm refuses while nothing is selected.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.adapters.SendingMethodListAdapter;
import com.dorratia.apiResponse.AppSendingMethod;
import com.dorratia.apiResponse.SendingMethodRes;
import com.dorratia.controller.UtilsController;
import com.dorratia.utilities.Utility;

import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the pay-in methods of the user's country. A tap moves the tick; confirm returns the chosen
 * AppSendingMethod under "sending_method" (request code 337).
 */
public class SendingMethodListActivity extends BaseActivity implements SendingMethodListAdapter.ClickListener, View.OnClickListener {
    Activity mContext;
    RecyclerView sending_method_rv;
    LinearLayout no_item_ll;
    ImageView back_btn_iv;
    Button confirm_btn;
    UtilsController utilsController;
    /**
     * Stays empty when no method was passed in.
     */
    String selectedCode = "";
    /**
     * Null until a row matches selectedCode or is tapped; confirm requires it to be set.
     */
    AppSendingMethod selectedMethod;

    @Override
    protected int getContentView() {
        return R.layout.activity_sending_method_list;
    }

    @Override
    protected void tooBarSetting() {

    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        utilsController = new UtilsController(mContext);
        // The adapter compares this code with each row, so it must not be null.
        if (getIntent().getStringExtra("sending_method") != null) {
            selectedCode = getIntent().getStringExtra("sending_method");
        }

        sending_method_rv = findViewById(R.id.sending_method_rv);
        no_item_ll = findViewById(R.id.no_item_ll);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        confirm_btn = findViewById(R.id.confirm_btn);
        titleToolbar.setText("Sending Method");
        titleToolbar.setTypeface(Utility.getCustomFont(mContext, 1));
        back_btn_iv.setOnClickListener(this);
        confirm_btn.setOnClickListener(this);

        showDialog("Please wait...");
        utilsController.getSendingMethod();
    }

    @Subscribe
    public void response(SendingMethodRes res) {
        hideDialog();
        // A null or empty list shows the empty-state layout instead of the list.
        if (res.getData() != null && res.getData().size() > 0) {
            for (int i = 0; i < res.getData().size(); i++) {
                // The loop does not stop at a match, so if several rows share the code the last
                // one is preselected.
                if (selectedCode.equals(res.getData().get(i).getPaymentMethodCode())) {
                    selectedMethod = res.getData().get(i);
                }
            }
            no_item_ll.setVisibility(View.GONE);
            SendingMethodListAdapter adapter = new SendingMethodListAdapter(mContext, res.getData(), selectedCode);
            sending_method_rv.setLayoutManager(new LinearLayoutManager(mContext));
            sending_method_rv.setAdapter(adapter);
            adapter.setClickListener(this);
        } else {
            no_item_ll.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void error(Throwable throwable) {
        hideDialog();
        // A failed request shows the same empty-state layout as an empty list.
        no_item_ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void itemClicked(View view, AppSendingMethod sendingMethod) {
        // Only the latest tap counts.
        selectedMethod = sendingMethod;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn_iv:
                onBackPressed();
                break;
            case R.id.confirm_btn:
                // A short toast is shown and the screen stays open.
                if (selectedMethod == null) {
                    Utility.toastShort(mContext, "Please select sending method");
                    return;
                }
                Intent data = new Intent();
                // The caller reads the chosen method back under the same key it used to pass in
                // the current code.
                data.putExtra("sending_method", selectedMethod);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
