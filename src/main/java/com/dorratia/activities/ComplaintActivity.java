/*
 * Shows the chat thread of one support complaint and sends new messages into it. onViewReady reads
 * the complaint's id, title, details, status and sender type from the launching intent, fills the
 * header and asks UtilsController for the chat list. The @Subscribe handlers receive the event-bus
 * results and rebuild the RecyclerView or restore the send controls. Sending calls createChat, and
 * both its success and error handlers request the chat list again, as does a broadcast receiver
 * for "com.dorratia.NEW_MESSAGE_INTENT". refreshRequired is set when complaintType is "5" and
 * makes onBackPressed return RESULT_OK to the caller.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.adapters.ComplaintChatListAdapter;
import com.dorratia.apiResponse.AppUtils.ChatListRes;
import com.dorratia.apiResponse.MyAppResult;
import com.dorratia.controller.UtilsController;
import com.dorratia.models.AppChat;
import com.dorratia.models.AppComplaintChat;
import com.dorratia.receiver.MessageReceiver;
import com.dorratia.utilities.Constants;
import com.dorratia.utilities.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ComplaintActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Request code that onActivityResult matches before it reads a chosen complaint type.
     */
    public static final int CODE = 3366;
    private int paymentId = 0;
    private int complaintId = 0;
    /**
     * Holds a digit string "1" to "6" after onActivityResult maps a name, or the spinner's trimmed
     * item text after onItemSelected; only the exact value "5" sets refreshRequired.
     */
    private String complaintType = "";
    RecyclerView chat_recycler_view;
    EditText message_et;
    ImageView back_btn_iv;
    Activity mContext;
    TextView no_item_tv;
    UtilsController utilsController;
    LinearLayout type_message_area;
    LinearLayout complaint_close_area;
    /**
     * Read only by onBackPressed, which reports RESULT_OK to the caller when this is true.
     */
    boolean refreshRequired = false;
    TextView details;
    Spinner complaint_type_sp;
    RelativeLayout send_button;
    ProgressBar progress_bar;
    ImageView send_image_button;
    /**
     * Complaint body from the intent; listResponse shows it as a message bubble of its own.
     */
    String detailsStr = "";
    RelativeLayout sending_payment_method_rl;
    /**
     * Sender type from the intent; listResponse treats "" and "0" differently when it builds the
     * details bubble.
     */
    String complaint_sender_user_type = "";
    String isReadAdmin = "";
    MessageReceiver messageReceiver;
    IntentFilter intentFilter;

    @Override
    protected int getContentView() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void tooBarSetting() {


    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        utilsController = new UtilsController(mContext);
        initView();
        initMessageBroadcastReceiver();

        // Without extras nothing is read and no chat list is requested, so the screen keeps its
        // layout defaults.
        if (getIntent().getExtras() != null) {
            paymentId = getIntent().getIntExtra("payment_id", 0);
            complaintId = getIntent().getIntExtra("complaint_id", 0);
            detailsStr = getIntent().getStringExtra("complaint_details");
            String title = getIntent().getStringExtra("complaint_title");
            // Turns the stored type code into a readable label for the toolbar title.
            title = selectType(title);
            titleToolbar.setText(title);
            details.setText(getIntent().getStringExtra("complaint_details"));
            String complaintStatus = getIntent().getStringExtra("complaint_status");
            complaint_sender_user_type = getIntent().getStringExtra("complaint_sender_user_type");
            isReadAdmin = getIntent().getStringExtra("is_read_admin");
            // A closed complaint hides the message input and shows the closed notice instead; the
            // match ignores case, so "close" and "CLOSE" also count.
            if (complaintStatus.equalsIgnoreCase("Close")) {
                type_message_area.setVisibility(View.GONE);
                complaint_close_area.setVisibility(View.VISIBLE);
            }

            // 0 is also the default when "payment_id" is absent, so a complaint with no payment
            // hides the payment section.
            if (paymentId == 0) {
                sending_payment_method_rl.setVisibility(View.GONE);
            }
            // The reply arrives later in listResponse, or in error if the request fails.
            utilsController.getChatList(complaintId);
        }
    }

    /**
     * Binds the views and click listeners; onViewReady calls it before reading extras because it
     * then writes into details and titleToolbar.
     */
    private void initView() {
        chat_recycler_view = findViewById(R.id.chat_recycler_view);
        message_et = findViewById(R.id.message_et);
        no_item_tv = findViewById(R.id.no_item_tv);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        type_message_area = findViewById(R.id.type_message_area);
        complaint_close_area = findViewById(R.id.complaint_close_area);
        details = findViewById(R.id.details);
        titleToolbar = findViewById(R.id.titleToolbar);
        complaint_type_sp = findViewById(R.id.complaint_type_tv);
        send_button = findViewById(R.id.send_button);
        send_image_button = findViewById(R.id.send_image_button);
        progress_bar = findViewById(R.id.progress_bar);
        sending_payment_method_rl = findViewById(R.id.sending_payment_method_rl);
        send_button.setOnClickListener(this);
        findViewById(R.id.complaint_type_ll).setOnClickListener(this);
        complaint_type_sp.setOnItemSelectedListener(this);
        back_btn_iv.setOnClickListener(this);

    }

    /**
     * Builds one extra message from the complaint details, dated with today's day and sent as "0"
     * when no sender type was given. On success with messages, it is put first only when the
     * sender type is exactly "0", and the list scrolls to the last item; with null or empty data
     * it is the only bubble. A non-success code leaves the current list untouched.
     */
    @Subscribe
    public void listResponse(ChatListRes res) {
        AppComplaintChat chat=new AppComplaintChat();

        if (complaint_sender_user_type.equals("")) {

            chat.setSenderUserType("0");
        } else {
            chat.setSenderUserType(complaint_sender_user_type);
        }

        chat.setMessageBody(detailsStr);

        // Uses the device's default time zone, so each rebuild dates the details bubble with the
        // current day rather than when the complaint was filed.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = dateFormat.format(Calendar.getInstance().getTime());
        chat.setAddedDate(formattedDate);

        if (res.getResult().getCode() == Constants.SUCCESS_CODE) {
            if (res.getData() != null && res.getData().size() > 0) {

                // With sender type "" the bubble is marked "0" but is not inserted here; with "0"
                // it goes in at index 0. The server's list object is modified in place.
                if(complaint_sender_user_type.equals("0")) {
                    res.getData().add(0, chat);
                }
                no_item_tv.setVisibility(View.GONE);
                chat_recycler_view.setVisibility(View.VISIBLE);
                ComplaintChatListAdapter adapter = new ComplaintChatListAdapter(mContext, res.getData());
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                // Scrolls to the newest message: with 5 messages it moves to position 4.
                layoutManager.scrollToPosition(res.getData().size()-1);
                chat_recycler_view.setLayoutManager(layoutManager);
                chat_recycler_view.setAdapter(adapter);

            } else {
                // Null or empty data still shows the complaint details as a single bubble, so the
                // "no items" text stays hidden.
                List<AppComplaintChat> chatList=new ArrayList<>();
                chatList.add(chat);
                no_item_tv.setVisibility(View.GONE);
                chat_recycler_view.setVisibility(View.VISIBLE);
                ComplaintChatListAdapter adapter = new ComplaintChatListAdapter(mContext, chatList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                chat_recycler_view.setLayoutManager(layoutManager);
                chat_recycler_view.setAdapter(adapter);
            }
        }
    }

    /**
     * Tests the digits 1 to 6 in that order with contains, so the first digit present wins: "12"
     * becomes "Name Change". A string with none of these digits comes back unchanged.
     */
    private String selectType(String sType){
        if (sType.contains("1")) {
            sType = "Name Change";
        } else if (sType.contains("2")) {
            sType = "Urgent";
        } else if (sType.contains("3")) {
            sType = "Delay in Payment";
        } else if (sType.contains("4")) {
            sType = "Remarks";
        } else if (sType.contains("5")) {
            sType = "Cancel Transaction";
        } else if (sType.contains("6")) {
            sType = "Others";
        }
        return sType;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_btn_iv:
                onBackPressed();
                break;


            // A message that is blank after trimming only shows a toast. Otherwise the progress
            // bar replaces the send icon until addMesage or error swaps them back.
            case R.id.send_button:
                if (message_et.getText().toString().trim().equals("")) {
                    Utility.toastShort(mContext, "Type your message");
                } else {
                    String messageBody = message_et.getText().toString().trim();
                    progress_bar.setVisibility(View.VISIBLE);
                    send_image_button.setVisibility(View.INVISIBLE);
                    AppChat chat = new AppChat();
                    chat.setMessageBody(messageBody);
                    chat.setComplaintId(complaintId);
                    // The result arrives in addMesage on a response or in error on a failure.
                    utilsController.createChat(chat);
                    Utility.hideKeyboard(mContext);
                }
                break;
        }
    }


    /**
     * Runs for any Throwable event posted on the bus. It restores the send controls, reloads the
     * chat and clears the typed text, even though the send may have failed.
     */
    @Subscribe
    public void error(Throwable throwable) {
        progress_bar.setVisibility(View.INVISIBLE);
        send_image_button.setVisibility(View.VISIBLE);
        utilsController.getChatList(complaintId);
        if (complaintType.equals("5")) {
            refreshRequired = true;
        }
        message_et.setText("");
        hideDialog();
    }

    /**
     * Only a success code clears the input and reloads the chat; on other codes the typed text
     * stays so it can be sent again.
     */
    @Subscribe
    public void addMesage(MyAppResult res) {
        hideDialog();
        progress_bar.setVisibility(View.INVISIBLE);
        send_image_button.setVisibility(View.VISIBLE);
        if (res.getResult().getCode() == Constants.SUCCESS_CODE) {
            if (complaintType.equals("5")) {
                refreshRequired = true;
            }
            utilsController.getChatList(complaintId);
            message_et.setText("");
        }
    }


    /**
     * Acts only on RESULT_OK for request CODE with list_type_key 12, and maps the chosen name back
     * to the digit selectType decodes: "Cancel Transaction" becomes "5". A name matching none
     * keeps its raw text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE:
                    int type = data.getIntExtra("list_type_key", 0);
                    if (type == 12) {
                        complaintType = data.getStringExtra("Complaint_type");
                        if (complaintType.contains("Name Change")) {
                            complaintType = "1";
                        } else if (complaintType.contains("Urgent")) {
                            complaintType = "2";
                        } else if (complaintType.contains("Delay in Payment")) {
                            complaintType = "3";
                        } else if (complaintType.contains("Remarks")) {
                            complaintType = "4";
                        } else if (complaintType.contains("Cancel Transaction")) {
                            complaintType = "5";
                        } else if (complaintType.contains("Others")) {
                            complaintType = "6";
                        }

                    }
                    break;
            }

        }
    }


    /**
     * When refreshRequired is false the result is left as already set, which is RESULT_CANCELED
     * unless something else set one.
     */
    @Override
    public void onBackPressed() {
        if (refreshRequired) {
            setResult(Activity.RESULT_OK, new Intent());
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stores the spinner's text itself, not a digit, so a later "5" check compares against that
     * text.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        complaintType = complaint_type_sp.getSelectedItem().toString().trim();

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    /**
     * The receiver is registered only on API 26 and above, with RECEIVER_NOT_EXPORTED so
     * broadcasts from other apps are not delivered; on older versions no live refresh happens.
     */
    private void initMessageBroadcastReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.dorratia.NEW_MESSAGE_INTENT");

        messageReceiver = new MessageReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                // Each broadcast reloads the whole thread for this complaint; the intent's
                // contents are not read.
                utilsController.getChatList(complaintId);

            }
        };
        // This version check has to match the one in onDestroy, so that only a registered receiver
        // is ever unregistered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the receiver that initMessageBroadcastReceiver registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            unregisterReceiver(messageReceiver);
    }
}
