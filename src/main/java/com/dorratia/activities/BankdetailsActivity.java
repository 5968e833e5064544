/*
 * Collects a money-transfer recipient's bank details and hands them back to the caller as the
 * "bank_details" extra with RESULT_OK. onViewReady reads the destination country's ISO-3 code and
 * continent from the intent, fetches that country's bank list (or opens a bank picker for BGD),
 * pre-fills any details it was given, then shows or hides fields by country and then by continent.
 * For IND there are two panels, an IFSC search and a manual form, and add_manually_tv switches
 * between them. Other countries use the manual form only. Network answers arrive as event-bus
 * posts to response(), bankList() and error(), and picker screens report back through
 * onActivityResult. submit() validates whichever panel is visible and copies its fields into the
 * shared bankDetsils.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorratia.R;
import com.dorratia.apiResponse.AppUtils.BankDetailsRes;
import com.dorratia.apiResponse.AppUtils.BankDetsils;
import com.dorratia.apiResponse.AppUtils.BanksRes;
import com.dorratia.controller.UtilsController;
import com.dorratia.models.CountryBank;
import com.dorratia.utilities.Constants;
import com.dorratia.utilities.CustomDialog;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.Utility;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BankdetailsActivity extends BaseActivity implements View.OnClickListener {
    public static final int ACTIVITY_CODE = 456;

    TextView branch_name_caption_tv, account_no_star_tv, branch_name_star_tv, branch_code_caption_tv, iban_star_tv;
    LinearLayout bank_details_ll, manually_bank_details_ll, search_ll;
    ImageButton search_btn;
    Button close_btn, submit_btn, manually_submit_btn;
    TextView branch_code_tv, address_tv, bank_name_tv, branch_name_tv, city_tv, iban_caption_tv, add_manually_tv,
            titleToolbar;
    ProgressBar progress_bar;
    EditText search_et, iban_et, account_number_et, branch_code_et, branch_name_et, bank_name_et,
            iban_with_ifsc_et, account_with_ifsc_et;
    ImageView back_btn_iv;

    Activity mContext;
    UtilsController utilsController;
    List<CountryBank> countryBankList;
    /**
     * isCountryBankAvailable is set by bankList() and decides whether tapping bank_name_et opens
     * the bank picker. isIFSCDataAvailable becomes true after a successful IFSC lookup or an IND
     * pre-fill, and decides whether the lookup summary reappears when the user switches back to
     * search mode.
     */
    boolean isCountryBankAvailable = false,
            isIBanRequired = false, isIFSCDataAvailable = false;
     /**
      * recipientBankCode comes from a pre-fill or from a picker result, and is written into
      * bankDetsils only when the manual form is submitted.
      */
     String recipientBankCode = "",
            recipientBankBranchCode = "", receivingCountry = "", countryContinent = "";

    /**
     * The object that is returned. It is replaced by the pre-fill extra or by a successful IFSC
     * lookup, and submit() changes it before sending it back. In IFSC mode, validation compares
     * the search field against its branch code.
     */
    BankDetsils bankDetsils = new BankDetsils();
    /**
     * Read from the intent only for IND pre-fills. When it is false and details were supplied, the
     * screen switches to the manual form further down.
     */
    boolean isBankDetailsVerified = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_bankdetails;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        mContext = this;
        utilsController = new UtilsController(mContext);

        configureView();

        // Later code calls equals on both values without a null check, so callers pass both
        // extras.
        receivingCountry = getIntent().getStringExtra("country_iso_3_code_key");
        countryContinent = getIntent().getStringExtra("continent");

        // For BGD the bank picker opens immediately and no bank list is requested. For every other
        // country the list is requested, and the answer arrives in bankList().
        if (receivingCountry.equals("BGD")) {
            Navigate.goToSelectCountryBankList(mContext, receivingCountry, "");
        } else {
            utilsController.getBanksList(receivingCountry);
        }

        // Pre-fill from previously entered details. The layout chosen here is partly overridden by
        // the country and continent blocks that follow.
        if (getIntent().getParcelableExtra("bank_details") != null) {
            bankDetsils = getIntent().getParcelableExtra("bank_details");
            if (receivingCountry.equals("IND")) {
                ((LinearLayout) iban_with_ifsc_et.getParent()).setVisibility(View.GONE);
                iban_caption_tv.setVisibility(View.GONE);
                iban_star_tv.setVisibility(View.GONE);
                branch_code_caption_tv.setText("IFSC Code");
                ((LinearLayout) iban_et.getParent()).setVisibility(View.GONE);
                bank_details_ll.setVisibility(View.VISIBLE);
                manually_bank_details_ll.setVisibility(View.GONE);
                search_ll.setVisibility(View.VISIBLE);

                bank_name_tv.setText(bankDetsils.getBANK());
                bank_name_et.setText(bankDetsils.getBANK());
                branch_name_et.setText(bankDetsils.getBRANCH());
                branch_code_et.setText(bankDetsils.getBranchCode());
                account_number_et.setText(bankDetsils.getAccountNumber());

                branch_code_tv.setText(bankDetsils.getBranchCode());
                // The branch, address and city parts are joined with spaces, and null or empty
                // parts are skipped. For example, BRANCH "MG ROAD", ADDRESS null and CITY "PUNE"
                // give "MG ROAD PUNE". If BRANCH is empty but ADDRESS is "X", the result is " X"
                // with a leading space.
                String branchLocation = "";
                if (bankDetsils.getBRANCH() != null && !bankDetsils.getBRANCH().equals("")) {
                    branchLocation += bankDetsils.getBRANCH();
                }
                if (bankDetsils.getADDRESS() != null && !bankDetsils.getADDRESS().equals("")) {
                    branchLocation += " " + bankDetsils.getADDRESS();
                }
                if (bankDetsils.getCITY() != null && !bankDetsils.getCITY().equals("")) {
                    branchLocation += " " + bankDetsils.getCITY();
                }
                branch_name_tv.setText(branchLocation);
                iban_with_ifsc_et.setText(bankDetsils.getIBANNumber());
                account_with_ifsc_et.setText(bankDetsils.getAccountNumber());

                // Putting the stored branch code into the search field lets validateFields accept
                // it without a new search, because that check compares the field with
                // bankDetsils.getBranchCode() while ignoring case.
                search_et.setText(bankDetsils.getBranchCode());
                isIFSCDataAvailable = true;

                isBankDetailsVerified = getIntent().getBooleanExtra("is_bank_details_verified", false);
            } else {
                ((LinearLayout) iban_with_ifsc_et.getParent()).setVisibility(View.VISIBLE);
                iban_caption_tv.setVisibility(View.VISIBLE);
                iban_star_tv.setVisibility(View.VISIBLE);
                ((LinearLayout) iban_et.getParent()).setVisibility(View.VISIBLE);
                branch_code_caption_tv.setText("Swift Code");
                manually_bank_details_ll.setVisibility(View.VISIBLE);
                bank_details_ll.setVisibility(View.GONE);

                // Outside India the pre-fill goes only into the manual form. The bank code is
                // restored as well, so resubmitting keeps it.
                bank_name_et.setText(bankDetsils.getBANK());
                branch_name_et.setText(bankDetsils.getBRANCH());
                branch_code_et.setText(bankDetsils.getBranchCode());
                account_number_et.setText(bankDetsils.getAccountNumber());
                iban_et.setText(bankDetsils.getIBANNumber());
                recipientBankCode = bankDetsils.getBankCode();

                search_ll.setVisibility(View.GONE);
                isIFSCDataAvailable = false;
            }
        }

        // Country layout. Only IND offers the IFSC search and the add-manually toggle.
        if (receivingCountry.equals("IND")) {
            add_manually_tv.setVisibility(View.VISIBLE);
            search_ll.setVisibility(View.VISIBLE);
            manually_bank_details_ll.setVisibility(View.GONE);
            ((LinearLayout) iban_with_ifsc_et.getParent()).setVisibility(View.GONE);
            iban_caption_tv.setVisibility(View.GONE);
            iban_star_tv.setVisibility(View.GONE);
            branch_code_caption_tv.setText("IFSC Code");
            branch_code_et.setHint("e.g VIJB0009XXX");

            ((LinearLayout) iban_et.getParent()).setVisibility(View.GONE);
            ((LinearLayout) branch_name_et.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) branch_name_caption_tv.getParent()).setVisibility(View.VISIBLE);

            // Unverified IND details are copied into the manual form. performClick then runs the
            // add_manually_tv case in onClick, which opens the manual panel when the label reads
            // "Add Manually".
            if (!isBankDetailsVerified && getIntent().getParcelableExtra("bank_details") != null) {
                bank_name_et.setText(bankDetsils.getBANK());
                branch_name_et.setText(bankDetsils.getBRANCH());
                branch_code_et.setText(bankDetsils.getBranchCode());
                account_number_et.setText(bankDetsils.getAccountNumber());

                recipientBankCode = bankDetsils.getBankCode();
                add_manually_tv.performClick();
            }
        } else {

            ((LinearLayout) branch_name_et.getParent()).setVisibility(View.GONE);
            ((LinearLayout) branch_name_caption_tv.getParent()).setVisibility(View.GONE);

            // Outside India the manual form is the only panel, and the toggle label is hidden.
            add_manually_tv.setVisibility(View.GONE);
            manually_bank_details_ll.setVisibility(View.VISIBLE);

            // The branch-code field is relabelled per country. CAN also reuses the branch-name
            // field as "Institution Number", which validateFields requires for CAN.
            if (receivingCountry.equals("AUS") || receivingCountry.equals("NZL")) {
                branch_code_caption_tv.setText("BSB Number");
                branch_code_et.setHint("e.g 012202");
            } else if (receivingCountry.equals("USA")) {
                branch_code_caption_tv.setText("Routing Number");
                branch_code_et.setHint("e.g 091000022");
            } else if (receivingCountry.equals("CAN")) {
                branch_code_caption_tv.setText("Routing Number");
                branch_code_et.setHint("e.g 091000022");

                ((LinearLayout) branch_name_et.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) branch_name_caption_tv.getParent()).setVisibility(View.VISIBLE);

                branch_name_star_tv.setVisibility(View.VISIBLE);
                branch_name_caption_tv.setText("Institution Number");
                branch_name_et.setHint("e.g 123");
            } else {
                branch_code_caption_tv.setText("Swift Code");
                branch_code_et.setHint("e.g COBADEMX");
            }

            bank_details_ll.setVisibility(View.GONE);
            search_ll.setVisibility(View.GONE);

            ((LinearLayout) iban_with_ifsc_et.getParent()).setVisibility(View.VISIBLE);
            iban_caption_tv.setVisibility(View.VISIBLE);
            iban_star_tv.setVisibility(View.VISIBLE);
            ((LinearLayout) iban_et.getParent()).setVisibility(View.VISIBLE);
        }

        // Continent layout, applied last so that its IBAN and account-number visibility wins. In
        // Europe, IBAN replaces both the account number and the branch code, which matches
        // validateFields. That method skips the branch code and requires an IBAN of 8 to 34
        // characters for Europe.
        if (countryContinent.equals("Europe")) {
            iban_star_tv.setVisibility(View.VISIBLE);

            account_no_star_tv.setVisibility(View.INVISIBLE);
            ((LinearLayout) account_number_et.getParent()).setVisibility(View.GONE);
            ((LinearLayout) account_no_star_tv.getParent()).setVisibility(View.GONE);

            ((LinearLayout) branch_code_et.getParent()).setVisibility(View.GONE);
            ((LinearLayout) branch_code_caption_tv.getParent()).setVisibility(View.GONE);

            ((LinearLayout) iban_et.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) iban_caption_tv.getParent()).setVisibility(View.VISIBLE);
        } else if (countryContinent.equals("North America") ||
                countryContinent.equals("South America")) {
            ((LinearLayout) iban_et.getParent()).setVisibility(View.GONE);
            ((LinearLayout) iban_caption_tv.getParent()).setVisibility(View.GONE);
            iban_star_tv.setVisibility(View.INVISIBLE);

            ((LinearLayout) account_number_et.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) account_no_star_tv.getParent()).setVisibility(View.VISIBLE);
            account_no_star_tv.setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) iban_et.getParent()).setVisibility(View.GONE);
            ((LinearLayout) iban_caption_tv.getParent()).setVisibility(View.GONE);
            iban_star_tv.setVisibility(View.INVISIBLE);

            // Countries outside Europe and the Americas show an IBAN only if they are listed here.
            // AUS matches this first test, so the next branch is reached only for BGD and NZL.
            if (receivingCountry.equals("IND") || receivingCountry.equals("CAN") ||
                    receivingCountry.equals("USA") || receivingCountry.equals("AUS")) {
                ((LinearLayout) account_number_et.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) account_no_star_tv.getParent()).setVisibility(View.VISIBLE);
                account_no_star_tv.setVisibility(View.VISIBLE);
            } else if (receivingCountry.equals("BGD") || receivingCountry.equals("AUS") ||
                    receivingCountry.equals("NZL")) {
                account_no_star_tv.setVisibility(View.VISIBLE);
                ((LinearLayout) account_number_et.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) account_no_star_tv.getParent()).setVisibility(View.VISIBLE);
            } else {
                // Any other country hides the account number. validateFields requires it only for
                // the countries and continents it lists.
                account_no_star_tv.setVisibility(View.INVISIBLE);
                ((LinearLayout) account_number_et.getParent()).setVisibility(View.GONE);
                ((LinearLayout) account_no_star_tv.getParent()).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds every view and registers this activity as the click listener for seven controls.
     * onViewReady calls it before touching any view.
     */
    private void configureView() {
        branch_name_caption_tv = findViewById(R.id.branch_name_caption_tv);
        account_no_star_tv = findViewById(R.id.account_no_star_tv);
        branch_name_star_tv = findViewById(R.id.branch_name_star_tv);
        branch_code_caption_tv = findViewById(R.id.branch_code_caption_tv);
        iban_star_tv = findViewById(R.id.iban_star_tv);
        bank_details_ll = findViewById(R.id.bank_details_ll);
        manually_bank_details_ll = findViewById(R.id.manually_bank_details_ll);
        search_ll = findViewById(R.id.search_ll);
        search_btn = findViewById(R.id.search_btn);
        close_btn = findViewById(R.id.close_btn);
        branch_code_tv = findViewById(R.id.branch_code_tv);
        submit_btn = findViewById(R.id.submit_btn);
        add_manually_tv = findViewById(R.id.add_manually_tv);
        progress_bar = findViewById(R.id.progress_bar);
        search_et = findViewById(R.id.search_et);
        bank_name_tv = findViewById(R.id.bank_name_tv);
        branch_name_tv = findViewById(R.id.branch_name_tv);
        address_tv = findViewById(R.id.address_tv);
        city_tv = findViewById(R.id.city_tv);
        titleToolbar = findViewById(R.id.titleToolbar);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        iban_et = findViewById(R.id.iban_et);
        iban_caption_tv = findViewById(R.id.iban_caption_tv);
        account_number_et = findViewById(R.id.account_number_et);
        branch_code_et = findViewById(R.id.branch_code_et);
        branch_name_et = findViewById(R.id.branch_name_et);
        bank_name_et = findViewById(R.id.bank_name_et);
        iban_with_ifsc_et = findViewById(R.id.iban_with_ifsc_et);
        account_with_ifsc_et = findViewById(R.id.account_with_ifsc_et);
        manually_submit_btn = findViewById(R.id.manually_submit_btn);

        back_btn_iv.setOnClickListener(this);
        search_btn.setOnClickListener(this);
        add_manually_tv.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        close_btn.setOnClickListener(this);
        bank_name_et.setOnClickListener(this);
        manually_submit_btn.setOnClickListener(this);

        titleToolbar.setText("Receiver Bank Details");
    }

    /**
     * Left empty. The toolbar title is set in configureView instead.
     */
    @Override
    protected void tooBarSetting() {
    }

    /**
     * Receives failures posted on the event bus as a Throwable, and hides the spinner that the
     * IFSC search showed.
     */
    @Subscribe
    public void error(Throwable t) {
        progress_bar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                mContext.finish();
                break;
            case R.id.back_btn_iv:
                mContext.finish();
                break;
            case R.id.submit_btn:
                submit();
                break;
            case R.id.add_manually_tv:
                // The label text itself holds the mode. "Add Manually" means search mode is
                // showing, so this switches to the manual form and relabels the control. Any other
                // label switches back to search mode, and the lookup summary reappears only if a
                // lookup succeeded.
                if (add_manually_tv.getText().toString().trim().equals("Add Manually")) {
                    add_manually_tv.setText("Search By IFSC Code");
                    manually_bank_details_ll.setVisibility(View.VISIBLE);
                    bank_details_ll.setVisibility(View.GONE);
                    search_ll.setVisibility(View.GONE);
                } else {
                    if (isIFSCDataAvailable) {
                        bank_details_ll.setVisibility(View.VISIBLE);
                    } else {
                        bank_details_ll.setVisibility(View.GONE);
                    }
                    add_manually_tv.setText("Add Manually");
                    manually_bank_details_ll.setVisibility(View.GONE);
                    search_ll.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.search_btn:
                // An empty IFSC is reported as required, and one shorter than 11 characters as
                // invalid. For example, "VIJB0009" has 8 characters and is rejected. Otherwise the
                // spinner appears and the lookup answer arrives in response() or error().
                String ifsc = search_et.getText().toString().trim();
                Utility.hideKeyboard(mContext);
                if (ifsc.equals("")) {
                    search_et.setError("Required");
                } else if (ifsc.length() < 11) {
                    search_et.setError("IFSC not valid");
                } else {
                    progress_bar.setVisibility(View.VISIBLE);
                    utilsController.getBankDetailsByIFSC(ifsc);
                }
                break;
            case R.id.bank_name_et:
                // Select country bank name
                if (receivingCountry != null && isCountryBankAvailable) {
                    // This acts as a picker only after bankList() succeeds. 3001 is the request
                    // code that onActivityResult checks.
                    Navigate.goToCountryBankListActivity(mContext, 350, receivingCountry,
                            bank_name_et.getText().toString().trim(), 3001);
                }
                break;
            case R.id.manually_submit_btn:
                submit();
                break;
        }
    }

    /**
     * Nothing happens unless every visible field passes validation. The visible panel decides
     * which fields go into bankDetsils.
     */
    private void submit() {
        if (validateFields()) {
            Utility.hideKeyboard(mContext);

            Intent intent = new Intent();
            if (manually_bank_details_ll.getVisibility() == View.VISIBLE) {
                // The manual form overwrites every field, in upper case, the account number
                // included.
                bankDetsils.setBANK(bank_name_et.getText().toString().trim().toUpperCase());
                bankDetsils.setBankCode(recipientBankCode);
                bankDetsils.setBRANCH(branch_name_et.getText().toString().trim().toUpperCase());
                bankDetsils.setBranchCode(branch_code_et.getText().toString().trim().toUpperCase());
                bankDetsils.setAccountNumber(account_number_et.getText().toString().trim().toUpperCase());
                bankDetsils.setIBANNumber(iban_et.getText().toString().trim().toUpperCase());
            } else {
                // IFSC mode keeps the bank and branch from the lookup and sets only the code,
                // account and IBAN. Here the account number is not uppercased.
                bankDetsils.setBranchCode(search_et.getText().toString().trim().toUpperCase());
                bankDetsils.setAccountNumber(account_with_ifsc_et.getText().toString().trim());
                bankDetsils.setIBANNumber(iban_with_ifsc_et.getText().toString().trim().toUpperCase());
            }
            intent.putExtra("bank_details", bankDetsils);

            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private boolean validateFields() {
        // Every check runs even after a failure, so each invalid field shows its own error at
        // once.
        boolean isValid = true;
        if (manually_bank_details_ll.getVisibility() == View.VISIBLE) {
            if (bank_name_et.getText().toString().trim().equals("")) {
                bank_name_et.setError("Required");
                isValid = false;
            }

            if (receivingCountry.equals("CAN") && branch_name_et.getText().toString().trim().equals("")) {
                branch_name_et.setError("Required");
                isValid = false;
            }

            // The branch code is required everywhere except Europe, where its row is hidden.
            if (!countryContinent.equals("Europe") &&
                    branch_code_et.getText().toString().trim().equals("")) {
                branch_code_et.setError("Required");
                isValid = false;
            }
            // Here the account number needs at least 6 characters. For example, "12345" fails with
            // "Provide valid", while "123456" passes.
            if (receivingCountry.equals("IND") || countryContinent.equals("North America") ||
                    countryContinent.equals("South America") || receivingCountry.equals("CAN") ||
                    receivingCountry.equals("USA") ||
                    receivingCountry.equals("AUS") || receivingCountry.equals("NZL")) {
                if (account_number_et.getText().toString().trim().equals("")) {
                    account_number_et.setError("Required");
                    isValid = false;
                } else if (account_number_et.getText().toString().trim().length() < 6) {
                    account_number_et.setError("Provide valid");
                    isValid = false;
                }
            }
            // For Europe the IBAN must have 8 to 34 characters after trimming. For example, 7 or
            // 35 characters fail, and 8 or 34 pass.
            if (countryContinent.equals("Europe")) {
                if (iban_et.getText().toString().trim().equals("")) {
                    iban_et.setError("Required");
                    isValid = false;
                } else if (iban_et.getText().toString().trim().length() < 8 ||
                        iban_et.getText().toString().trim().length() > 34) {
                    iban_et.setError("Length between 8-34");
                    isValid = false;
                }
            }
        } else {
            // In IFSC mode the IFSC must be the one the last successful lookup found, and the
            // account number is checked for presence and a minimum of 6 characters. The IBAN field
            // there is never validated.
            if (!search_et.getText().toString().trim().equalsIgnoreCase(bankDetsils.getBranchCode())) {
                search_et.setError("Search this IFSC first");
                isValid = false;
            }
            if (account_with_ifsc_et.getText().toString().trim().equals("")) {
                account_with_ifsc_et.setError("Required");
                isValid = false;
            } else if (account_with_ifsc_et.getText().toString().trim().length() < 6) {
                account_with_ifsc_et.setError("Provide valid account no.");
                isValid = false;
            }
        }
        return isValid;
    }

    @Subscribe
    public void response(BankDetailsRes res) {
        progress_bar.setVisibility(View.GONE);
        // On success the lookup result replaces bankDetsils. Its branch code then becomes the
        // value that validateFields needs the search field to match.
        if (res.getResult().getCode() == Constants.SUCCESS_CODE) {
            bankDetsils = res.getData();
            bank_details_ll.setVisibility(View.VISIBLE);

            bank_name_tv.setText(res.getData().getBANK());

            branch_code_tv.setText(res.getData().getBranchCode());
            String branchLocation = "";
            if (res.getData().getBRANCH() != null && !res.getData().getBRANCH().equals("")) {
                branchLocation += res.getData().getBRANCH();
            }
            if (res.getData().getADDRESS() != null && !res.getData().getADDRESS().equals("")) {
                branchLocation += " " + res.getData().getADDRESS();
            }
            if (res.getData().getCITY() != null && !res.getData().getCITY().equals("")) {
                branchLocation += " " + res.getData().getCITY();
            }
            branch_name_tv.setText(branchLocation);

            isIFSCDataAvailable = true;
        } else {
            bank_details_ll.setVisibility(View.GONE);

            isIFSCDataAvailable = false;

            CustomDialog.statusDialog(30, "No bank details found!", mContext, null);
        }
    }

    @Subscribe
    public void bankList(BanksRes res) {
        hideDialog();
        // A success needs both rflag 1 and the success code. Anything else makes bank_name_et a
        // free-text field.
        if (res.getResult().getRflag() == 1 && res.getResult().getCode() == Constants.SUCCESS_CODE) {
            countryBankList = res.getData();
            isCountryBankAvailable = true;

            // A 40×40 arrow marks the field as a dropdown. Turning off focus-in-touch-mode makes a
            // tap reach onClick instead of opening the keyboard.
            Drawable img = mContext.getResources().getDrawable(R.drawable.ic_arrow_down);
            img.setBounds(0, 0, 40, 40);
            bank_name_et.setCompoundDrawables(null, null, img, null);
            bank_name_et.setFocusableInTouchMode(false);
        } else {
            isCountryBankAvailable = false;
            bank_name_et.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            bank_name_et.setFocusableInTouchMode(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request from bank_name_et (3001) returns only a bank name and code. A missing or
        // empty name leaves the fields unchanged.
        if (requestCode == 3001) {
            if (resultCode == RESULT_OK) {
                if (data.getExtras().getString("selected_bank") != null &&
                        !data.getExtras().getString("selected_bank").equals("")) {
                    bank_name_et.setText(data.getExtras().getString("selected_bank"));
                    recipientBankCode = data.getExtras().getString("selected_bank_code");
                }
            }
        } else if (requestCode == SelectCountryBankActivity.SELECT_ACTIVITY_CODE) {
            if (resultCode == RESULT_OK) {
                if (data.getExtras().getString("bank_name_key") != null &&
                        !data.getExtras().getString("bank_name_key").equals("")) {
                    bank_name_et.setText(data.getExtras().getString("bank_name_key"));
                    recipientBankCode = data.getExtras().getString("bank_code_key");
                    recipientBankBranchCode = data.getExtras().getString("branch_code_key");
                    branch_name_et.setText(data.getExtras().getString("branch_name_key"));
                    branch_code_et.setText(data.getExtras().getString("branch_routing_key"));
                }
            }
        }
    }
}
