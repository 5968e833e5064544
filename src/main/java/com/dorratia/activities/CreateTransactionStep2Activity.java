/*
 * Collects the amount for a transfer held in the InProcessTransaction parcel from the previous
 * step. onViewReady sets the pay-in currency from the saved user currency and shows a live payout
 * preview. The sending-method row opens a picker, whose result fills sendingMethodCode. Continue
 * checks the amount and the method, then asks UtilsController for the fee. serviceCharges writes
 * the amounts into the same transaction object and passes it on, using the amount stored at
 * Continue rather than the current text.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratia.R;
import com.dorratia.apiResponse.AppSendingMethod;
import com.dorratia.apiResponse.AppUtils.ServiceChargesRes;
import com.dorratia.controller.UtilsController;
import com.dorratia.models.InProcessTransaction;
import com.dorratia.utilities.CustomDialog;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;

import org.greenrobot.eventbus.Subscribe;

/**
 * Second step of a money transfer: the amount in the sending currency, checked against the payer's
 * limits, the fee from the server, the payout at the payer's rate and the sending (pay-in) method.
 * Then the recipient list, or the summary when the recipient was chosen before step 1.
 */
public class CreateTransactionStep2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches for the sending-method picker.
     */
    private final static int SENDING_METHOD_CODE = 337;
    Activity mContext;
    UtilsController utilsController;
    InProcessTransaction inProcessTransaction;
    ImageView back_btn_iv;
    EditText send_amount_et;
    TextView payer_name_tv, exchange_rate_tv, send_currency_tv, receive_amount_tv, sending_method_tv;
    Button btn_continue;
    /**
     * sendingMethodCode stays empty until a method is picked, and Continue refuses to go on while
     * it is empty.
     */
    String sendingCurrency = "", sendingMethodCode = "";
    /**
     * The last amount that passed the checks on Continue. serviceCharges uses this value, so
     * editing the field while the fee request is pending does not change what gets stored.
     */
    double amount = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_create_transaction_step2;
    }

    @Override
    protected void tooBarSetting() {

    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        utilsController = new UtilsController(mContext);
        // The transaction parcel must be present; every later step here reads it or writes to it.
        inProcessTransaction = intent.getParcelableExtra("Transactions");
        sendingCurrency = new SharedPreferenceManager(mContext).getString("user_currency_code");
        // The pay-in currency is always taken from the user's saved currency code, whatever step 1
        // set.
        inProcessTransaction.setPayinCurrencyCode(sendingCurrency);

        back_btn_iv = findViewById(R.id.back_btn_iv);
        payer_name_tv = findViewById(R.id.payer_name_tv);
        exchange_rate_tv = findViewById(R.id.exchange_rate_tv);
        send_amount_et = findViewById(R.id.send_amount_et);
        send_currency_tv = findViewById(R.id.send_currency_tv);
        receive_amount_tv = findViewById(R.id.receive_amount_tv);
        sending_method_tv = findViewById(R.id.sending_method_tv);
        btn_continue = findViewById(R.id.btn_continue);
        titleToolbar.setText("Amount");
        titleToolbar.setTypeface(Utility.getCustomFont(mContext, 1));

        payer_name_tv.setText(inProcessTransaction.getPayerName() + ", " + inProcessTransaction.getReceiverCountry());
        exchange_rate_tv.setText("1 " + sendingCurrency + " = " + inProcessTransaction.getExchangeRates() + " " + inProcessTransaction.getPayoutCurrencyCode());
        send_currency_tv.setText(sendingCurrency);
        receive_amount_tv.setText("0 " + inProcessTransaction.getPayoutCurrencyCode());
        // The payout follows the typed amount at the payer's rate.
        send_amount_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputed on every keystroke, with empty or unparsable text counting as 0. For
                // example, with a rate of 3.5, typing 100 shows 350 plus the payout currency code,
                // after Utility.round. Typing "12." reads as 12 and "abc" shows 0.
                receive_amount_tv.setText(Utility.round(readAmount() * inProcessTransaction.getExchangeRates()) + " " + inProcessTransaction.getPayoutCurrencyCode());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        back_btn_iv.setOnClickListener(this);
        sending_method_tv.setOnClickListener(this);
        btn_continue.setOnClickListener(this);
    }

    /**
     * Parses the trimmed text as a double and returns 0 for anything unparsable, which Continue
     * then treats as no amount entered.
     */
    private double readAmount() {
        try {
            return Double.parseDouble(send_amount_et.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn_iv:
                onBackPressed();
                break;
            case R.id.sending_method_tv:
                Navigate.goToSendingMethodActivity(mContext, sendingMethodCode);
                break;
            case R.id.btn_continue:
                // The checks stop at the first failure: no amount or bad text, then below the
                // payer's minimum, then above its maximum, then no method. Both limits are
                // inclusive. With limits 10 to 1000, an amount of 5 gives the minimum message,
                // while 10 and 1000 both pass.
                amount = readAmount();
                if (amount <= 0) {
                    CustomDialog.statusDialog(30, "Please enter amount", mContext, null);
                } else if (amount < inProcessTransaction.getMinAmount()) {
                    CustomDialog.statusDialog(30, "Minimum amount is " + inProcessTransaction.getMinAmount() + " " + sendingCurrency, mContext, null);
                } else if (amount > inProcessTransaction.getMaxAmount()) {
                    CustomDialog.statusDialog(30, "Maximum amount is " + inProcessTransaction.getMaxAmount() + " " + sendingCurrency, mContext, null);
                } else if (sendingMethodCode.equals("")) {
                    CustomDialog.statusDialog(30, "Please select sending method", mContext, null);
                } else {
                    showDialog("Please wait...");
                    // The fee depends on both the amount and the payer; the answer arrives at
                    // serviceCharges or error.
                    utilsController.getServiceCharges(amount, inProcessTransaction.getPayerId());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick counts; a cancelled picker leaves any earlier method in place.
        if (requestCode == SENDING_METHOD_CODE && resultCode == RESULT_OK) {
            AppSendingMethod sendingMethod = data.getParcelableExtra("sending_method");
            // The code is kept for the Continue check and the name is shown on screen; both are
            // also written into the transaction.
            sendingMethodCode = sendingMethod.getPaymentMethodCode();
            sending_method_tv.setText(sendingMethod.getPaymentMethodName());
            inProcessTransaction.setSendingPaymentMethod(sendingMethod.getPaymentMethodName());
            inProcessTransaction.setSendingMethodCode(sendingMethodCode);
        }
    }

    @Subscribe
    public void error(Throwable e) {
        // After a failed fee request the user stays on this screen and can press Continue again.
        hideDialog();
    }

    /**
     * With the fee known the amounts are stored as Strings, and the flow moves on: to the summary
     * when the recipient came with step 1, otherwise to the recipient list.
     */
    @Subscribe
    public void serviceCharges(ServiceChargesRes res) {
        hideDialog();
        // The same fee is stored twice, once as the service charge and once as the transaction
        // fee.
        double fee = res.getData().getCharges();
        inProcessTransaction.setPayinAmount(String.valueOf(amount));
        inProcessTransaction.setPayoutAmount(String.valueOf(Utility.round(amount * inProcessTransaction.getExchangeRates())));
        inProcessTransaction.setServiceCharges(String.valueOf(fee));
        inProcessTransaction.setTransactionFee(String.valueOf(fee));
        // The total is the amount plus the fee: an amount of 100 with a fee of 2.5 gives 102.5
        // after Utility.round. The payout above uses amount times rate, the same formula as the
        // live preview.
        inProcessTransaction.setTotalAmount(String.valueOf(Utility.round(amount + fee)));
        // Any value other than 1 goes to the recipient list.
        if (inProcessTransaction.getFromTransaction() == 1)
            Navigate.goToTransactionSummaryActivity(mContext, inProcessTransaction);
        else
            Navigate.goToRecipientListFromTransActivity(mContext, inProcessTransaction);
    }
}
