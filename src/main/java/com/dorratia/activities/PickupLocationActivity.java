/*
 * Shows how much cash must be brought in and by when, then lists pickup locations fetched from the
 * server. onViewReady reads the AppTrans parcel from the intent, builds a highlighted amount
 * sentence and a deadline label, shows a progress dialog and asks UtilsController for locations.
 * The answer arrives as an EventBus event: locations fills the RecyclerView or shows the empty
 * view, and error only clears the dialog. Tapping a row opens a map for that location's address.
 * Back and the close icon go to the previous screen or to the dashboard, depending on
 * is_from_list.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.adapters.PickUpLocationListAdapter;
import com.dorratia.apiResponse.PickUpLocationRes;
import com.dorratia.controller.UtilsController;
import com.dorratia.models.AppTrans;
import com.dorratia.models.PickUpLocation;
import com.dorratia.utilities.Navigate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PickupLocationActivity extends BaseActivity implements PickUpLocationListAdapter.ClickListener, View.OnClickListener {

    Activity mContext;

    UtilsController utilsController;

    RecyclerView list_rv;
    TextView day_tv, val1, time_tv, trans_id;
    ImageView back_btn_iv;
    List<PickUpLocation> locationList;
    LinearLayout no_item_ll;
    public static final int ACTIVITY_CODE = 8795;
    boolean isFromList = false;
    AppTrans appTrans;

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        utilsController = new UtilsController(this);
        initView();
        // Without extras the header texts stay as the layout defines them, but the location
        // request below still runs.
        if (getIntent().getExtras() != null) {
            isFromList = getIntent().getBooleanExtra("is_from_list", false);
            int color = mContext.getResources().getColor(R.color.app_first_color);

            appTrans = getIntent().getParcelableExtra("Transactions");
            SpannableString spannable = new SpannableString("Bring ");
            SpannableString value = new SpannableString(appTrans.getPayInAmount() + " " + appTrans.getSendingCurrency());
            SpannableString value2 = new SpannableString(" cash and your identification document to a participating location");
            // Only the amount and currency part is enlarged by 10% and tinted; the rest of the
            // sentence keeps the default style. For example, amount 50 and currency GBP reads
            // "Bring 50 GBP cash and your identification document…".
            value.setSpan(new RelativeSizeSpan(1.1f), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            value.setSpan(new ForegroundColorSpan(color), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String paymentTime = appTrans.getPaymentTime();
            String date = appTrans.getPaymentDate() + " " + paymentTime;
            String deadlineDay = deadlineDayLabel(date);
            day_tv.setText(deadlineDay);
            // The deadline is 24 h after the payment, so its time of day is the payment time.
            time_tv.setText(paymentTime);
            CharSequence payInText = TextUtils.concat(spannable, value, value2);
            val1.setText(payInText);
            trans_id.setText("Payment No. " + appTrans.getPaymentNumber());
        }
        // The dialog is shown before the request so that either EventBus handler, locations or
        // error, can hide it when the reply arrives.
        showDialog("Please wait...");
        utilsController.getPickupLocation();
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss" text and returns "Tomorrow", "Today", an empty string or
     * "Date: dd-MM-yyyy" for the payment. Parsing and formatting use the device's default time
     * zone and locale.
     */
    private String deadlineDayLabel(String date) {
        String day = "";
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatTime = new SimpleDateFormat("hh:mm:ss a");

        try {
            Date paymentDate = format.parse(date);

            Date deadline = format.parse(date);
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, which is one day. The product fits in an int
            // before it is added to the long timestamp.
            long deadlineTime = deadline.getTime() + (24 * 60 * 60 * 1000);
            deadline.setTime(deadlineTime);

            // Inside the 24-hour window only day-of-month strings are compared. Paid at 22:00 and
            // checked at 23:00 the same day gives "Tomorrow"; checked at 08:00 the next day gives
            // "Today". Both ends of the window are exclusive.
            if (currentTime.before(deadline) && currentTime.after(paymentDate)) {

                String paymentDay = new SimpleDateFormat("dd").format(paymentDate);
                String deadlineDay = new SimpleDateFormat("dd").format(deadline);
                String today = new SimpleDateFormat("dd").format(currentTime);

                if (paymentDay.equals(today)) {
                    day = "Tomorrow";
                } else if (deadlineDay.equals(today)) {
                    day = "Today";
                }
            } else {
                // Before the payment time or after the deadline, the label shows the payment date
                // rather than the deadline date.
                day = "Date: "+new SimpleDateFormat("dd-MM-yyyy").format(paymentDate);
            }
            return day;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException, so unparseable input gives an empty day label.
        return "";
    }

    private void initView() {
        list_rv = findViewById(R.id.list_rv);
        time_tv = findViewById(R.id.time_tv);
        day_tv = findViewById(R.id.day_tv);
        val1 = findViewById(R.id.val1);
        trans_id = findViewById(R.id.trans_id);
        no_item_ll = findViewById(R.id.no_item_ll);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        back_btn_iv.setOnClickListener(this);
        // The back arrow is swapped for a close icon but still routes through onBackPressed via
        // onClick.
        back_btn_iv.setImageResource(R.drawable.ic_close);
    }

    @Override
    protected void tooBarSetting() {

    }

    @Subscribe
    public void error(Throwable throwable) {
        hideDialog();
    }

    /**
     * A null or empty list shows the empty-state view.
     */
    @Subscribe
    public void locations(PickUpLocationRes pickUpLocationRes) {
        hideDialog();
        if (pickUpLocationRes.getData() != null && pickUpLocationRes.getData().size() > 0) {
            // The list is stored only when it is non-empty, so itemClicked indexes the same list
            // the adapter displays.
            locationList = pickUpLocationRes.getData();
            no_item_ll.setVisibility(View.GONE);
            list_rv.setVisibility(View.VISIBLE);
            PickUpLocationListAdapter adapter = new PickUpLocationListAdapter(mContext, pickUpLocationRes.getData());
            list_rv.setLayoutManager(new LinearLayoutManager(mContext));
            list_rv.setAdapter(adapter);
            adapter.setClickListener(this);
        } else {
            no_item_ll.setVisibility(View.VISIBLE);
            list_rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void itemClicked(View view, int position) {
        // Joins house number, street address, post code and city with single spaces into one
        // string for the map screen. Any null part appears as the text "null".
        String address = locationList.get(position).getHouseNo() + " "
                + locationList.get(position).getAddress() + " "
                + locationList.get(position).getPostCode() + " "
                + locationList.get(position).getCity();
        Navigate.goToGoogleMapActivity(mContext, address);
    }

    @Override
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Opened from the list, back behaves normally. When is_from_list is false or missing, back
        // goes to the dashboard instead.
        if (isFromList) {
            super.onBackPressed();
        } else Navigate.goToDashBoard(mContext);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pickup_location;
    }
}
