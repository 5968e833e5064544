/*
 * Loads the user's transactions through TransController, always requesting with 0, and shows
 * either the list or an empty-state layout. Row clicks are told apart by the id of the clicked
 * view: the row opens the details, and the menu icon opens a complaint request with the payment
 * ID. When that screen returns RESULT_OK under AddComplaintActivity.CODE, the same load runs again
 * and response rebuilds the adapter.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.adapters.TransactionListAdapter;
import com.dorratia.apiResponse.AppTrans.TransListRes;
import com.dorratia.controller.TransController;
import com.dorratia.models.AppTrans;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.Utility;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The user's transactions with their status. A row opens the details; the menu icon opens a cancel
 * request for that payment, and a created request reloads the list.
 */
public class TransactionListActivity extends BaseActivity implements TransactionListAdapter.ClickListener, View.OnClickListener {
    Activity mContext;
    RecyclerView trans_list_rv;
    LinearLayout no_item_ll;
    ImageView back_btn_iv;
    /**
     * Maps a clicked position back to its transaction; it is replaced only when a non-empty list
     * arrives.
     */
    List<AppTrans> transList;
    TransController transController;

    @Override
    protected int getContentView() {
        return R.layout.activity_transaction_list;
    }

    @Override
    protected void tooBarSetting() {

    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        transController = new TransController(mContext);

        trans_list_rv = findViewById(R.id.trans_list_rv);
        no_item_ll = findViewById(R.id.no_item_ll);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        titleToolbar.setText("Transactions");
        titleToolbar.setTypeface(Utility.getCustomFont(mContext, 1));
        back_btn_iv.setOnClickListener(this);

        showDialog("Please wait...");
        transController.getTransactionList(0);
    }

    /**
     * Codes 0 and 102 both arrive here, so the list may be null or empty.
     */
    @Subscribe
    public void response(TransListRes res) {
        hideDialog();
        // A null list and an empty list both lead to the empty-state layout, and transList is left
        // as it was.
        if (res.getData() != null && res.getData().size() > 0) {
            transList = res.getData();
            no_item_ll.setVisibility(View.GONE);
            trans_list_rv.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are created on every load, including the reload
            // after a request.
            TransactionListAdapter adapter = new TransactionListAdapter(mContext, transList);
            trans_list_rv.setLayoutManager(new LinearLayoutManager(mContext));
            trans_list_rv.setAdapter(adapter);
            adapter.setClickListener(this);
        } else {
            trans_list_rv.setVisibility(View.GONE);
            no_item_ll.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void error(Throwable throwable) {
        // Only the wait dialog closes and nothing is hidden or shown, so a failed reload keeps the
        // last list on screen.
        hideDialog();
    }

    @Override
    public void itemClicked(View view, int position) {
        // NO_POSITION means the row is no longer bound to an item, so there is nothing to read.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        switch (view.getId()) {
            case R.id.list_item:
                Navigate.goToTransDetailsActivity(mContext, transList.get(position));
                break;
            case R.id.menu_icon_iv:
                Navigate.goToAddComplaintActivity(mContext, transList.get(position).getPaymentID(), true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn_iv) {
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed request triggers a reload; a cancelled one leaves the list as it is.
        if (requestCode == AddComplaintActivity.CODE && resultCode == RESULT_OK) {
            showDialog("Please wait...");
            transController.getTransactionList(0);
        }
    }
}
