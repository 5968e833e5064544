/*
 * Lists the user's support complaints and opens the chat for one or starts a new one. onViewReady
 * shows a wait dialog and requests the list through UtilsController. listResponse, an event-bus
 * subscriber, fills the RecyclerView and records whether any complaint is still open, and onClick
 * uses that to block adding another. The list reloads when any started activity returns, after a
 * successful CreateComplaintRes and on a "com.dorratia.NEW_MESSAGE_INTENT" broadcast. Back always
 * returns RESULT_OK.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.adapters.ComplaintListAdapter;
import com.dorratia.apiResponse.AppUtils.ComplaintListRes;
import com.dorratia.apiResponse.AppUtils.CreateComplaintRes;
import com.dorratia.controller.UtilsController;
import com.dorratia.models.AppComplaint;
import com.dorratia.receiver.MessageReceiver;
import com.dorratia.utilities.Constants;
import com.dorratia.utilities.CustomDialog;
import com.dorratia.utilities.Navigate;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ComplaintListActivity extends BaseActivity implements View.OnClickListener, ComplaintListAdapter.ClickListener {

    public static final int CODE=3166;
    /**
     * Forwarded to the add-complaint screen; stays 0 when there are no extras.
     */
    private int paymentId=0;
    Button add_new_complaint;
    ImageView back_btn_iv;
    RecyclerView complaint_recycler_view;
    Activity mContext;
    /**
     * Assigned only on a successful, non-empty response. It is the same list the adapter shows, so
     * itemClicked can index it by adapter position.
     */
    List<AppComplaint> complaintList;
    UtilsController utilsController;
    LinearLayout no_item_ll;
    boolean refreshRequired=false;
    /**
     * True while any listed complaint has status "Open"; onClick checks it before allowing a new
     * complaint.
     */
    boolean isActiveTicket=false;
    MessageReceiver messageReceiver;
    IntentFilter intentFilter;
    @Override
    protected int getContentView() {
        return R.layout.activity_complaint_list;
    }

    @Override
    protected void tooBarSetting() {


    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext=this;
        utilsController=new UtilsController(this);
        initView();
        titleToolbar.setText("Support Log");

        if(getIntent().getExtras()!=null){
            paymentId=getIntent().getIntExtra("payment_id",0);
        }

        // The dialog is closed by listResponse or error, whichever event arrives.
        showDialog("Please wait...");
        utilsController.getComplaintList();
        initMessageBroadcastReceiver();
    }

    private void initView() {
        complaint_recycler_view=findViewById(R.id.complaint_recycler_view);
        add_new_complaint=findViewById(R.id.add_new_complaint);
        no_item_ll=findViewById(R.id.no_item_ll);
        titleToolbar=findViewById(R.id.titleToolbar);
        back_btn_iv=findViewById(R.id.back_btn_iv);
        add_new_complaint.setOnClickListener(this);
        back_btn_iv.setOnClickListener(this);
    }



    @Subscribe
    public void listResponse(ComplaintListRes res){
        hideDialog();

        // A non-success code keeps the previous list and isActiveTicket as they were.
        if(res.getResult().getCode()==Constants.SUCCESS_CODE){
            // Reset before the scan, so a reload where nothing is open any more allows new
            // complaints again, and so does an empty list.
            isActiveTicket=false;
            if(res.getData()!=null && res.getData().size()>0){
                no_item_ll.setVisibility(View.GONE);
                complaint_recycler_view.setVisibility(View.VISIBLE);
                complaintList=res.getData();

                // Any complaint with status "Open" blocks new complaints. Each reload sets the
                // flag anew.
                for(int i=0;i<complaintList.size();i++){
                    if(complaintList.get(i).getStatus().equalsIgnoreCase("Open")){
                        isActiveTicket=true;
                    }
                }
                ComplaintListAdapter adapter = new ComplaintListAdapter(mContext,res.getData());
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                complaint_recycler_view.setLayoutManager(layoutManager);
                complaint_recycler_view.setAdapter(adapter);
                adapter.setClickListener(ComplaintListActivity.this);

            }else {

                // complaintList keeps its previous value here, but the hidden RecyclerView gives
                // no positions to click.
                no_item_ll.setVisibility(View.VISIBLE);
                complaint_recycler_view.setVisibility(View.GONE);
            }
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.add_new_complaint:
                if(isActiveTicket){
                    CustomDialog.statusDialog(30,"You already have an active complaint please select complaint to talk with support team",mContext,null);
                }else{
                    Navigate.goToAddComplaintActivity(mContext,paymentId);
                }
                break;

            case R.id.back_btn_iv:
                onBackPressed();
                break;
        }

    }



    @Subscribe
    public void error(Throwable throwable){
        hideDialog();
    }

    /**
     * Only a success code triggers a reload of the list; the dialog is closed either way.
     */
    @Subscribe
    public void addMesage(CreateComplaintRes res){
        hideDialog();
        if(res.getResult().getCode()==Constants.SUCCESS_CODE){
            utilsController.getComplaintList();
        }
    }

    /**
     * Always reports RESULT_OK with no data, so the caller gets OK even when itemClicked did not
     * set it.
     */
    @Override
    public void onBackPressed() {
            setResult(Activity.RESULT_OK);
            super.onBackPressed();
    }

    @Override
    public void itemClicked(View view, int position) {

            Navigate.goToComplaintChatActivity(mContext,
                   complaintList.get(position).getComplaintId(),
                   complaintList.get(position).getComplaintType(),
                   complaintList.get(position).getBody(),
                   complaintList.get(position).getStatus(),
                   complaintList.get(position).getSenderUserType(),
                   complaintList.get(position).getIsReadAdmin()
            );

            // Sets an OK result when the opened complaint was marked unread by the sender ("0").
            if(complaintList.get(position).getIsReadSender().equals("0")){
                setResult(Activity.RESULT_OK, new Intent());
            }

    }

    /**
     * Reloads after every returning activity, whatever the request or result code, so changes made
     * in the chat or add screen show up.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        utilsController.getComplaintList();

    }

    /**
     * Same receiver setup as the chat screen: registered on API 26 and above only, not exported,
     * and each broadcast reloads the complaint list.
     */
    private void initMessageBroadcastReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.dorratia.NEW_MESSAGE_INTENT");

            messageReceiver = new MessageReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    super.onReceive(context, intent);
                    utilsController.getComplaintList();

                }
            };
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the version check used at registration, so only a registered receiver is
        // unregistered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            unregisterReceiver(messageReceiver);
    }
}
