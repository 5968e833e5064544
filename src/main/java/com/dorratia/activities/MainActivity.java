package com.dorratia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratia.R;
import com.dorratia.apiResponse.AppUser.UserDashboardRes;
import com.dorratia.controller.UserController;
import com.dorratia.receiver.MessageReceiver;
import com.dorratia.utilities.AppAnimation;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements View.OnClickListener{
    Activity mContext;
    SharedPreferenceManager app_sp;
    LinearLayout documents_ll, transaction_list_ll, recipient_ll, create_transaction_ll, today_rate_ll, dashboard_notification_badge_ll;
    CircleImageView user_image, user_image_db;
    TextView user_id_tv, user_name_tv;
    ImageView  menu_iv, support_image, today_rate_icon;
    boolean doubleBackToExitPressedOnce = false;
    UserController userController;
    MessageReceiver messageReceiver;
    IntentFilter intentFilter;

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        userController = new UserController(this);
        app_sp = new SharedPreferenceManager(mContext);
        initViews();
        showDialog("Please wait...");
        userController.getDashboardData();
        AppAnimation.rotateTodayRateIcon(today_rate_icon);
        initMessageBroadcastReceiver();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected void tooBarSetting() {


    }

    @Subscribe
    public void error(Throwable throwable) {
        hideDialog();
    }

    private void initViews() {
        Typeface typeface = Utility.getCustomFont(mContext, 1);
        support_image = findViewById(R.id.support_image);
        user_image_db = findViewById(R.id.user_image_db);
        user_name_tv = findViewById(R.id.user_name_tv);
        user_id_tv = findViewById(R.id.user_id_tv);
        today_rate_icon = findViewById(R.id.today_rate_icon);
        dashboard_notification_badge_ll = findViewById(R.id.dashboard_notification_badge_ll);
        user_name_tv.setTypeface(typeface);
        user_id_tv.setTypeface(typeface);
        documents_ll = findViewById(R.id.documents_ll);
        transaction_list_ll = findViewById(R.id.transaction_list_ll);
        recipient_ll = findViewById(R.id.recipient_ll);
        create_transaction_ll = findViewById(R.id.create_transaction_ll);
        today_rate_ll = findViewById(R.id.today_rate_ll);
        menu_iv = findViewById(R.id.ic_menu_thin);
        documents_ll.setOnClickListener(this);
        transaction_list_ll.setOnClickListener(this);
        recipient_ll.setOnClickListener(this);
        create_transaction_ll.setOnClickListener(this);
        user_image_db.setOnClickListener(this);
        support_image.setOnClickListener(this);
        today_rate_ll.setOnClickListener(this);
        menu_iv.setOnClickListener(this);

        //Zoom in animation on all user op option
        AppAnimation.ZoomInAnimation((LinearLayout) create_transaction_ll.getParent(), mContext);
        AppAnimation.ZoomInAnimation((LinearLayout) recipient_ll.getParent(), mContext);
        AppAnimation.ZoomInAnimation((LinearLayout) transaction_list_ll.getParent(), mContext);
        AppAnimation.ZoomInAnimation((LinearLayout) documents_ll.getParent(), mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.documents_ll: {
                Navigate.goToDocumentListActivity(mContext);
                break;
            }
            case R.id.transaction_list_ll: {
                Navigate.goToTransactionListActivity(mContext);
                break;
            }
            case R.id.recipient_ll: {
                Navigate.goToRecipientListActivity(mContext);
                break;
            }
            case R.id.create_transaction_ll: {
                if(Utility.canStartTransaction(mContext))
                    Navigate.goToCreateTransActivity(mContext);
                break;
            }

            case R.id.today_rate_ll: {
                Navigate.goToTodayRateActivity(mContext, true);
                break;
            }
            case R.id.support_image: {
                Navigate.goToComplaintListActivity(mContext);
                break;
            }
            case R.id.ic_menu_thin: {
                Navigate.goToAccountActivity(mContext);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            userController.getDashboardData();
        }
    }

    @Subscribe
    public void response(UserDashboardRes res) {
        hideDialog();
        AppAnimation.slideInFromRight(user_name_tv,mContext);
        AppAnimation.slideInFromLeft(user_id_tv,mContext);
        user_name_tv.setText(res.getData().getFullName());
        user_id_tv.setText("Customer ID # " + res.getData().getCustomerID());
        app_sp.putInt("document_count",res.getDashboard().getTotalIDoc());
        String imageUrl = app_sp.getString("user_photo");
        setNotificationCount(res.getDashboard().getTotalUnreadMessages());
        if(imageUrl != null && !imageUrl.equals("")) {
            Picasso.get().load(imageUrl).placeholder(R.drawable.user_image).into(user_image_db);
        }

    }

    private void initMessageBroadcastReceiver(){
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.dorratia.NEW_MESSAGE_INTENT");
        messageReceiver = new MessageReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                userController.getDashboardData();
            }
        };
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiCompatHelper.registerReceiver(this,messageReceiver,intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            unregisterReceiver(messageReceiver);
    }

    public void setNotificationCount(int count){
        if(count > 0){
            dashboard_notification_badge_ll.setVisibility(View.VISIBLE);
            if(count > 99){
                ((TextView)dashboard_notification_badge_ll.getChildAt(0)).setText("99+");
            }else {
                ((TextView)dashboard_notification_badge_ll.getChildAt(0)).setText(count + "");
            }

        }else{
            dashboard_notification_badge_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Utility.toastShort(mContext, "Please click back again to exit");
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

}
