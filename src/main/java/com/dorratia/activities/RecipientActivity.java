/*
 * Collects a recipient's name, country, phone, relation and payout details, then creates or
 * updates that recipient through BeneController. onViewReady reads the launching intent to choose
 * between creating a recipient (optionally with a preset country and payout mode) and editing a
 * parcelled AppBene. It then starts a chain of requests: the countries handler asks for the
 * relationship list, the relationship handler asks for the country's payment methods, and the
 * payment-method handler hides the wait dialog. Picker screens answer through onActivityResult by
 * request code, and server replies arrive in the @Subscribe handlers; all of them share the
 * selected country, the payment method code and the bankDetsils object. validateFields gates the
 * create button, and the add or update reply closes the screen with RESULT_OK.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;
import com.dorratia.R;
import com.dorratia.adapters.CustomCountryAdapter;
import com.dorratia.apiResponse.AppBene.AddBeneRes;
import com.dorratia.apiResponse.AppBene.UpdateBeneRes;
import com.dorratia.apiResponse.AppUtils.BankDetailsRes;
import com.dorratia.apiResponse.AppUtils.BankDetsils;
import com.dorratia.apiResponse.AppUtils.BanksRes;
import com.dorratia.apiResponse.AppUtils.CountriesRes;
import com.dorratia.apiResponse.AppUtils.CountryPaymentMethodRes;
import com.dorratia.apiResponse.AppUtils.StaticListRes;
import com.dorratia.controller.BeneController;
import com.dorratia.controller.UtilsController;
import com.dorratia.customViews.MyEditText;
import com.dorratia.database.DatabaseHandler;
import com.dorratia.models.AppBene;
import com.dorratia.models.Country;
import com.dorratia.models.CountryBank;
import com.dorratia.models.PaymentMethods;
import com.dorratia.models.StaticListModel;
import com.dorratia.utilities.BankDetailsDialog;
import com.dorratia.utilities.Constants;
import com.dorratia.utilities.CustomDialog;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click and spinner listener; initViews registers the clickable fields and the
 * relation spinner with this instance, so onClick dispatches on the view id.
 */
