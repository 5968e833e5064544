/*
 * Shows the instructions for paying a transaction by bank transfer. The transaction arrives in the
 * launching intent, and its amount, currency and reference fill the screen. A request to
 * UtilsController fetches deposit bank details for the sending country, and the @Subscribe
 * handlers fill in the bank fields when a reply or an error arrives. The close button saves a
 * screenshot of screen_shot_ll once storage permission is held, and the permission callback
 * retries that capture. The back button returns to the previous screen or opens the dashboard,
 * depending on a flag from the intent.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorratia.R;
import com.dorratia.apiResponse.AppUtils.DepositBankRes;
import com.dorratia.controller.UtilsController;
import com.dorratia.models.AppTrans;
import com.dorratia.utilities.Constants;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.Utility;

import org.greenrobot.eventbus.Subscribe;

public class BankTransferDetailsActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout screen_shot_ll;
    TextView amount_tv;
    TextView ref_tv;
    Button close_btn;
    ImageView back_btn_iv;

    UtilsController utilsController;
    Activity mContext;
    /**
     * Read from the "is_from_list" extra, defaulting to false; onClick uses it to choose between
     * going back and opening the dashboard.
     */
    boolean isFromTransaction = false;
    /**
     * Parcelable read from the "Transactions" extra; it supplies the amount, service charges,
     * currency, reference and sending country used across this screen.
     */
    AppTrans appTrans;
    TextView details_tv;

    TextView bank_name_tv;
    TextView account_title_tv;
    TextView swift_code_tv;
    TextView sort_cord_tv;
    TextView account_no;


    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        mContext = BankTransferDetailsActivity.this;
        utilsController = new UtilsController(mContext);
        // Views must be bound before the text setters below and before the subscriber methods
        // write to the bank fields.
        initView();

        // The bank details request is sent only when the intent carries extras. The wait dialog
        // shown here is hidden by either response or error.
        if (getIntent().getExtras() != null) {
            appTrans = getIntent().getParcelableExtra("Transactions");
            isFromTransaction = getIntent().getBooleanExtra("is_from_list", false);
            showDialog("Please wait...");
            utilsController.getDepositBankDetails(appTrans.getSendingCountryIso3Code());
        }

        // Total to send is pay-in amount plus service charges, passed through Utility.round. For
        // example, 100.0 + 2.5 gives 102.5, shown as "102.5 GBP" in the sentence and "GBP 102.5"
        // in amount_tv.
        Double sendingAmount = Utility.round(appTrans.getPayInAmount() + appTrans.getServiceCharges());

        // Accent color used to highlight the amount
        int accentColor = mContext.getResources().getColor(R.color.app_first_color);

        String text1 = "Please transfer the full amount of ";
        String text2 = sendingAmount + " " + appTrans.getSendingCurrency();
        String text3 = " from your bank account to our bank account using the bank details and reference number shown below. " +
                "You can do this by online/telephone banking or by visiting your bank in person.\n\n" +
                "Remember that you need to send the money from a bank account in your name within the next 24 hours " +
                "from the time of your transaction created, otherwise it will be cancelled automatically.";

        // Three separate spannables let only the middle piece carry styling; TextUtils.concat
        // keeps each piece's spans in the joined text.
        SpannableString spannableText1 = new SpannableString(text1);
        SpannableString spannableText2 = new SpannableString(text2);
        SpannableString spannableText3 = new SpannableString(text3);

        // Style for the amount text (accent color, larger font size)
        spannableText2.setSpan(new RelativeSizeSpan(1.4f), 0, spannableText2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // Set font size
        // Both spans cover the whole amount string, from 0 to its length, so size and color apply
        // to the full amount and currency.
        spannableText2.setSpan(new ForegroundColorSpan(accentColor), 0, spannableText2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // Set text color

        // Combine them into a single TextView
        details_tv.setText(TextUtils.concat(spannableText1, spannableText2, spannableText3));

        ref_tv.setText(appTrans.getPaymentNumber());
        amount_tv.setText(appTrans.getSendingCurrency() + " " + sendingAmount);

    }

    private void initView() {
        screen_shot_ll = findViewById(R.id.screen_shot_ll);
        amount_tv = findViewById(R.id.amount_tv);
        ref_tv = findViewById(R.id.ref_tv);
        close_btn = findViewById(R.id.close_btn);


        bank_name_tv = findViewById(R.id.bank_name_tv);
        account_title_tv = findViewById(R.id.account_title_tv);
        swift_code_tv = findViewById(R.id.swift_code_tv);
        sort_cord_tv = findViewById(R.id.sort_cord_tv);
        account_no = findViewById(R.id.account_no);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        details_tv = findViewById(R.id.details_tv);

        close_btn.setOnClickListener(this);
        back_btn_iv.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                // Android 13 (TIRAMISU) and later use their own permission check and request
                // dialog helpers; older versions use the external storage ones.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (Utility.checkStoragePermission13(mContext)) {
                        // The close button is hidden only while the capture runs and is shown
                        // again right after. INVISIBLE keeps its space, so the layout does not
                        // shift.
                        close_btn.setVisibility(View.INVISIBLE);
                        Utility.takeScreenshot(mContext, screen_shot_ll);
                        close_btn.setVisibility(View.VISIBLE);
                    } else Utility.readExPermissionDialog13(mContext);

                } else {
                    if (Utility.checkExternalStoragePermission(mContext)) {
                        close_btn.setVisibility(View.INVISIBLE);
                        Utility.takeScreenshot(mContext, screen_shot_ll);
                        close_btn.setVisibility(View.VISIBLE);
                    } else Utility.readExPermissionDialog(mContext);

                }

                break;

            case R.id.back_btn_iv:

                // Opened from the transaction list, back returns there; otherwise the user goes to
                // the dashboard.
                if (isFromTransaction) onBackPressed();
                else Navigate.goToDashBoard(mContext);
                break;
        }
    }


    @Subscribe
    public void error(Throwable errorModel) {
        // Any failure only dismisses the wait dialog, so the bank fields keep whatever the layout
        // shows.
        hideDialog();
    }

    @Subscribe
    public void response(DepositBankRes responseModel) {
        hideDialog();

        // Fields are filled only when the result code matches Constants.SUCCESS_CODE, and only
        // from the first entry in the data list.
        if (responseModel.getResult().getCode() == Constants.SUCCESS_CODE) {
            bank_name_tv.setText(responseModel.getData().get(0).getBankName());
            account_title_tv.setText(responseModel.getData().get(0).getAccountTitle());
            account_no.setText(responseModel.getData().get(0).getAccountNumber());
            swift_code_tv.setText(responseModel.getData().get(0).getSwiftCode());
            sort_cord_tv.setText(responseModel.getData().get(0).getSortCode());

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked, and the request code is not compared, so any
        // granted request triggers the same screenshot as the close button.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            close_btn.setVisibility(View.INVISIBLE);
            Utility.takeScreenshot(mContext, screen_shot_ll);
            close_btn.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int getContentView() {
        // Layout resource supplied to BaseActivity through this override.
        return R.layout.activity_bank_transfer_details;
    }

    @Override
    protected void tooBarSetting() {

    }
}
