/*
 * Shows a read-only summary of an in-progress transfer and, on confirm, turns the same data into a
 * CreateTransactionReq for TransController. The labels filled in onViewReady and the request built
 * in buildRequest both read one InProcessTransaction, taken from the intent extra "Transactions".
 * The sender's country, name and id come from SharedPreferenceManager instead. A progress dialog
 * opened on confirm is closed by whichever subscriber receives the outcome: error for a Throwable,
 * transCreated for a CreateTransRes.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratia.R;
import com.dorratia.apiRequest.AppTrans.CreateTransactionReq;
import com.dorratia.apiResponse.AppTrans.CreateTransRes;
import com.dorratia.controller.TransController;
import com.dorratia.models.AppTrans;
import com.dorratia.models.InProcessTransaction;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;

import org.greenrobot.eventbus.Subscribe;

/**
 * Last check before a transfer is created: shows what steps 1 and 2 and the recipient list
 * gathered, and on confirm creates the transaction, then opens the pay-in screen for its sending
 * method.
 */
public class TransactionSummaryActivity extends BaseActivity implements View.OnClickListener {
    Activity mContext;
    TransController transController;
    SharedPreferenceManager app_sp;
    InProcessTransaction inProcessTransaction;
    ImageView back_btn_iv;
    TextView recipient_name_tv, recipient_phone_tv, receiving_country_tv, payout_method_tv, payer_name_tv,
            payout_details_tv, send_amount_tv, fee_tv, total_amount_tv, exchange_rate_tv, receive_amount_tv,
            sending_method_tv;
    Button btn_confirm;

    @Override
    protected int getContentView() {
        return R.layout.activity_transaction_summary;
    }