public class RecipientActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /*
     * Screen for creating or updating a recipient paid by bank deposit or cash pickup.
     */
    TextView titleToolbar;

    /**
     * Set to this activity at the start of onViewReady; used as the context for the controllers,
     * dialogs and resource lookups.
     */
    Activity mContext;

    MyEditText et_userFirstName, et_userLastName, et_receiver_country;

    MyEditText et_countryCode, et_contact, et_account_no;

    MyEditText et_address, et_payment_method;

    ImageView back_btn_iv;

    TextInputLayout et_branch_code_til, til_iban;

    List<Country> europeanCountries = new ArrayList<>();

    DatabaseHandler dbhandler;

    Button btn_create;

    /**
     * Non-null only when the screen was opened with a "Recipient" parcel; its presence picks
     * update over add in onClick, decides whether the result carries the recipient, and changes
     * the bank layout in the payment-method handler.
     */
    AppBene editBene;

    Spinner spinner_relations;

    /**
     * Set only when a bank details reply succeeds in edit mode; forwarded to the bank details
     * screen from the edit link.
     */
    boolean isBankDetailsVerified = false;

    /**
     * Starts at the spinner's placeholder text, which validateFields treats as no selection.
     */
    String relation = "Select Relation";

    // 9 = cash pickup, 10 = deposit to bank account
    int paymentMethod = 9;
    Button add_bank_details_btn;
    TextView account_numbert_tv, iban_tv, branch_name_tv, branch_code_tv, bank_name_tv, branch_name_caption_tv, branch_code_caption_tv, city_tv;
    LinearLayout bank_view_details_ll, phone_no_ll;

    List<Country> countrylist = new ArrayList<>();
    Country selectedCountry;
    /**
     * ISO3 code of the chosen country; it can come from the intent before selectedCountry exists,
     * and the countries handler then resolves it to a Country object.
     */
    String selectedCountryISO3;
    CustomCountryAdapter customCountryAdapter;
    TextView edit_tv;
    Bundle bundle;
    UtilsController utilsController;
    FragmentManager fragmentManager;

    MyEditText et_bank_name, et_iban, et_branch_name, et_branch_code;
    String recipientBankCode = "", recipientBankBranchCode = "";
    SharedPreferenceManager app_sp;
    BeneController beneController;
    /**
     * Continent of the selected country, passed to the bank details screen; stays empty until a
     * country is resolved.
     */
    String countryContinent = "";
    String ISO2Code = "";
    ArrayList<String> relationList = new ArrayList<>();
    /**
     * True only after a successful bank list reply; opening the bank picker from the bank name
     * field depends on it.
     */
    boolean isCountryBankAvailable = false;
    List<CountryBank> recipientBankList;
    private List<PaymentMethods> paymentMethodsList;
    int paymentMethodCode;
    boolean isIBanRequired = false;
    BankDetailsDialog bankDetailsDialog;
    /**
     * Bank data attached to the recipient; validateFields requires it for payment method 10, and
     * addBene and updateBene read it. It is cleared when the country changes in bank mode.
     */
    BankDetsils bankDetsils;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_recipient;
    }

    /**
     * Left empty; the toolbar title is set in initViews and again in onViewReady.
     */
    @Override
    protected void tooBarSetting() {
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = RecipientActivity.this;
        beneController = new BeneController(mContext);
        utilsController = new UtilsController(mContext);
        app_sp = new SharedPreferenceManager(mContext);
        dbhandler = DatabaseHandler.getInstance(RecipientActivity.this);
        europeanCountries = dbhandler.getEuropeCountries();
        // initViews must run before the intent handling below because every branch touches views,
        // and mContext and dbhandler must already be set because initViews and UpdateUI use them.
        initViews();
        titleToolbar.setText("Add Recipient");

        // Two launch forms are handled: a preset ISO3 country for a new recipient, or a parcelled
        // AppBene for editing. A "payment_method" extra equal to "bank" in any case locks country
        // and method and selects code 10; any other value locks them and keeps code 9; no extra
        // leaves both pickers enabled.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("country_iso_3_code_key") != null) {
                selectedCountryISO3 = bundle.getString("country_iso_3_code_key");
                if (bundle.getString("payment_method") != null) {
                    if (bundle.getString("payment_method").equalsIgnoreCase("bank")) {
                        et_receiver_country.setEnabled(false);
                        et_payment_method.setEnabled(false);
                        et_receiver_country.setTextColor(mContext.getResources().getColor(R.color.app_black));
                        et_payment_method.setTextColor(mContext.getResources().getColor(R.color.app_black));
                        paymentMethod = 10;
                    } else {
                        et_payment_method.setEnabled(false);
                        et_receiver_country.setEnabled(false);
                    }
                } else {
                    et_payment_method.setEnabled(true);
                    et_receiver_country.setEnabled(true);
                }

            } else if (bundle.getParcelable("Recipient") != null) {
                // In edit mode the intent's payment method overrides the saved one before UpdateUI
                // reads it, so the form opens in the mode the caller asked for.
                editBene = bundle.getParcelable("Recipient");
                selectedCountryISO3 = editBene.getBeneCountryIsoCode();
                String payment_method = bundle.getString("payment_method");
                if (payment_method != null && !payment_method.equals("")) {
                    if (payment_method.equalsIgnoreCase("Bank")) {
                        editBene.setBenePayMethod(10);
                        et_receiver_country.setEnabled(false);
                        et_payment_method.setEnabled(false);
                        et_receiver_country.setTextColor(mContext.getResources().getColor(R.color.app_black));
                        et_payment_method.setTextColor(mContext.getResources().getColor(R.color.app_black));
                    } else {
                        et_payment_method.setEnabled(false);
                        et_receiver_country.setEnabled(false);
                        editBene.setBenePayMethod(9);
                    }
                }
                // UpdateUI resolves selectedCountry from the database and fills the form, so the
                // ISO3 code already matches when the countries reply arrives.
                UpdateUI(editBene);
                titleToolbar.setText("Update Recipient");
                btn_create.setText("Update");
            }
            // India hides the IBAN input and every other country shows it; the detail rows below
            // change only if bankDetsils already exists, which UpdateUI sets for non-Indian bank
            // recipients.
            if (selectedCountryISO3.equals("IND")) {
                et_iban.setVisibility(View.GONE);
            } else {
                et_iban.setVisibility(View.VISIBLE);

                if (bankDetsils != null) {
                    if (bankDetsils.getIBANNumber() != null && !bankDetsils.getIBANNumber().equals("")) {
                        iban_tv.setText(bankDetsils.getIBANNumber());
                    } else {
                        ((LinearLayout) iban_tv.getParent()).setVisibility(View.GONE);
                    }
                    if (bankDetsils.getAccountNumber() != null && !bankDetsils.getAccountNumber().equals("")) {
                        account_numbert_tv.setText(bankDetsils.getAccountNumber());
                    } else {
                        ((LinearLayout) account_numbert_tv.getParent()).setVisibility(View.GONE);
                    }
                    if (bankDetsils.getBRANCH() != null && !bankDetsils.getBRANCH().equals("")) {
                        branch_name_tv.setText(bankDetsils.getBRANCH());
                    } else {
                        ((LinearLayout) branch_name_tv.getParent()).setVisibility(View.GONE);
                    }
                }
            }
        }
        // The wait dialog stays up across the countries, relationship and payment-method requests
        // and is closed by a later handler, such as the payment-method reply or the error handler.
        showDialog("Please wait...");
        utilsController.getCountries("2");
    }

    /**
     * Binds every view field and listener and sets the initial "Create Recipient" title, which
     * onViewReady overrides right after.
     */
    public void initViews() {
        Typeface tf = Utility.getCustomFont(mContext, 1);
        titleToolbar = findViewById(R.id.titleToolbar);
        titleToolbar.setTypeface(tf);
        titleToolbar.setText("Create Recipient");
        et_branch_code_til = findViewById(R.id.et_branch_code_til);
        til_iban = findViewById(R.id.til_iban);
        iban_tv = findViewById(R.id.iban_tv);
        phone_no_ll = findViewById(R.id.phone_no_ll);
        account_numbert_tv = findViewById(R.id.account_numbert_tv);
        city_tv = findViewById(R.id.city_tv);
        branch_code_tv = findViewById(R.id.branch_code_tv);
        branch_name_tv = findViewById(R.id.branch_name_tv);
        bank_name_tv = findViewById(R.id.bank_name_tv);
        et_userFirstName = findViewById(R.id.first_name_et);
        et_userLastName = findViewById(R.id.last_name_et);
        et_receiver_country = findViewById(R.id.et_receiver_country);
        et_countryCode = findViewById(R.id.et_countrycode);
        et_contact = findViewById(R.id.et_contactNo);
        et_iban = findViewById(R.id.et_iban);
        et_address = findViewById(R.id.et_address);
        et_branch_name = findViewById(R.id.et_branch_name);
        et_branch_code = findViewById(R.id.et_branch_code);
        et_bank_name = findViewById(R.id.et_bank_name);
        et_account_no = findViewById(R.id.et_account_no);
        et_payment_method = findViewById(R.id.et_payment_method);
        btn_create = findViewById(R.id.btn_create);
        btn_create.setTypeface(tf);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        bank_view_details_ll = findViewById(R.id.bank_view_details_ll);
        edit_tv = findViewById(R.id.edit_tv);
        add_bank_details_btn = findViewById(R.id.add_bank_details_btn);
        branch_code_caption_tv = findViewById(R.id.branch_code_caption_tv);
        branch_name_caption_tv = findViewById(R.id.branch_name_caption_tv);
        spinner_relations = findViewById(R.id.spinner_relation);
        // The spinner starts with the local R.array.Relations list; relationShipRes later swaps in
        // a server list with a different item layout.
        ArrayAdapter<String> relationSpinnerAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item, mContext.getResources().getStringArray(R.array.Relations));
        spinner_relations.setAdapter(relationSpinnerAdapter);
        spinner_relations.setOnItemSelectedListener(this);
        btn_create.setOnClickListener(this);
        back_btn_iv.setOnClickListener(this);
        et_bank_name.setOnClickListener(this);
        et_receiver_country.setOnClickListener(this);
        et_payment_method.setOnClickListener(this);
        et_countryCode.setOnClickListener(this);
        et_branch_code.setOnClickListener(this);
        edit_tv.setOnClickListener(this);
        add_bank_details_btn.setOnClickListener(this);
        // The dialing code is display-only and is filled from whichever country gets selected.
        et_countryCode.setEnabled(false);

        // Enter on the contact field hides the keyboard only in cash pickup mode; returning false
        // still lets the field handle the key normally.
        et_contact.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (paymentMethod == 9)
                        Utility.hideKeyboard(mContext);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Each case matches a control that initViews registered with this listener.
        switch (view.getId()) {
            case R.id.btn_create:
                relation = spinner_relations.getSelectedItem().toString().trim();
                String benFirstName = et_userFirstName.getText().toString().trim();
                String beneLastName = et_userLastName.getText().toString().trim();
                String phone = et_contact.getText().toString().trim();
                // On failure, validateFields shows its own dialog. On success, update or add is
                // chosen by whether editBene is set, and the progress dialog shown here is closed
                // by the matching reply handler or by the error handler.
                if (validateFields(benFirstName, beneLastName, selectedCountry.getCountryName(), phone, relation)) {
                    if (editBene != null) {
                        showDialog("Updating...");
                        updateBene();
                    } else {
                        showDialog("Adding please wait...");
                        addBene();
                    }
                }
                break;
            case R.id.back_btn_iv:
                finish();
                break;
            case R.id.et_receiver_country:
                // Request code 351 brings the chosen country back into onActivityResult.
                Navigate.goToSelectionActivity(mContext, 351, 351);
                break;
            case R.id.et_payment_method:
                // Payment methods depend on the country, so the method picker (request 352) opens
                // only once a country has been resolved.
                if (selectedCountryISO3 != null && selectedCountry != null)
                    Navigate.goToSelectionActivity(mContext, 352, selectedCountry.getIso3Code(), 352);
                else
                    Utility.toastLong(mContext, "Please select country");
                break;
            case R.id.et_branch_code:

                // Opens the bank details screen with the fixed continent value "Europe" instead of
                // countryContinent.
                Navigate.goToBankDetailsActivity(mContext, selectedCountryISO3, "Europe");
                break;
            case R.id.et_bank_name:
                // The bank list picker (request 3001) opens only after the bank list reply marked
                // the country as having banks; otherwise the field just accepts typed text.
                if (selectedCountry != null) {
                    if (isCountryBankAvailable)
                        Navigate.goToCountryBankListActivity(mContext, 350, selectedCountry.getIso3Code(), et_bank_name.getText().toString().trim(), 3001);
                } else
                    CustomDialog.statusDialog(30, "Select country first", mContext, null);

                break;

            // Adding opens the bank details screen with no prior data.
            case R.id.add_bank_details_btn:
                Navigate.goToBankDetailsActivity(mContext, selectedCountryISO3, countryContinent);
                break;
            // Editing passes the current bankDetsils and whether a bank details reply verified
            // them.
            case R.id.edit_tv:
                Navigate.goToBankDetailsActivity(mContext, selectedCountryISO3, countryContinent, bankDetsils, isBankDetailsVerified);
                break;
        }
    }

    /**
     * Keeps relation in step with the spinner; the create button reads the spinner again
     * regardless.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
        if (parent != null) {
            if (parent.getId() == R.id.spinner_relation) {
                relation = spinner_relations.getSelectedItem().toString();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        Toast.makeText(mContext, "Please select Country", Toast.LENGTH_SHORT).show();
    }


    /**
     * Builds a new AppBene from the form and hands it to BeneController, and
     * addBeneResult(AddBeneRes) handles the reply. Names are upper-cased, and the full name is
     * first and last joined by one space, so "ana" and "silva" become "ANA SILVA".
     */
    private void addBene() {
        AppBene appBene = new AppBene();
        appBene.setBeneName(et_userFirstName.getText().toString().trim().toUpperCase() + " " + et_userLastName.getText().toString().trim().toUpperCase());
        appBene.setBeneFirstName(et_userFirstName.getText().toString().trim().toUpperCase());
        appBene.setBeneLastName(et_userLastName.getText().toString().trim().toUpperCase());
        appBene.setBeneCountryIsoCode(selectedCountry.getIso3Code());
        appBene.setBeneRelationWithSender(spinner_relations.getSelectedItem().toString().trim());
        appBene.setBeneCity(et_address.getText().toString().trim());
        appBene.setBenePayMethod(paymentMethod);

        // Cash pickup stores the typed number combined with the country's dialing code by
        // Utility.setPhoneNumber; bank deposit stores the value saved in preferences under
        // "phone_no".
        if (paymentMethod == 9)
            appBene.setBenePhone(Utility.setPhoneNumber(et_contact.getText().toString().trim(), selectedCountry.getDialingCode()));
        else {
            appBene.setBenePhone(app_sp.getString("phone_no"));
        }
        // Bank fields come only from bankDetsils, which validateFields demands for method 10
        // before this runs.
        if (paymentMethod == 10) {
            appBene.setBenePayMethod(10);
            appBene.setBeneBankName(bankDetsils.getBANK());

            appBene.setBeneBranchName(bankDetsils.getBRANCH());

            appBene.setBeneBankCode(bankDetsils.getBankCode());

            // The IBAN and branch code are upper-cased, so both must be non-null in bankDetsils at
            // this point.
            appBene.setBeneIBAN(bankDetsils.getIBANNumber().toUpperCase());
            appBene.setBeneBankBranchCode(bankDetsils.getBranchCode().toUpperCase());

            // An empty account number makes the IBAN serve as the account number too; for example,
            // an account of "" with IBAN "AB12" stores "AB12" in both fields.
            if (bankDetsils.getAccountNumber().equals(""))
                appBene.setBeneAccountNumber(bankDetsils.getIBANNumber());
            else
                appBene.setBeneAccountNumber(bankDetsils.getAccountNumber());

            //For India

            if (selectedCountryISO3.equals("IND"))
                appBene.setBeneBankAddress(bankDetsils.getADDRESS() + " " + bankDetsils.getCITY());
        }

        beneController.addBene(appBene);
    }

    /**
     * Writes the form back into editBene in place and sends it through BeneController, and the
     * UpdateBeneRes handler returns this same object to the caller. Unlike addBene, the phone is
     * always rebuilt from the typed number and the city is upper-cased.
     */
    private void updateBene() {

        if (editBene != null) {

            editBene.setBeneName(et_userFirstName.getText().toString().trim().toUpperCase() + " " + et_userLastName.getText().toString().trim().toUpperCase());
            editBene.setBeneFirstName(et_userFirstName.getText().toString().trim().toUpperCase());
            editBene.setBeneLastName(et_userLastName.getText().toString().trim().toUpperCase());
            editBene.setBeneCountryIsoCode(selectedCountry.getIso3Code());
            editBene.setBeneRelationWithSender(spinner_relations.getSelectedItem().toString().trim());
            editBene.setBenePhone(Utility.setPhoneNumber(et_contact.getText().toString().trim(), selectedCountry.getDialingCode()));
            editBene.setBeneCity(et_address.getText().toString().trim().toUpperCase());
            editBene.setBenePayMethod(paymentMethod);
            // Bank fields are copied only when the method field shows exactly "Deposit to Bank
            // Account", the text the payment-method handler writes for code 10; the IBAN is
            // skipped when null.
            if (et_payment_method.getText().toString().equals("Deposit to Bank Account")) {
                editBene.setBeneBankName(bankDetsils.getBANK());

                editBene.setBeneBranchName(bankDetsils.getBRANCH());

                editBene.setBeneAccountNumber(bankDetsils.getAccountNumber());

                editBene.setBeneBankCode(bankDetsils.getBankCode());
                if (bankDetsils.getIBANNumber() != null)
                    editBene.setBeneIBAN(bankDetsils.getIBANNumber().toUpperCase());
                editBene.setBeneBankBranchCode(bankDetsils.getBranchCode().toUpperCase());

                //For India

                if (selectedCountryISO3.equals("IND"))
                    editBene.setBeneBankAddress(bankDetsils.getADDRESS() + " " + bankDetsils.getCITY());
            }
            beneController.updateBene(editBene);
        }
    }

    /**
     * Any non-null reply counts as success: the screen returns RESULT_OK, attaching editBene only
     * in edit mode, and closes. A null reply keeps the form open and shows an error toast.
     */
    @Subscribe
    public void addBeneResult(AddBeneRes res) {
        hideDialog();
        if (res != null) {
            Utility.toastShort(RecipientActivity.this, "Recipient added");

            Intent intent = new Intent();

            if (editBene != null)
                intent.putExtra("Recipient", editBene);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Utility.toastLong(mContext, "Something went wrong");
        }
    }

    /**
     * Handles the update reply the same way as the add reply, differing only in the toast text.
     */
    @Subscribe
    public void addBeneResult(UpdateBeneRes res) {
        hideDialog();
        if (res != null) {
            Utility.toastShort(RecipientActivity.this, "Recipient updated");

            Intent intent = new Intent();

            if (editBene != null)
                intent.putExtra("Recipient", editBene);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Utility.toastLong(mContext, "Something went wrong");
        }
    }


    /**
     * Fills the form from a saved recipient. The country is looked up in the local database by
     * ISO3 code and must exist, because its dialing code is used right away to split the stored
     * phone back into its local part.
     */
    public void UpdateUI(AppBene appBene) {
        paymentMethodCode = editBene.getBenePayMethod();
        et_userFirstName.setText(appBene.getBeneFirstName());
        et_userLastName.setText(appBene.getBeneLastName());
        selectedCountry = dbhandler.getCountryByISO3(appBene.getBeneCountryIsoCode());
        et_countryCode.setText("+" + selectedCountry.getDialingCode());
        et_contact.setText(Utility.getPhoneNumber(appBene.getBenePhone(), selectedCountry.getDialingCode()));
        btn_create.setText("Update");
        et_branch_name.setText(appBene.getBeneBranchName());


        et_branch_code.setText(appBene.getBeneBankBranchCode());
        et_account_no.setText(appBene.getBeneAccountNumber());
        et_bank_name.setText(appBene.getBeneBankName());
        et_address.setText(appBene.getBeneCity());


        // Only bank recipients (code 10) get the detail rows and bankDetsils. For Indian
        // recipients a lookup by the stored branch code is requested and the BankDetailsRes
        // handler builds bankDetsils; for other countries it is rebuilt here from the saved
        // fields.
        int deliveryMethod = appBene.getBenePayMethod();
        if (deliveryMethod == 10) {
            et_branch_name.setText(appBene.getBeneBranchName());
            et_account_no.setText(appBene.getBeneAccountNumber());
            et_iban.setText(appBene.getBeneIBAN());
            account_numbert_tv.setText(appBene.getBeneAccountNumber());
            iban_tv.setText(appBene.getBeneIBAN());
            bank_name_tv.setText(appBene.getBeneBankName());
            branch_name_tv.setText(appBene.getBeneBranchName());
            branch_code_tv.setText(appBene.getBeneBankBranchCode());
            paymentMethod = appBene.getBenePayMethod();

            if (appBene.getBeneCountryIsoCode().equals("IND")) {
                utilsController.getBankDetailsByIFSC(appBene.getBeneBankBranchCode());
                ((LinearLayout) iban_tv.getParent()).setVisibility(View.GONE);
            } else {
                ((LinearLayout) iban_tv.getParent()).setVisibility(View.VISIBLE);
                bank_view_details_ll.setVisibility(View.VISIBLE);
                phone_no_ll.setVisibility(View.GONE);
                bankDetsils = new BankDetsils();
                bankDetsils.setBANK(appBene.getBeneBankName());
                bankDetsils.setBRANCH(appBene.getBeneBranchName());
                bankDetsils.setBranchCode(appBene.getBeneBankBranchCode());
                bankDetsils.setAccountNumber(appBene.getBeneAccountNumber());
                bankDetsils.setIBANNumber(appBene.getBeneIBAN());
                bankDetsils.setBankCode(appBene.getBeneBankCode());
            }
        }
        // Selects the saved relation in the local array by exact text match; if nothing matches,
        // the spinner keeps its current selection. relationShipRes repeats this match after
        // installing the server list.
        String[] relationArray = getResources().getStringArray(R.array.Relations);
        for(int i=0;i<relationArray.length;i++)
        {
            if(relationArray[i].equals(appBene.getBeneRelationWithSender())){
                spinner_relations.setSelection(i);
                break;
            }
        }
    }


    /**
     * Adds one bullet line for each failed check, shows all of them in a single dialog and returns
     * false; returns true only when no check added a line. beneCountry is compared with the
     * placeholder text "Select Country".
     */
    public boolean validateFields(String benFirstName, String beneLastName, String beneCountry, String phone, String relation) {


        // The builder gets an OK button that only dismisses the dialog; it is shown only when a
        // check fails.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

        alertDialogBuilder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.create();

        // The sentinel " " marks that nothing failed. The first-name check replaces it rather than
        // appending, which is fine because it is the first check.
        String result = " ";
        if (benFirstName.equals(""))
            result = " \n \u2022 " + mContext.getResources().getString(R.string.first_name);
        if (beneLastName.equals(""))
            result = result + "\n \u2022 " + "Last Name";
        if (beneCountry.equals("Select Country"))
            result = result + "\n \u2022 " + "Select Country";
        // The else-if binds to the inner phone check, so both phone rules apply only to cash
        // pickup. For example, "12345" has length 5, which is below 7, so it adds the invalid
        // number line; an empty phone adds the missing number line instead.
        if (paymentMethod == 9)
            if (phone.equals(""))
                result = result + "\n \u2022 " + mContext.getResources().getString(R.string.contact_number);
            else if (phone.length() < 7)

                result = result + "\n \u2022 " + mContext.getResources().getString(R.string.invalid_contact_no);

        // Both an empty string and the placeholder entry count as no relation chosen.
        if (relation.equals("") || relation.equals("Select Relation"))
            result = result + "\n \u2022 " + mContext.getResources().getString(R.string.relation);
        // Bank deposit requires bankDetsils from the bank details screen or from edit-mode
        // loading; the bank inputs on the form itself are not checked.
        if (paymentMethod == 10) {
            if (bankDetsils == null) {
                result = result + "\n \u2022 " + "Bank details";
            }
        }
        // Example: with an empty first name and the relation left at the placeholder, result
        // becomes the sentinel followed by two bullet lines, so it no longer equals " " and the
        // dialog lists both problems before false is returned.
        if (result.equals(" "))
            return true;
        alertDialogBuilder.setMessage(getResources().getString(R.string.validationMessage) + "\n" + result);
        alertDialogBuilder.show();
        return false;
    }

    //Getting data from the selection activity.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each picker answers under its own request code, and every branch requires RESULT_OK;
        // other result codes change nothing here apart from hiding the keyboard.
        super.onActivityResult(requestCode, resultCode, data);

        Utility.hideKeyboard(mContext);

        // Request code 0 takes the bank name and code from "bank_name_key" and "bank_code_key" and
        // skips an empty name; request 3001 does the same with the bank list picker's extras.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data.getExtras().getString("bank_name_key") != null && !data.getExtras().getString("bank_name_key").equals("")) {
                et_bank_name.setText(data.getExtras().getString("bank_name_key"));
                recipientBankCode = data.getExtras().getString("bank_code_key");
            }
        } else if (requestCode == 3001 && resultCode == RESULT_OK) {
            String selectedBank = data.getStringExtra("selected_bank");
            et_bank_name.setText(selectedBank);
            recipientBankCode = data.getExtras().getString("selected_bank_code");
            Utility.hideKeyboard(mContext);
        }

        //if selects the recipient country.
        else if (requestCode == 351 && resultCode == RESULT_OK) {
            // Picking the country that is already selected returns early, which keeps the payment
            // method and any entered bank details; selectedCountry is still replaced by the
            // returned object first.
            selectedCountry = data.getParcelableExtra("country");
            if(selectedCountry.getIso3Code().equals(selectedCountryISO3))
                return;
            ISO2Code = selectedCountry.getIso2Code();
            selectedCountryISO3 = selectedCountry.getIso3Code();
            countryContinent = selectedCountry.getContinent();
            et_countryCode.setText("+" + selectedCountry.getDialingCode());
            et_receiver_country.setText(selectedCountry.getCountryName());
            // A new country clears the method text and requests that country's methods, and the
            // reply may force a single method.
            et_payment_method.setText("");
            utilsController.getCountryPaymentMethod(selectedCountryISO3);
            // India hides the IBAN input and relabels the branch code as IFSC; Europe shows only
            // the IBAN input and sets isIBanRequired; every other country shows both inputs.
            if (selectedCountry.getCountryName().equals("India")) {
                et_iban.setVisibility(View.GONE);
                et_account_no.setVisibility(View.VISIBLE);
                et_branch_code_til.setHint("IFSC Code");
                ((LinearLayout) iban_tv.getParent()).setVisibility(View.GONE);
            } else {
                ((LinearLayout) iban_tv.getParent()).setVisibility(View.VISIBLE);
                if (selectedCountry.getContinent().equals("Europe")) {
                    et_iban.setVisibility(View.VISIBLE);
                    et_account_no.setVisibility(View.GONE);
                    til_iban.setHint("IBAN");
                    isIBanRequired = true;
                } else {
                    et_account_no.setVisibility(View.VISIBLE);
                    et_iban.setVisibility(View.VISIBLE);
                    et_branch_code_til.setHint("Branch/BIC/Swift Code");
                }
            }
            // In bank mode the old bankDetsils belong to the previous country, so they are dropped
            // and the add button returns; validateFields will then require new details.
            if (paymentMethod == 10) {
                add_bank_details_btn.setVisibility(View.VISIBLE);
                bank_view_details_ll.setVisibility(View.GONE);
                phone_no_ll.setVisibility(View.GONE);
                bankDetsils = null;
            }
        } else if (requestCode == 352 && resultCode == RESULT_OK) {
            PaymentMethods paymentMethods = data.getParcelableExtra("payment_method");
            // The picked method's id becomes paymentMethod. Code 10 shows the add bank details
            // button and hides the phone row, and any other code hides the bank area and shows the
            // phone row; switching does not clear bankDetsils.
            paymentMethod = paymentMethods.getPaymentMethodID();
            et_payment_method.setText(paymentMethods.getPaymentMethodName());
            if (paymentMethod == 10) {
                add_bank_details_btn.setVisibility(View.VISIBLE);
                bank_view_details_ll.setVisibility(View.GONE);
                phone_no_ll.setVisibility(View.GONE);
            } else {
                add_bank_details_btn.setVisibility(View.GONE);
                bank_view_details_ll.setVisibility(View.GONE);
                phone_no_ll.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == BankdetailsActivity.ACTIVITY_CODE && resultCode == RESULT_OK) {


            // The bank details screen returns a BankDetsils parcel that becomes the recipient's
            // bank data. The branch code caption follows the country: IND gives IFSC Code, AUS or
            // NZL BSB Number, USA or CAN Routing Number, anything else Swift Code; CAN also
            // relabels the branch name as Institution Number.
            bankDetsils = data.getParcelableExtra("bank_details");

            bank_name_tv.setText(bankDetsils.getBANK());
            branch_name_tv.setText(bankDetsils.getBRANCH());
            if (selectedCountryISO3.equals("IND"))
                branch_code_caption_tv.setText("IFSC Code");
            else if (selectedCountryISO3.equals("AUS") || selectedCountryISO3.equals("NZL"))
                branch_code_caption_tv.setText("BSB Number");
            else if (selectedCountryISO3.equals("USA") || selectedCountryISO3.equals("CAN"))
                branch_code_caption_tv.setText("Routing Number");
            else
                branch_code_caption_tv.setText("Swift Code");

            if (selectedCountryISO3.equals("CAN")) {
                branch_name_caption_tv.setText("Institution Number");
            }

            account_numbert_tv.setText(bankDetsils.getAccountNumber());



            // Each detail row is shown only when its value is non-null and non-empty, so a reply
            // without an IBAN, for example, hides the IBAN row.
            if (bankDetsils.getIBANNumber() != null && !bankDetsils.getIBANNumber().equals("")) {
                iban_tv.setText(bankDetsils.getIBANNumber());
                ((LinearLayout) iban_tv.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) iban_tv.getParent()).setVisibility(View.GONE);
            }
            if (bankDetsils.getAccountNumber() != null && !bankDetsils.getAccountNumber().equals("")) {
                account_numbert_tv.setText(bankDetsils.getAccountNumber());
                ((LinearLayout) account_numbert_tv.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) account_numbert_tv.getParent()).setVisibility(View.GONE);
            }
            if (bankDetsils.getBRANCH() != null && !bankDetsils.getBRANCH().equals("")) {
                branch_name_tv.setText(bankDetsils.getBRANCH());
                ((LinearLayout) branch_name_tv.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) branch_name_tv.getParent()).setVisibility(View.GONE);
            }
            if (bankDetsils.getBranchCode() != null && !bankDetsils.getBranchCode().equals("")) {
                branch_code_tv.setText(bankDetsils.getBranchCode());
                ((LinearLayout) branch_code_tv.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) branch_code_tv.getParent()).setVisibility(View.GONE);
            }
            // Once details exist, the add button gives way to the details view with its edit link.
            add_bank_details_btn.setVisibility(View.GONE);
            bank_view_details_ll.setVisibility(View.VISIBLE);
            phone_no_ll.setVisibility(View.GONE);

        }
    }

    /**
     * Requests the country's payment methods whenever an ISO3 code is known, whatever the result
     * code, which continues the startup chain. On success the spinner switches to the server list
     * headed by the "Select Relation" placeholder, and in edit mode the saved relation is
     * reselected by text.
     */
    @Subscribe
    public void relationShipRes(StaticListRes res) {

        if (selectedCountryISO3 != null && !selectedCountryISO3.equals(""))
            utilsController.getCountryPaymentMethod(selectedCountry.getIso3Code());
        if (res.getResult().getCode() == Constants.SUCCESS_CODE) {
            relationList.add("Select Relation");
            for (int i = 0; i < res.getData().size(); i++)
                relationList.add(res.getData().get(i).getText());


            ArrayAdapter<String> arrayAdapter = new ArrayAdapter(mContext, R.layout.static_list_item, relationList);
            spinner_relations.setAdapter(arrayAdapter);
            if (editBene != null) {
                for (int i = 0; i < relationList.size(); i++) {
                    if (relationList.get(i).equals(editBene.getBeneRelationWithSender())) {
                        spinner_relations.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Any Throwable delivered to this subscriber closes the progress dialog; no message is shown
     * and the form is left as it is.
     */
    @Subscribe
    public void error(Throwable e) {
        hideDialog();
    }


    /**
     * Requests the relationship list only while relationList is still empty. When an ISO3 code is
     * already known, from the intent or from UpdateUI, the matching country is selected, its bank
     * inputs and captions are set, and the method returns. With no code, the first country in the
     * reply becomes the default; a known code with no match leaves the form unchanged.
     */
    @Subscribe
    public void getCountries(CountriesRes res) {
        if (relationList.size() == 0)
            utilsController.getStaticList("RELATIONSHIPS");
        if (res != null) {
            if (res.getData().size() != 0) {
                countrylist = res.getData();
                if (selectedCountryISO3 != null && !selectedCountryISO3.equals("")) {
                    for (int i = 0; i < res.getData().size(); i++) {
                        if (res.getData().get(i).getIso3Code().equals(selectedCountryISO3)) {

                            et_receiver_country.setText(res.getData().get(i).getCountryName());
                            et_countryCode.setText("+" + res.getData().get(i).getDialingCode());
                            selectedCountry = res.getData().get(i);
                            ISO2Code = selectedCountry.getIso2Code();
                            countryContinent = selectedCountry.getContinent();
                            selectedCountryISO3 = selectedCountry.getIso3Code();
                            // Three layouts follow: India uses account number and IFSC with no
                            // IBAN row; Europe uses IBAN only and hides the account, branch and
                            // branch code rows; other countries show the account row but not the
                            // IBAN or branch rows, while keeping both inputs.
                            if (res.getData().get(i).getIso3Code().equals("IND")) {
                                et_iban.setVisibility(View.GONE);
                                et_branch_code_til.setHint("IFSC Code");
                                et_account_no.setVisibility(View.VISIBLE);
                                ((LinearLayout) iban_tv.getParent()).setVisibility(View.GONE);
                                ((LinearLayout) account_numbert_tv.getParent()).setVisibility(View.VISIBLE);
                                ((LinearLayout) branch_name_tv.getParent()).setVisibility(View.VISIBLE);

                            } else if (selectedCountry.getContinent().equals("Europe")) {
                                et_account_no.setVisibility(View.GONE);
                                et_iban.setVisibility(View.VISIBLE);
                                isIBanRequired = true;
                                til_iban.setHint("IBAN");
                                et_branch_code_til.setHint("Branch/BIC/Swift Code");
                                ((LinearLayout) iban_tv.getParent()).setVisibility(View.VISIBLE);
                                ((LinearLayout) account_numbert_tv.getParent()).setVisibility(View.GONE);
                                ((LinearLayout) branch_name_tv.getParent()).setVisibility(View.GONE);
                                ((LinearLayout) branch_code_tv.getParent()).setVisibility(View.GONE);
                            } else {
                                ((LinearLayout) iban_tv.getParent()).setVisibility(View.GONE);
                                ((LinearLayout) account_numbert_tv.getParent()).setVisibility(View.VISIBLE);
                                ((LinearLayout) branch_name_tv.getParent()).setVisibility(View.GONE);

                                et_account_no.setVisibility(View.VISIBLE);
                                et_iban.setVisibility(View.VISIBLE);
                                et_branch_code_til.setHint("Branch/BIC/Swift Code");
                                branch_code_caption_tv.setText("Swift Code");


                            }
                            // Same caption rules as in onActivityResult; for AUS, NZL, USA and CAN
                            // this overrides the Swift Code caption set just above.
                            if (selectedCountryISO3.equals("IND"))
                                branch_code_caption_tv.setText("IFSC Code");
                            else if (selectedCountryISO3.equals("AUS") || selectedCountryISO3.equals("NZL"))
                                branch_code_caption_tv.setText("BSB Number");
                            else if (selectedCountryISO3.equals("USA") || selectedCountryISO3.equals("CAN"))
                                branch_code_caption_tv.setText("Routing Number");
                            else
                                branch_code_caption_tv.setText("Swift Code");

                            // Canada also shows the branch row, relabelled as Institution Number.
                            if (selectedCountryISO3.equals("CAN")) {
                                branch_name_caption_tv.setText("Institution Number");
                                ((LinearLayout) branch_name_tv.getParent()).setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                    }
                } else {
                    // Without a preset code, index 0 of the reply fills the country, dialing code
                    // and continent.
                    if (countrylist.size() > 0) {
                        selectedCountry = res.getData().get(0);
                        ISO2Code = selectedCountry.getIso2Code();
                        countryContinent = selectedCountry.getContinent();
                        selectedCountryISO3 = selectedCountry.getIso3Code();
                        et_countryCode.setText("+" + selectedCountry.getDialingCode());
                        et_receiver_country.setText(selectedCountry.getCountryName());
                    }
                }
            }
        }
    }

    /**
     * Handles the methods offered for the selected country and then always hides the wait dialog;
     * an empty list changes nothing else.
     */
    @Subscribe
    public void response(CountryPaymentMethodRes res) {
        if (res.getData().size() > 0) {
            paymentMethodsList = res.getData();
            // A country with exactly one method, "Deposit to Bank Account" or "Cash Pickup", forces
            // that method. Otherwise the current paymentMethod (9 by default) is kept.
            for (int i = 0; i < paymentMethodsList.size(); i++) {
                // The size check means the loop forces a method only for a one-entry list, where
                // the body runs once; a list such as Cash Pickup plus Deposit to Bank Account has
                // size 2 and forces nothing.
                if (paymentMethodsList.size() == 1) {
                    if (paymentMethodsList.get(0).getPaymentMethodName().equals("Deposit to Bank Account")) {
                        et_payment_method.setText(res.getData().get(i).getPaymentMethodName());
                        paymentMethod = 10;
                    } else if (paymentMethodsList.get(0).getPaymentMethodName().equals("Cash Pickup")) {
                        paymentMethod = 9;
                    }
                }
            }

            // In bank mode, an edited recipient that already has bankDetsils gets the details
            // view. An edited recipient without them gets the add button unless it is Indian, in
            // which case the layout waits for the bank details reply. A new recipient always
            // starts with the add button.
            if (paymentMethod == 10) {
                et_payment_method.setText("Deposit to Bank Account");
                if (editBene != null) {
                    if (bankDetsils != null) {
                        add_bank_details_btn.setVisibility(View.GONE);
                        bank_view_details_ll.setVisibility(View.VISIBLE);
                        phone_no_ll.setVisibility(View.GONE);
                    }
                    else {
                        if (!editBene.getBeneCountryIsoCode().equals("IND")) {
                            add_bank_details_btn.setVisibility(View.VISIBLE);
                            bank_view_details_ll.setVisibility(View.GONE);
                            phone_no_ll.setVisibility(View.GONE);
                        }
                    }
                } else {
                    add_bank_details_btn.setVisibility(View.VISIBLE);
                    bank_view_details_ll.setVisibility(View.GONE);
                    phone_no_ll.setVisibility(View.GONE);
                }

            } else if (paymentMethod == 9) {
                // Cash pickup shows the phone row and hides the add bank details button.
                et_payment_method.setText("Cash Pickup");
                add_bank_details_btn.setVisibility(View.GONE);
                phone_no_ll.setVisibility(View.VISIBLE);
            }

        }
        hideDialog();
    }


    /**
     * Decides whether the bank name comes from a list. An rflag of 1 together with the success
     * code adds a drop-down arrow with 40 by 40 bounds, stops the field taking focus on touch, and
     * enables the picker in onClick. Any other reply clears the icon and allows typing.
     */
    @Subscribe
    public void bankList(BanksRes res) {
        hideDialog();
        if (res.getResult().getRflag() == 1) {
            if (res.getResult().getCode() == Constants.SUCCESS_CODE) {
                isCountryBankAvailable = true;
                Drawable img = mContext.getResources().getDrawable(R.drawable.ic_arrow_down);
                img.setBounds(0, 0, 40, 40);
                et_bank_name.setCompoundDrawables(null, null, img, null);
                et_bank_name.setFocusableInTouchMode(false);
            } else {
                isCountryBankAvailable = false;
                et_bank_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                et_bank_name.setFocusableInTouchMode(true);
            }

        } else {
            isCountryBankAvailable = false;
            et_bank_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            et_bank_name.setFocusableInTouchMode(true);
        }

    }

    /**
     * Handles a bank details reply (UpdateUI requests one by IFSC code for Indian recipients) and
     * acts only in edit mode. On success the server's bank, branch and city are shown, but the
     * IBAN, account number and branch code come from the saved recipient, and the details count as
     * verified. On failure bankDetsils is rebuilt entirely from the saved recipient, so the form
     * still has bank data.
     */
    @Subscribe
    public void response(BankDetailsRes res) {

        if (editBene != null) {
            if (res.getResult().getCode() == Constants.SUCCESS_CODE) {
                isBankDetailsVerified = true;
                bankDetsils = res.getData();
                bankDetsils.setIBANNumber(editBene.getBeneIBAN());
                bankDetsils.setAccountNumber(editBene.getBeneAccountNumber());
                bankDetsils.setBranchCode(editBene.getBeneBankBranchCode());
                bank_view_details_ll.setVisibility(View.VISIBLE);
                phone_no_ll.setVisibility(View.GONE);
                bank_name_tv.setText(res.getData().getBANK());
                branch_name_tv.setText(res.getData().getBRANCH());
                branch_code_tv.setText(res.getData().getBranchCode());
                city_tv.setText(res.getData().getCITY());
                iban_tv.setText(editBene.getBeneIBAN());
                account_numbert_tv.setText(editBene.getBeneAccountNumber());
            } else {
                bankDetsils = new BankDetsils();
                bankDetsils.setAccountNumber(editBene.getBeneAccountNumber());
                bankDetsils.setBANK(editBene.getBeneBankName());
                bankDetsils.setBRANCH(editBene.getBeneBranchName());
                bankDetsils.setBankCode(editBene.getBeneBankCode());
                bankDetsils.setBranchCode(editBene.getBeneBankBranchCode());
                bankDetsils.setCITY(editBene.getBeneCity());
                bankDetsils.setADDRESS(editBene.getBeneAddress());
                bank_view_details_ll.setVisibility(View.VISIBLE);
                phone_no_ll.setVisibility(View.GONE);
                bank_name_tv.setText(editBene.getBeneBankName());
                branch_name_tv.setText(editBene.getBeneBranchName());
                branch_code_tv.setText(editBene.getBeneBankBranchCode());
                city_tv.setText(editBene.getBeneCity());
                iban_tv.setText(editBene.getBeneIBAN());
                account_numbert_tv.setText(editBene.getBeneAccountNumber());
            }
        }
    }
}
