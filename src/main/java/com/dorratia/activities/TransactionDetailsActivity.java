/*
 * Shows the details of one money transfer, passed to this screen as an AppTrans extra named
 * "Transactions", and styles the screen by payment status. onViewReady calls init first to bind
 * views and listeners, then reads the extra and fills the status, recipient, payout and amount
 * fields. onClick reads the same trans field to choose what the main button does: it emails the
 * receipt for Paid or Ok, resumes payment for Incomplete, and starts a new transfer for cancelled
 * ones. The @Subscribe handlers close the progress dialog when the email call reports back. The
 * screenshot button checks storage permission by API level, and onRequestPermissionsResult retries
 * the capture once permission is granted.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratia.R;
import com.dorratia.apiResponse.MyAppResult;
import com.dorratia.controller.TransController;
import com.dorratia.database.DatabaseHandler;
import com.dorratia.models.AppTrans;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;

import org.greenrobot.eventbus.Subscribe;

/**
 * Keeps the transaction and the bound views as fields because onViewReady writes them and onClick
 * and the permission callback read them later.
 */
public class TransactionDetailsActivity extends BaseActivity implements View.OnClickListener {
    Activity mContext;
    /**
     * Stays null when the launching Intent has no extras, which is why both onClick branches that
     * read it test for null first.
     */
    AppTrans trans;
    TextView date_and_time_tv, trans_id, recipient_name,recipient_phone, sending_payment_method,
            payout_method_tv, fee_tv, payer_name, payer_branch_name, payer_branch_address,
            sending_amount_tv, total_amount_tv,receiver_amount_tv, exchange_rate_tv,
            status_tv, bank_name, branch_name, account_no, title_toolbar;
    ImageView status_img, back_btn_iv;
    LinearLayout take_screen_btn_ll, bank_details_ll, cash_detail_ll;
    RelativeLayout screen_shot_ll;
    Button close_button;
    DatabaseHandler dbHandler;
    TransController transController;
    SharedPreferenceManager app_sp;
    String emailBtnText = "Send email";
    TextView cap_bene_detail, cap_trans_detail;

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        dbHandler = new DatabaseHandler(mContext);
        transController = new TransController(mContext);
        app_sp = new SharedPreferenceManager(mContext);

        // Must run before the status branches, since every branch writes to views that init looks
        // up; otherwise those fields are still null.
        init();