    @Override
    protected void tooBarSetting() {

    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        transController = new TransController(mContext);
        app_sp = new SharedPreferenceManager(mContext);
        // Every label and the later request read from this object, so the screen depends on the
        // caller having put it under the key "Transactions".
        inProcessTransaction = intent.getParcelableExtra("Transactions");

        back_btn_iv = findViewById(R.id.back_btn_iv);
        recipient_name_tv = findViewById(R.id.recipient_name_tv);
        recipient_phone_tv = findViewById(R.id.recipient_phone_tv);
        receiving_country_tv = findViewById(R.id.receiving_country_tv);
        payout_method_tv = findViewById(R.id.payout_method_tv);
        payer_name_tv = findViewById(R.id.payer_name_tv);
        payout_details_tv = findViewById(R.id.payout_details_tv);
        send_amount_tv = findViewById(R.id.send_amount_tv);
        fee_tv = findViewById(R.id.fee_tv);
        total_amount_tv = findViewById(R.id.total_amount_tv);
        exchange_rate_tv = findViewById(R.id.exchange_rate_tv);
        receive_amount_tv = findViewById(R.id.receive_amount_tv);
        sending_method_tv = findViewById(R.id.sending_method_tv);
        btn_confirm = findViewById(R.id.btn_confirm);
        titleToolbar.setText("Summary");
        // Font type 1 selects roboto_regular in Utility.getCustomFont.
        titleToolbar.setTypeface(Utility.getCustomFont(mContext, 1));
        back_btn_iv.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        // The send amount, fee and total are shown in the pay-in currency; only the exchange rate
        // and the receive amount use the payout currency.
        InProcessTransaction tx = inProcessTransaction;
        String payin = tx.getPayinCurrencyCode();
        recipient_name_tv.setText(tx.getReceiverName());
        recipient_phone_tv.setText(tx.getReceiverPhoneNumber());
        receiving_country_tv.setText(tx.getReceiverCountry());
        payout_method_tv.setText(tx.getPaymentMethodName());
        payer_name_tv.setText(tx.getPayerName());
        // Cash is collected at the payout branch; any other method is paid into the bank account.
        if (tx.getPaymentMethod().equals("Cash"))
            payout_details_tv.setText(tx.getPayoutBranchName() + "\n" + tx.getPayoutBranchAddress());
        else
            payout_details_tv.setText(tx.getReceiverBankName() + "\n" + tx.getReceiverBranchName() + "\nA/C No:" + tx.getReceiverBankAccountNumber());
        send_amount_tv.setText(tx.getPayinAmount() + " " + payin);
        fee_tv.setText(tx.getServiceCharges() + " " + payin);
        total_amount_tv.setText(tx.getTotalAmount() + " " + payin);
        // Reads as a unit rate: pay-in code USD, rate 3.67 and payout code AED give "1 USD = 3.67
        // AED".
        exchange_rate_tv.setText("1 " + payin + " = " + tx.getExchangeRates() + " " + tx.getPayoutCurrencyCode());
        receive_amount_tv.setText(tx.getPayoutAmount() + " " + tx.getPayoutCurrencyCode());
        // The label shows the sending method's name, while buildRequest sends getSendingMethodCode
        // instead.
        sending_method_tv.setText(tx.getSendingPaymentMethod());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn_iv:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                // The dialog stays up until error or transCreated calls hideDialog.
                showDialog("Please wait...");
                // No result is taken from this call; the screen's next step comes only from its
                // @Subscribe methods.
                transController.createTransaction(buildRequest());
                break;
        }
    }

    private CreateTransactionReq buildRequest() {
        InProcessTransaction tx = inProcessTransaction;
        CreateTransactionReq req = new CreateTransactionReq();
        // The three amounts are held as text and parsed here; text that is not a number makes
        // parseDouble throw NumberFormatException before any request is sent.
        req.setPayInAmount(Double.parseDouble(tx.getPayinAmount()));
        req.setPayOutAmount(Double.parseDouble(tx.getPayoutAmount()));
        req.setServiceCharges(Double.parseDouble(tx.getServiceCharges()));
        req.setExchangeRate(String.valueOf(tx.getExchangeRates()));
        // The sending and pay-in currency fields both carry the pay-in code, and the two receiving
        // currency fields both carry the payout code.
        req.setSendingCurrency(tx.getPayinCurrencyCode());
        req.setPayInCurrencyCode(tx.getPayinCurrencyCode());
        req.setReceivingCurrency(tx.getPayoutCurrencyCode());
        req.setPayOutCurrencyCode(tx.getPayoutCurrencyCode());
        req.setBeneID(tx.getBeneID());
        req.setBeneName(tx.getReceiverName());
        req.setBenePhone(tx.getReceiverPhoneNumber());
        req.setReceiverBankCode(tx.getReceiverBankCode());
        req.setReceiverBranchName(tx.getReceiverBranchName());
        req.setReceiverBankName(tx.getReceiverBankName());
        req.setReceiverBankBranchCode(tx.getReceiverBankBranchCode());
        req.setReceiverBankAccountNumber(tx.getReceiverBankAccountNumber());
        req.setReceiverBankIBAN(tx.getReceiverBankIBAN());
        req.setReceiverBankAccountTitle(tx.getReceiverBankAccountTitle());
        req.setPaymentMethod(tx.getPaymentMethod());
        // The payer id and the exchange rate are sent as strings through String.valueOf.
        req.setPayerID(String.valueOf(tx.getPayerId()));
        req.setPayerName(tx.getPayerName());
        req.setPayOutBranchName(tx.getPayoutBranchName());
        req.setPayOutBranchCode(tx.getPayoutBranchCode());
        // The payer branch code repeats the payout branch code.
        req.setPayerBranchCode(tx.getPayoutBranchCode());
        req.setReceivingCountry(tx.getReceiverCountry());
        req.setReceivingCountryIso3Code(tx.getReceiverCountryISO3());
        // The sender's country, name and id are read from stored preferences under these keys, not
        // from the transaction.
        req.setSendingCountryIso3Code(app_sp.getString("user_country_iso3"));
        req.setSenderName(app_sp.getString("full_name"));
        req.setUserId(app_sp.getInt("user_id"));
        req.setSendingReason(tx.getSendingReason());
        req.setSendingPaymentMethod(tx.getSendingMethodCode());
        return req;
    }

    @Subscribe
    public void error(Throwable e) {
        // Only the progress dialog is closed, so the user stays on the summary and can press
        // confirm again.
        hideDialog();
    }

    /**
     * Routes on the created transaction's sending method, as TransactionDetailsActivity does for an
     * incomplete transfer: bank transfer details, cash pay-in locations, or the card payment page.
     */
    @Subscribe
    public void transCreated(CreateTransRes res) {
        hideDialog();
        AppTrans appTrans = res.getData();
        // This is an exact, case-sensitive match on "Bank" or "Cash". Any other value, such as a
        // card method, opens the payment page with the payment ID and page URL from the response.
        if (appTrans.getSendingPaymentMethod().equals("Bank")) {
            Navigate.goToBankTransferDetailsActivity(mContext, appTrans, false);
        } else if (appTrans.getSendingPaymentMethod().equals("Cash")) {
            Navigate.goToPickupLocationActivity(mContext, appTrans, false);
        } else {
            Navigate.goToPaymentActivity(mContext, appTrans.getPaymentID(), appTrans.getPaymentPageURL());
        }
    }
}
