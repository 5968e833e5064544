/*
 * Runs the first step of a money transfer. The user settles the receiving country, the delivery
 * (payment) method, the payer and, for cash, a payout branch. All of these go into one
 * InProcessTransaction, which is handed to step two. Each choice is made either by the user on a
 * selection screen that answers through onActivityResult, or automatically when an EventBus
 * response leaves a single option. Responses form a chain: countries lead to payment methods, a
 * single or preset method leads to payers, and a single payer leads to branches. The strings
 * receivingISO3 and paymentMethod, and the payer id, decide which selection screens may open.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratia.R;
import com.dorratia.apiResponse.AppUtils.BranchListRes;
import com.dorratia.apiResponse.AppUtils.CountriesRes;
import com.dorratia.apiResponse.AppUtils.CountryPaymentMethodRes;
import com.dorratia.apiResponse.AppUtils.PayerListRes;
import com.dorratia.controller.UtilsController;
import com.dorratia.models.AppBene;
import com.dorratia.models.AppPayer;
import com.dorratia.models.BankBranch;
import com.dorratia.models.Country;
import com.dorratia.models.InProcessTransaction;
import com.dorratia.models.PaymentMethods;
import com.dorratia.utilities.CustomDialog;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.Utility;

import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.Subscribe;

public class CreateTransactionStep1Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for every selection screen; onActivityResult tells the lists apart by the
     * returned list_type_key, not by request code.
     */
    private final static int CODE = 450;
    UtilsController utilsController;
    Button btn_continue;
    ImageView back_btn_iv, delivery_option_iv, receiving_country_flag;
    TextView titleToolbar, receiving_country_cap, deliver_option_cap;
    EditText receiving_country, payment_method, payout_option, payout_branch;
    InProcessTransaction inProcessTransaction;
    AppPayer payout;
    LinearLayout delivery_option_ll, payout_option_ll, payout_branch_ll;
    Activity mContext;
    /**
     * Preset from a recipient in the intent; empty means receivingCountry has no country to match
     * and falls back to the first one.
     */
    String beneCountryIsoCode = "";
    /**
     * The recipient's stored pay method; 0 means none was preset, so when several methods exist
     * the choice is left to the user.
     */
    int benePaymentMethod = 0;
    /**
     * Empty strings mean not chosen yet; onClick refuses the payment method list until
     * receivingISO3 is set and the payer list until paymentMethod is set.
     */
    String receivingISO3 = "", paymentMethod = "";
    /**
     * Set either from the user's branch pick or from the single-branch auto-pick in branchList,
     * and copied into the transaction in both cases.
     */
    String payOutBranchCode = "", payOutBranchName = "", payOutBranchAddress = "";
    /**
     * True only when the intent carries isFromBene; it enables the preset country, the preset
     * method and the automatic continue.
     */
    boolean isFromBene = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_create_transaction;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState,intent);
        mContext = this;
        // One transaction object per screen creation; every handler below writes into it, and it
        // is passed whole to step two.
        inProcessTransaction = new InProcessTransaction();
        utilsController = new UtilsController(mContext);
        initView();

        // A recipient parcel fills the receiver's contact and bank fields and marks the
        // transaction with setFromTransaction(1); its country ISO code and pay method are kept for
        // later responses to match.
        if (getIntent().getExtras() != null && getIntent().getParcelableExtra("Recipient") != null) {
            AppBene appBene = getIntent().getParcelableExtra("Recipient");
            inProcessTransaction.setReceiverPhoneNumber(appBene.getBenePhone());
            inProcessTransaction.setBeneID(appBene.getBeneID());
            inProcessTransaction.setReceiverName(appBene.getBeneName());
            inProcessTransaction.setReceiverBankName(appBene.getBeneBankName());
            inProcessTransaction.setReceiverBranchName(appBene.getBeneBranchName());
            inProcessTransaction.setReceiverBankCode(appBene.getBeneBankCode());
            inProcessTransaction.setReceiverBankBranchCode(appBene.getBeneBankBranchCode());
            inProcessTransaction.setReceiverBankAccountNumber(appBene.getBeneAccountNumber());
            inProcessTransaction.setFromTransaction(1);
            beneCountryIsoCode = appBene.getBeneCountryIsoCode();
            benePaymentMethod = appBene.getBenePayMethod();
        }
        if (getIntent().getExtras() != null) {
            // getBoolean gives false when the key is absent, so extras without the flag act like a
            // fresh transfer; the wait dialog is shown here only when some extras exist.
            isFromBene = getIntent().getExtras().getBoolean("isFromBene");
            showDialog("Please wait...");
        }
        // Starts the response chain; countries arrive in receivingCountry, and each response
        // handler issues the next request.
        utilsController.getCountries("2");
    }

    private void initView() {
        // Style 1 of the custom font is applied to the toolbar title, both captions and the
        // continue button.
        Typeface font = Utility.getCustomFont(mContext, 1);
        titleToolbar = findViewById(R.id.titleToolbar);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        receiving_country_cap = findViewById(R.id.receiving_country_cap);
        deliver_option_cap = findViewById(R.id.deliver_option_cap);
        titleToolbar.setTypeface(font);
        receiving_country_cap.setTypeface(font);
        deliver_option_cap.setTypeface(font);
        receiving_country = findViewById(R.id.receiving_country);
        payment_method = findViewById(R.id.payment_method);
        payout_option = findViewById(R.id.payout_option);
        payout_branch = findViewById(R.id.payout_branch);
        payout_branch_ll = findViewById(R.id.payout_branch_ll);
        payout_option_ll = findViewById(R.id.payout_option_ll);
        delivery_option_ll = findViewById(R.id.delivery_option_ll);
        receiving_country_flag = findViewById(R.id.receiving_country_flag);
        delivery_option_iv = findViewById(R.id.delivery_option_iv);


        btn_continue = findViewById(R.id.btn_continue);
        btn_continue.setTypeface(font);
        titleToolbar.setText("Money Transfer");
        // The activity is the single click listener; the country, method, payer and branch fields
        // act as buttons that open selection lists.
        back_btn_iv.setOnClickListener(this);
        payout_branch.setOnClickListener(this);
        payout_option.setOnClickListener(this);
        payment_method.setOnClickListener(this);
        receiving_country.setOnClickListener(this);
        btn_continue.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // list types: 351 countries, 352 payment methods, 353 payers, 359 payer branches
        switch (v.getId()) {
            case R.id.receiving_country:
                // The country list needs no argument; the later lists are filtered by the earlier
                // choices passed along with them.
                Navigate.goToSelectionActivity(mContext, 351, CODE);
                break;
            case R.id.back_btn_iv:
                onBackPressed();
                break;
            case R.id.payment_method:
                if (!receivingISO3.equals(""))
                    Navigate.goToSelectionActivity(mContext, 352, receivingISO3, CODE);
                else
                    CustomDialog.statusDialog(30, "Please select receiver country", mContext, null);
                break;
            case R.id.payout_option:
                if (!paymentMethod.equals(""))
                    Navigate.goToSelectionActivity(mContext, 353, receivingISO3, paymentMethod, CODE);
                else
                    CustomDialog.statusDialog(30, "Please select delivery option", mContext, null);
                break;
            case R.id.payout_branch:
                // The payer id is set only by a payer pick (list type 353) or by the single-payer
                // path in getPayer; until then the branch list cannot open.
                if (inProcessTransaction.getPayerId() > 0)
                    Navigate.goToSelectionActivity(mContext, 359, inProcessTransaction.getPayerId(), CODE);
                else
                    CustomDialog.statusDialog(30, "Please select company or bank", mContext, null);

                break;
            case R.id.btn_continue:
                if (validateFields()) {
                    // The whole transaction, including any recipient data from the intent, goes to
                    // step two only after validateFields passes.
                    Navigate.goToCreateTransStep2Activity(mContext, inProcessTransaction);
                }
                break;

        }
    }

    @Subscribe
    public void error(Throwable e) {
        // Any Throwable posted on the bus only ends the wait dialog; every choice made so far is
        // kept.
        hideDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == CODE) {
            // Each selection screen reports which list it served; a missing key gives 0, which
            // matches no branch below and is ignored.
            int listType = data.getIntExtra("list_type_key", 0);
            if (listType == 351) {
                String code = data.getStringExtra("country_iso_3_code_key");
                // A different country makes the later choices invalid: the delivery row is hidden,
                // the method, payer and branch texts are cleared and continue is hidden. Picking
                // the same country again keeps them but still refetches payment methods below.
                if (!code.equals(receivingISO3)) {
                    if (delivery_option_ll.getVisibility() == View.VISIBLE)
                        delivery_option_ll.setVisibility(View.GONE);
                    paymentMethod = "";
                    payment_method.setText("");
                    payout_option.setText("");
                    payout_branch.setText("");
                    btn_continue.setVisibility(View.GONE);
                }
                receivingISO3 = code;
                String countryName = data.getStringExtra("country_name");
                receiving_country.setText(countryName);
                try {
                    // Flag assets are looked up by display name, e.g. a country named Kenya loads
                    // flags/64/Kenya.png; a missing file falls back to the select_country image.
                    InputStream ims = mContext.getAssets().open("flags/64/" + countryName + ".png");
                    Drawable d = Drawable.createFromStream(ims, null);
                    receiving_country_flag.setImageDrawable(d);
                } catch (IOException ex) {
                    receiving_country_flag.setImageResource(R.drawable.select_country);
                    ex.printStackTrace();
                }
                inProcessTransaction.setReceiverCountryISO3(receivingISO3);
                inProcessTransaction.setReceiverCountry(countryName);
                showDialog("Please wait...");
                // Methods for this country arrive in paymentMethod(CountryPaymentMethodRes), which
                // may pick one automatically and carry the chain on.
                utilsController.getCountryPaymentMethod(receivingISO3);

            } else if (listType == 352) {
                PaymentMethods paymentMethods = data.getParcelableExtra("payment_method");
                // A different method clears the payer and branch text, because validateFields
                // checks the visible text rather than the transaction.
                if (!paymentMethods.getPaymentMethodCode().equals(paymentMethod)) {
                    payout_option.setText("");
                    payout_branch.setText("");
                }
                paymentMethod = paymentMethods.getPaymentMethodCode();
                payment_method.setText(paymentMethods.getPaymentMethodName());
                // The icon depends on the exact display name; any name other than Cash Pickup,
                // such as Deposit to Bank Account, gets the bank icon.
                if (paymentMethods.getPaymentMethodName().equals("Cash Pickup"))
                    delivery_option_iv.setImageResource(R.drawable.cash_pickup_icon1);
                else
                    delivery_option_iv.setImageResource(R.drawable.bank_method_icon);

                inProcessTransaction.setPaymentMethodName(paymentMethods.getPaymentMethodName());
                inProcessTransaction.setPaymentMethod(paymentMethod);
                showDialog("Please wait...");
                // The payers for this country and method arrive in getPayer.
                utilsController.getCountryPayerList(receivingISO3, paymentMethod);
            } else if (listType == 353) {
                // Copies the same payer fields as the single-payer path in getPayer, including the
                // exchange rate that validateFields checks, then asks for branches, which land in
                // branchList.
                payout = data.getParcelableExtra("country_payer");
                payout_option.setText(payout.getPayerName());
                inProcessTransaction.setPayerId(payout.getPayerId());
                inProcessTransaction.setPayerName(payout.getPayerName());
                inProcessTransaction.setMinAmount(payout.getMinimumAmount());
                inProcessTransaction.setMaxAmount(payout.getMaximumAmount());
                inProcessTransaction.setExchangeRates(payout.getExchangeRate());
                inProcessTransaction.setPayoutCurrencyCode(payout.getCurrencyIsoCode());
                inProcessTransaction.setAllCurrencies(payout.getAllCurrencies());
                utilsController.getPayerBranchList(payout.getPayerId());
            } else if (listType == 359) {
                BankBranch branch = data.getParcelableExtra("country_payer_branch");
                // A branch the user picks overwrites any branch chosen earlier by the
                // single-branch path.
                payOutBranchCode = branch.getBranchCode();
                payOutBranchName = branch.getBranchName();
                payOutBranchAddress = branch.getBranchAddress();
                payout_branch.setText(payOutBranchName);
                inProcessTransaction.setPayoutBranchName(payOutBranchName);
                inProcessTransaction.setPayoutBranchCode(payOutBranchCode);
                inProcessTransaction.setPayoutBranchAddress(payOutBranchAddress);
            }
        }

    }

    @Subscribe
    public void branchList(BranchListRes branchListRes) {
        // Ends the wait dialog raised earlier in the chain, whichever branch case follows.
        hideDialog();
        // A null list goes the way of an empty one. The one-branch path is the only one that picks
        // a branch without user input.
        if (branchListRes.getData() != null && branchListRes.getData().size() == 1) {
            if (branchListRes != null && branchListRes.getData().size() > 0) {
                // Only the sole entry is read, and it is stored exactly as a list type 359 pick
                // would be.
                payOutBranchCode = branchListRes.getData().get(0).getBranchCode();
                payOutBranchName = branchListRes.getData().get(0).getBranchName();
                payOutBranchAddress = branchListRes.getData().get(0).getBranchAddress();
                payout_branch.setText(payOutBranchName);
                inProcessTransaction.setPayoutBranchName(payOutBranchName);
                inProcessTransaction.setPayoutBranchCode(payOutBranchCode);
                inProcessTransaction.setPayoutBranchAddress(payOutBranchAddress);
                // For a flow started from a saved recipient, one branch completes the chain, so
                // continue is pressed for the user. That click still runs validateFields, so a
                // missing field shows a dialog instead of advancing, and continue stays offered.
                if (isFromBene)
                    btn_continue.performClick();
                btn_continue.setVisibility(View.VISIBLE);
            }
        } else {
            // Several branches, or none: the branch row is shown and the user must pick one
            // through list type 359. Continue is shown too; validateFields asks for a cash branch.
            payout_branch_ll.setVisibility(View.VISIBLE);
            btn_continue.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one dialog at a
     * time. The first three read the visible text, so a cleared field is enough to block
     * continuing.
     */
    private boolean validateFields() {
        if (receiving_country.getText().toString().trim().equals("")) {
            CustomDialog.statusDialog(30, "Please select receiver country", mContext, null);
            return false;
        } else if (payment_method.getText().toString().trim().equals("")) {
            CustomDialog.statusDialog(30, "Please select delivery option", mContext, null);
            return false;
        } else if (payout_option.getText().toString().trim().equals("")) {
            CustomDialog.statusDialog(30, "Please select company or bank", mContext, null);
            return false;
        } else if (paymentMethod.equalsIgnoreCase("Cash") && payout_branch.getText().toString().trim().equals("")) {
            CustomDialog.statusDialog(30, "Please select payout branch", mContext, null);
            return false;
        } else if (inProcessTransaction.getExchangeRates() <= 0) {
            CustomDialog.statusDialog(30, "No exchange rate available, please choose another payout option", mContext, null);
            return false;
        }
        return true;
    }

    @Subscribe
    public void receivingCountry(CountriesRes countriesRes) {
        if (countriesRes.getData().size() > 0) {
            // With a preset country, every entry is scanned and each match fills and locks the
            // country field. If none matches, receivingISO3 keeps its earlier value, and that
            // value is still sent with the payment-method request.
            if (isFromBene && !beneCountryIsoCode.equals("")) {
                for (int i = 0; i < countriesRes.getData().size(); i++) {
                    if (countriesRes.getData().get(i).getIso3Code().equals(beneCountryIsoCode)) {
                        receiving_country.setText(countriesRes.getData().get(i).getCountryName());
                        receiving_country.setEnabled(false);
                        receivingISO3 = countriesRes.getData().get(i).getIso3Code();
                        inProcessTransaction.setReceiverCountryISO3(receivingISO3);
                        inProcessTransaction.setReceiverCountry(countriesRes.getData().get(i).getCountryName());
                        try {
                            InputStream ims = mContext.getAssets().open("flags/64/" + countriesRes.getData().get(i).getCountryName() + ".png");
                            Drawable d = Drawable.createFromStream(ims, null);
                            receiving_country_flag.setImageDrawable(d);
                        } catch (IOException ex) {
                            // On this path a missing flag asset falls back to the india64 drawable
                            // rather than select_country.
                            receiving_country_flag.setImageResource(R.drawable.india64);
                            ex.printStackTrace();
                        }
                    }
                }
                showDialog("Please wait...");
                utilsController.getCountryPaymentMethod(receivingISO3);
            } else {
                // Without a preset, the first country in the response becomes the default; the
                // user may change it through list type 351.
                receiving_country.setText(countriesRes.getData().get(0).getCountryName());
                try {
                    InputStream ims = mContext.getAssets().open("flags/64/" + countriesRes.getData().get(0).getCountryName() + ".png");
                    Drawable d = Drawable.createFromStream(ims, null);
                    receiving_country_flag.setImageDrawable(d);
                } catch (IOException ex) {
                    receiving_country_flag.setImageResource(R.drawable.india64);
                    ex.printStackTrace();
                }
                receivingISO3 = countriesRes.getData().get(0).getIso3Code();
                inProcessTransaction.setReceiverCountryISO3(receivingISO3);
                inProcessTransaction.setReceiverCountry(countriesRes.getData().get(0).getCountryName());
                // Unlike the preset path, this path shows no wait dialog before requesting
                // methods.
                utilsController.getCountryPaymentMethod(receivingISO3);
            }
        }
    }

    @Subscribe
    public void paymentMethod(CountryPaymentMethodRes cPM) {
        if (cPM.getData() != null) {
            if (cPM.getData().size() > 0) {
                // A single method is taken automatically, and the payer and branch rows stay
                // hidden until getPayer and branchList decide whether the user must choose.
                if (cPM.getData().size() == 1) {
                    paymentMethod = cPM.getData().get(0).getPaymentMethodCode();
                    payment_method.setText(cPM.getData().get(0).getPaymentMethodName());
                    inProcessTransaction.setPaymentMethod(paymentMethod);
                    inProcessTransaction.setPaymentMethodName(cPM.getData().get(0).getPaymentMethodName());
                    delivery_option_ll.setVisibility(View.VISIBLE);
                    payout_option_ll.setVisibility(View.GONE);
                    payout_branch_ll.setVisibility(View.GONE);
                    utilsController.getCountryPayerList(receivingISO3, paymentMethod);
                } else {
                    delivery_option_ll.setVisibility(View.VISIBLE);
                    // When several methods exist, a recipient's stored method skips the user's
                    // choice and locks the field; e.g. a stored 3 gives the code Cash and the name
                    // Cash Pickup.
                    if (isFromBene && benePaymentMethod != 0) {
                        // 10 means bank deposit, anything else cash pickup
                        if (benePaymentMethod == 10) {
                            paymentMethod = "Bank";
                            payment_method.setText("Deposit to Bank Account");
                        } else {
                            paymentMethod = "Cash";
                            payment_method.setText("Cash Pickup");
                        }
                        payment_method.setEnabled(false);
                        inProcessTransaction.setPaymentMethod(paymentMethod);
                        inProcessTransaction.setPaymentMethodName(payment_method.getText().toString().trim());
                        utilsController.getCountryPayerList(receivingISO3, paymentMethod);
                    } else {
                        // Without a preset method the chain stops here; the user picks from list
                        // type 352, which resumes it.
                        hideDialog();
                    }
                }

            }
        }
    }

    @Subscribe
    public void getPayer(PayerListRes payerListRes) {
        if (payerListRes.getData() != null) {
            if (payerListRes.getData().size() > 0) {
                // A single payer is applied just as a list type 353 pick would be, and the branch
                // lookup carries the chain on; the wait dialog stays up until branchList hides it.
                if (payerListRes.getData().size() == 1) {
                    payout = payerListRes.getData().get(0);
                    payout_option.setText(payout.getPayerName());
                    inProcessTransaction.setPayerId(payout.getPayerId());
                    inProcessTransaction.setPayerName(payout.getPayerName());
                    inProcessTransaction.setMinAmount(payout.getMinimumAmount());
                    inProcessTransaction.setMaxAmount(payout.getMaximumAmount());
                    inProcessTransaction.setExchangeRates(payout.getExchangeRate());
                    inProcessTransaction.setPayoutCurrencyCode(payout.getCurrencyIsoCode());
                    inProcessTransaction.setAllCurrencies(payout.getAllCurrencies());
                    utilsController.getPayerBranchList(payout.getPayerId());
                } else {
                    hideDialog();
                    payout_option_ll.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty list, like a null one below, ends the chain with a toast and leaves
                // continue as it was.
                hideDialog();
                Utility.toastLong(mContext, "Company/Bank are unavailable");
            }
        } else {
            hideDialog();
            Utility.toastLong(mContext, "Company/Bank are unavailable");
        }
    }

    /**
     * Left empty; the toolbar title and font are set in initView.
     */
    @Override
    protected void tooBarSetting() {

    }
}