        // Without extras nothing is filled in, and the views keep the text from the layout.
        if (getIntent().getExtras() != null) {
            // Transaction passed in from the previous screen
            trans = getIntent().getParcelableExtra("Transactions");
            // Casts the button's background, so the layout must give take_screen_btn_ll a shape
            // drawable or the cast throws ClassCastException.
            GradientDrawable gd = (GradientDrawable) take_screen_btn_ll.getBackground();

            // Stays 0 when the status matches none of the branches below, so the stroke drawn
            // later gets ARGB 0, which is fully transparent.
            int color = 0;
            /*--- Styling the screen according to the payment status ---*/
            if (trans.getPaymentStatus().equals("Cancelled") || trans.getPaymentStatus().equals("Cancelling")
            || trans.getPaymentStatus().equals("Canceled")) {
                // Transfer cancelled
                color = mContext.getResources().getColor(R.color.status_cancel);
                status_img.setImageResource(R.drawable.trans_cancel);
                status_tv.setTextColor(color);
                status_tv.setText("Transfer" + " " + trans.getPaymentStatus());
                close_button.setText("Send again");
                take_screen_btn_ll.setVisibility(View.GONE);
                close_button.setBackgroundColor(mContext.getResources().getColor(R.color.status_cancel));

            } else if (trans.getPaymentStatus().equals("Canceled")) {
                color = mContext.getResources().getColor(R.color.status_cancel);
                status_img.setImageResource(R.drawable.trans_cancel);
                status_tv.setTextColor(color);
                status_tv.setText("Transfer" + " " + trans.getPaymentStatus());
                close_button.setText("Send again");
                take_screen_btn_ll.setVisibility(View.GONE);
                close_button.setBackgroundColor(mContext.getResources().getColor(R.color.status_cancel));

            } else if (trans.getPaymentStatus().equals("Paid")) {
                // Paid and Ok keep the button label from the layout; in onClick these two statuses
                // send the email.
                color = mContext.getResources().getColor(R.color.status_success);
                status_img.setImageResource(R.drawable.trans_paid);
                status_tv.setTextColor(color);
                status_tv.setText("Transfer" + " " + trans.getPaymentStatus());
                close_button.setBackgroundColor(mContext.getResources().getColor(R.color.status_success));

            } else if (trans.getPaymentStatus().equals("Ok")) {
                color = mContext.getResources().getColor(R.color.status_success);
                status_img.setImageResource(R.drawable.trans_paid);
                status_tv.setTextColor(color);
                status_tv.setText("Transfer" + " " + trans.getPaymentStatus());
                close_button.setBackgroundColor(mContext.getResources().getColor(R.color.status_success));

            } else if (trans.getPaymentStatus().equals("Incomplete")) {
                // Incomplete re-registers and shows the main button. "Click To Complete" is the
                // label only when the sending method is neither Bank nor Cash, because those two
                // overwrite it below.
                color = mContext.getResources().getColor(R.color.status_incomplete);
                status_img.setImageResource(R.drawable.trans_complience);
                status_tv.setTextColor(color);
                status_tv.setText("Transfer" + " " + trans.getPaymentStatus());
                take_screen_btn_ll.setVisibility(View.GONE);
                close_button.setOnClickListener(this);
                close_button.setVisibility(View.VISIBLE);
                close_button.setText("Click To Complete");
                close_button.setBackgroundColor(mContext.getResources().getColor(R.color.status_incomplete));
                // The label matches where onClick sends an Incomplete transfer: bank details for
                // "Bank", office locations for "Cash", otherwise the card payment page.
                if (trans.getSendingPaymentMethod().equals("Bank")) {
                    close_button.setText("Bank Details");
                } else if (trans.getSendingPaymentMethod().equals("Cash")) {
                    close_button.setText("Pay at Offices");
                }

            } else if (trans.getPaymentStatus().equals("Pending")) {
                // For Pending, a Bank sender sees "Bank Details" and every other sender sees
                // "Close", which matches onClick going back for non-bank methods.
                color = mContext.getResources().getColor(R.color.status_incomplete);
                status_img.setImageResource(R.drawable.trans_complience);
                status_tv.setTextColor(color);
                status_tv.setText("Transfer" + " " + trans.getPaymentStatus());
                take_screen_btn_ll.setVisibility(View.GONE);
                close_button.setOnClickListener(this);
                close_button.setVisibility(View.VISIBLE);
                close_button.setText("Click To Complete");
                close_button.setBackgroundColor(mContext.getResources().getColor(R.color.status_incomplete));
                if (trans.getSendingPaymentMethod().equals("Bank")) {
                    close_button.setText("Bank Details");
                } else {
                    close_button.setText("Close");
                }

            } else if (trans.getPaymentStatus().equals("In-process") || trans.getPaymentStatus().equals("Cancelling")) {
                // In-process gets only status styling; onClick has no branch for it, so the main
                // button does nothing here.
                color = mContext.getResources().getColor(R.color.status_process);
                status_img.setImageResource(R.drawable.trans_inprocess);
                status_tv.setTextColor(color);
                status_tv.setText("Transfer" + " " + trans.getPaymentStatus());
                close_button.setBackgroundColor(mContext.getResources().getColor(R.color.status_process));

            } else if (trans.getPaymentStatus().equals("Compliance Hold")) {
                // Compliance Hold sets no text colour, so status_tv keeps the colour from the
                // layout while the image and button use the hold colour.
                color = mContext.getResources().getColor(R.color.status_compliance_hold);
                status_img.setImageResource(R.drawable.trans_complience);
                status_tv.setText("Transfer" + " " + trans.getPaymentStatus());
                close_button.setBackgroundColor(mContext.getResources().getColor(R.color.status_compliance_hold));
            }
            // Draws a 4-pixel outline in the status colour around the screenshot button, even for
            // statuses where the button was hidden above.
            gd.setStroke(4, color);
            take_screen_btn_ll.setBackground(gd);
            // The payment date is optional; when it is null, the date view keeps its layout text.
            if (trans.getPaymentDate() != null) {
                date_and_time_tv.setText(Utility.userDateStringFormat(trans.getPaymentDate()));
            }
            trans_id.setText(trans.getPaymentNumber());
            // Appending "" makes the argument a String; a null name would show as the text "null".
            recipient_name.setText(trans.getBeneName() + "");
            recipient_phone.setText(trans.getBenePhone());
            sending_payment_method.setText(trans.getSendingPaymentMethod());
            // The fee is shown in the sending currency, for example a charge of 2.5 shows as "2.5
            // EUR".
            fee_tv.setText(trans.getServiceCharges() + " " + trans.getSendingCurrency());
            // Only the payout method "Cash" shows the payer and branch block; every other value is
            // shown as a bank deposit with the bank block made visible.
            if (trans.getPaymentMethod().equals("Cash")) {
                payout_method_tv.setText("Cash Pickup");
                payer_name.setText(trans.getPayerName());
                // The branch name row is hidden when the name is null or empty, so no blank line
                // is left.
                if (trans.getPayoutBranchName() != null && !trans.getPayoutBranchName().equals("")) {
                    payer_branch_name.setText(trans.getPayoutBranchName());
                } else payer_branch_name.setVisibility(View.GONE);
                payer_branch_address.setText(trans.getPayoutBranchAddress());
            } else {
                cash_detail_ll.setVisibility(View.GONE);

                payout_method_tv.setText("Deposit to Bank Account");
                bank_details_ll.setVisibility(View.VISIBLE);
                bank_name.setText(trans.getReceiverBankName());
                branch_name.setText(trans.getReceiverBranchName());
                account_no.setText("A/C No:" + trans.getReceiverBankAccountNumber());
            }

            // The total is the pay-in amount plus the fee, e.g. 100.0 + 2.5 = 102.5. Only this
            // total passes through Utility.round; the sending amount is shown as it is.
            double total_amount = trans.getPayInAmount() + trans.getServiceCharges();
            sending_amount_tv.setText(trans.getPayInAmount() + " " + trans.getSendingCurrency());
            receiver_amount_tv.setText(trans.getPayOutAmount()+ " "+ trans.getReceivingCurrency());
            total_amount_tv.setText(Utility.round(total_amount) + " " + trans.getSendingCurrency());

            // Builds the rate line without a space after the 1, e.g. "1EUR = 1.2 USD".
            exchange_rate_tv.setText("1" + trans.getSendingCurrency() + " = " + trans.getExchangeRate() + " " + trans.getReceivingCurrency());
        }
    }

    /**
     * Binds every view and registers click listeners; all other methods rely on these fields being
     * set.
     */
    private void init() {
        close_button = findViewById(R.id.close_button);
        screen_shot_ll = findViewById(R.id.screen_shot_ll);
        take_screen_btn_ll = findViewById(R.id.take_screen_btn_ll);
        status_tv = findViewById(R.id.status_tv);
        date_and_time_tv = findViewById(R.id.date_and_time_tv);
        trans_id = findViewById(R.id.trans_id);
        recipient_name = findViewById(R.id.recipient_name);
        recipient_phone = findViewById(R.id.recipient_phone);
        sending_payment_method = findViewById(R.id.sending_payment_method);
        payout_method_tv = findViewById(R.id.payout_method_tv);
        fee_tv = findViewById(R.id.fee_tv);
        payer_name = findViewById(R.id.payer_name);
        payer_branch_name = findViewById(R.id.payer_branch_name);
        payer_branch_address = findViewById(R.id.payer_branch_address);
        total_amount_tv = findViewById(R.id.total_amount_tv);
        sending_amount_tv = findViewById(R.id.sending_amount_tv);
        status_img = findViewById(R.id.status_img);
        exchange_rate_tv = findViewById(R.id.exchange_rate_tv);
        receiver_amount_tv = findViewById(R.id.receiver_amount_tv);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        title_toolbar = findViewById(R.id.titleToolbar);
        cap_bene_detail = findViewById(R.id.recipient_detail_tv);
        cap_trans_detail = findViewById(R.id.trans_detail_tv);
        bank_details_ll = findViewById(R.id.bank_details_ll);
        cash_detail_ll = findViewById(R.id.cash_detail_ll);
        bank_name = findViewById(R.id.bank_name);
        branch_name = findViewById(R.id.bank_branch_name);
        account_no = findViewById(R.id.bank_account_number);

        title_toolbar.setText("Transaction Details");
        // Listeners are set here for every status, so the close button always reaches onClick even
        // when the status branches do not set its listener again.
        take_screen_btn_ll.setOnClickListener(this);
        back_btn_iv.setOnClickListener(this);
        close_button.setOnClickListener(this);

        // The style numbers are passed straight to Utility.getCustomFont; the two Typeface objects
        // are shared across all the views styled below.
        Typeface normal_font = Utility.getCustomFont(mContext, 1);
        trans_id.setTypeface(normal_font);
        recipient_name.setTypeface(normal_font);
        recipient_phone.setTypeface(normal_font);
        sending_payment_method.setTypeface(normal_font);
        payout_method_tv.setTypeface(normal_font);
        fee_tv.setTypeface(normal_font);
        payer_name.setTypeface(normal_font);
        payer_branch_name.setTypeface(normal_font);
        payer_branch_address.setTypeface(normal_font);
        sending_amount_tv.setTypeface(normal_font);
        receiver_amount_tv.setTypeface(normal_font);
        date_and_time_tv.setTypeface(normal_font);
        exchange_rate_tv.setTypeface(normal_font);
        bank_name.setTypeface(normal_font);
        branch_name.setTypeface(normal_font);
        account_no.setTypeface(normal_font);

        Typeface heavy_font = Utility.getCustomFont(mContext, 3);
        title_toolbar.setTypeface(heavy_font);
        close_button.setTypeface(heavy_font);
        cap_bene_detail.setTypeface(normal_font);
        cap_trans_detail.setTypeface(normal_font);
        status_tv.setTypeface(heavy_font);
        total_amount_tv.setTypeface(heavy_font);
        // This call comes after the normal-font assignment above, so the transaction ID ends up in
        // heavy_font.
        trans_id.setTypeface(heavy_font);
    }

    @Override
    public void onClick(View v) {

        // Sends each of the three registered views to its action by view ID; clicks from other
        // views are ignored.
        switch (v.getId()) {
            case R.id.close_button:
                // Does nothing when no transaction arrived, because every branch below reads
                // trans.
                if (trans == null) break;
                if (trans.getPaymentStatus().equals("Paid") || trans.getPaymentStatus().equals("Ok")) {
                    // The progress dialog shows the email stored under "user_email". It stays open
                    // until one of the @Subscribe handlers calls hideDialog.
                    showDialog("Email sending..." + app_sp.getString("user_email"));
                    transController.sendEmailTrans(trans.getPaymentID());

                } else if (trans.getPaymentStatus().equals("Incomplete")) {
                    // Redirect according to the sending method
                    if (trans.getSendingPaymentMethod().equals("Bank")) {
                        Navigate.goToBankTransferDetailsActivity(mContext, trans, true);

                    } else if (trans.getSendingPaymentMethod().equals("Cash")) {
                        Navigate.goToPickupLocationActivity(mContext, trans, true);

                    } else {
                        // Any sending method other than Bank or Cash resumes payment through the
                        // transaction's payment page URL.
                        Navigate.goToPaymentActivity(mContext, trans.getPaymentID(), trans.getPaymentPageURL());
                    }
                } else if (trans.getPaymentStatus().equals("Pending")) {
                    // Bank transfers still awaiting payment go to the bank details page
                    if (trans.getSendingPaymentMethod() != null &&
                            trans.getSendingPaymentMethod().equals("Bank")) {
                        Navigate.goToBankTransferDetailsActivity(mContext, trans, true);
                    } else {
                        onBackPressed();
                    }
                } else if (trans.getPaymentStatus().equals("Canceled") || trans.getPaymentStatus().equals("Cancelled") ||
                        trans.getPaymentStatus().equals("Cancelling")) {
                    // Start a new transfer
                    Navigate.goToCreateTransActivity(mContext);
                }
                break;
            case R.id.take_screen_btn_ll:
                //////////  IF status incomplete then redirect to complete payment page /////////////
                if (trans != null && trans.getPaymentStatus().equals("Incomplete")) {
                    Navigate.goToPaymentActivity(mContext, trans.getPaymentID(), trans.getPaymentPageURL());
                    return;
                }
                // Check storage access permission first
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    if (Utility.checkStoragePermission13(mContext)) {
                        // Hide the button while taking the screenshot
                        take_screen_btn_ll.setVisibility(View.INVISIBLE);
                        Utility.takeScreenshot(mContext, screen_shot_ll);
                        take_screen_btn_ll.setVisibility(View.VISIBLE);
                    } else {
                        // Without permission the user sees a dialog instead; if permission is
                        // later granted, onRequestPermissionsResult takes the capture.
                        Utility.readExPermissionDialog13(mContext);
                    }
                } else {
                    if (Utility.checkExternalStoragePermission(mContext)) {
                        // Hide the button while taking the screenshot
                        take_screen_btn_ll.setVisibility(View.INVISIBLE);
                        Utility.takeScreenshot(mContext, screen_shot_ll);
                        take_screen_btn_ll.setVisibility(View.VISIBLE);
                    } else {
                        Utility.readExPermissionDialog(mContext);
                    }
                }


                break;
            case R.id.back_btn_iv:
                onBackPressed();
                break;
        }
    }

    @Subscribe
    public void response(Throwable th) {
        hideDialog();
    }

    @Subscribe
    public void response(MyAppResult response) {
        hideDialog();
        onBackPressed();
        Utility.toastLong(mContext, "Email sent...");
    }

    @Override
    public void onBackPressed() {
        finishAfterTransition();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Take the screenshot once the permission is granted
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Hide the button while taking the screenshot
            take_screen_btn_ll.setVisibility(View.INVISIBLE);
            Utility.takeScreenshot(mContext, screen_shot_ll);
            take_screen_btn_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_transaction_detail;
    }

    @Override
    protected void tooBarSetting() {

    }
}
