/*
 * One screen serves several pickers. onViewReady reads the list type and the optional currencies.
 * It either builds a local list at once, or shows the progress bar and asks UtilsController for
 * data. Each response handler hides the bar, installs a matching adapter on the single
 * RecyclerView and registers this activity as its click listener. Payment methods, payers and
 * branches are kept in fields because their adapters report only a position. Every pick ends in
 * sendResult, which attaches the list type so the caller can tell which picker answered.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.adapters.CountryBankListAdapter;
import com.dorratia.adapters.CountryListAdapter;
import com.dorratia.adapters.PaymentMethodListAdapter;
import com.dorratia.adapters.PayoutBranchListAdapter;
import com.dorratia.adapters.PayoutListAdapter;
import com.dorratia.adapters.StaticListAdapter;
import com.dorratia.apiResponse.AppUtils.BanksRes;
import com.dorratia.apiResponse.AppUtils.BranchListRes;
import com.dorratia.apiResponse.AppUtils.CountriesRes;
import com.dorratia.apiResponse.AppUtils.CountryPaymentMethodRes;
import com.dorratia.apiResponse.AppUtils.PayerListRes;
import com.dorratia.apiResponse.AppUtils.StaticListRes;
import com.dorratia.controller.UtilsController;
import com.dorratia.models.AppPayer;
import com.dorratia.models.BankBranch;
import com.dorratia.models.Country;
import com.dorratia.models.CountryBank;
import com.dorratia.models.PaymentMethods;
import com.dorratia.utilities.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Generic picker opened through Navigate.goToSelectionActivity and its siblings. The int extra
 * "list_type_key" picks the list: 351 receiving countries, 358 nationalities, 352 delivery methods,
 * 353 payers, 359 payer branches, 350 banks of a country, 12 complaint types; a "currencies" extra
 * lists those currencies. The choice goes back with RESULT_OK, always with list_type_key.
 */
public class SelectionActivity extends BaseActivity implements CountryListAdapter.ClickListener,
        PaymentMethodListAdapter.ClickListener, PayoutListAdapter.ClickListener, PayoutBranchListAdapter.ClickListener,
        CountryBankListAdapter.ClickListener, StaticListAdapter.ClickListener, View.OnClickListener {
    Activity mContext;
    UtilsController utilsController;
    RecyclerView country_rv;
    EditText country_search_tv;
    ImageView back_btn_iv;
    ProgressBar progress_bar;
    /**
     * Defaults to 0 when the extra is absent; no case of the switch matches 0, so no request is
     * made.
     */
    int listType = 0;
    /**
     * When present, this decides both the list shown and the key the picked String is returned
     * under, ahead of listType.
     */
    String currencies;
    /**
     * These three lists turn a clicked position back into an item; only the one matching listType
     * is filled.
     */
    List<PaymentMethods> paymentMethodsList;
    List<AppPayer> payerList;
    List<BankBranch> branchList;

    @Override
    protected int getContentView() {
        return R.layout.activity_selection;
    }

    @Override
    protected void tooBarSetting() {

    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        utilsController = new UtilsController(mContext);
        country_rv = findViewById(R.id.country_rv);
        country_search_tv = findViewById(R.id.country_search_tv);
        progress_bar = findViewById(R.id.progress_bar);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        back_btn_iv.setOnClickListener(this);
        country_rv.setLayoutManager(new LinearLayoutManager(mContext));

        listType = intent.getIntExtra("list_type_key", 0);
        currencies = intent.getStringExtra("currencies");
        // Used by the delivery-method, payer and bank lists; the other types ignore it.
        String isoCode = intent.getStringExtra("country_iso_3_code_key");
        // Only the country and bank adapters can filter, so the search box is shown for them alone.
        if (listType != 351 && listType != 358 && listType != 350)
            country_search_tv.setVisibility(View.GONE);

        if (currencies != null) {
            // The currencies arrive as one comma-separated String, e.g. "INR,USD".
            titleToolbar.setText("Select Currency");
            // Each part is trimmed, so spaces after the commas reach neither the list nor the
            // result.
            List<String> currencyList = new ArrayList<>();
            for (String currency : currencies.split(","))
                currencyList.add(currency.trim());
            setStaticList(currencyList);
            // A currency list needs no request, so the progress bar and the switch are skipped.
            return;
        }
        // The bar stays visible until a response handler or error hides it.
        progress_bar.setVisibility(View.VISIBLE);
        switch (listType) {
            case 351:
                titleToolbar.setText("Select Country");
                // The country and nationality lists differ only in the code string sent to the
                // server.
                utilsController.getCountries("2");
                break;
            case 358:
                titleToolbar.setText("Select Nationality");
                utilsController.getCountries("9");
                break;
            case 352:
                titleToolbar.setText("Select Delivery Method");
                utilsController.getCountryPaymentMethod(isoCode);
                break;
            case 353:
                titleToolbar.setText("Select Company/Bank");
                // Payers depend on both the country and the delivery method chosen earlier.
                utilsController.getCountryPayerList(isoCode, intent.getStringExtra("payment_method"));
                break;
            case 359:
                titleToolbar.setText("Select Branch");
                utilsController.getPayerBranchList(intent.getIntExtra("payer_id", 0));
                break;
            case 350:
                titleToolbar.setText("Select Bank");
                utilsController.getBanksList(isoCode);
                break;
            case 12:
                titleToolbar.setText("Select Request Type");
                utilsController.getStaticList("COMPLAINTTYPE");
                break;
        }
    }

    /**
     * Each call adds another watcher, and it is called once for each adapter that can filter. The
     * typed text goes straight to that adapter's filter.
     */
    private void setSearch(final Filterable adapter) {
        country_search_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                adapter.getFilter().filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Shared by the local currency list and the server's complaint types; both report the tapped
     * String.
     */
    private void setStaticList(List<String> list) {
        StaticListAdapter adapter = new StaticListAdapter(mContext, list);
        country_rv.setAdapter(adapter);
        adapter.setClickListener(this);
    }

    @Subscribe
    public void error(Throwable e) {
        // Only the bar is hidden; the list stays empty and the user can go back.
        progress_bar.setVisibility(View.GONE);
    }

    @Subscribe
    public void countries(CountriesRes res) {
        progress_bar.setVisibility(View.GONE);
        // Countries reach the Country overload of itemClicked, so no list needs to be kept here.
        CountryListAdapter adapter = new CountryListAdapter(mContext, res.getData(), listType);
        country_rv.setAdapter(adapter);
        adapter.setClickListener(this);
        setSearch(adapter);
    }

    @Subscribe
    public void paymentMethods(CountryPaymentMethodRes res) {
        progress_bar.setVisibility(View.GONE);
        paymentMethodsList = res.getData();
        PaymentMethodListAdapter adapter = new PaymentMethodListAdapter(mContext, paymentMethodsList);
        country_rv.setAdapter(adapter);
        adapter.setClickListener(this);
    }

    @Subscribe
    public void payers(PayerListRes res) {
        progress_bar.setVisibility(View.GONE);
        payerList = res.getData();
        PayoutListAdapter adapter = new PayoutListAdapter(mContext, payerList);
        country_rv.setAdapter(adapter);
        adapter.setClickListener(this);
    }

    @Subscribe
    public void branches(BranchListRes res) {
        progress_bar.setVisibility(View.GONE);
        branchList = res.getData();
        PayoutBranchListAdapter adapter = new PayoutBranchListAdapter(mContext, branchList);
        country_rv.setAdapter(adapter);
        adapter.setClickListener(this);
    }

    @Subscribe
    public void banks(BanksRes res) {
        progress_bar.setVisibility(View.GONE);
        // A failed bank list is posted as a body too, so only a success shows a list.
        if (res.getResult().getRflag() == 1 && res.getResult().getCode() == Constants.SUCCESS_CODE) {
            List<CountryBank> bankList = res.getData();
            // bank_name_key holds the bank already chosen, and the loop finds its position for the
            // adapter, or -1 if none matches. The loop never breaks, so if names repeat the last
            // match wins.
            String selectedBank = getIntent().getStringExtra("bank_name_key");
            int selectedPos = -1;
            for (int i = 0; i < bankList.size(); i++) {
                if (selectedBank.equals(bankList.get(i).getBankName()))
                    selectedPos = i;
            }
            // The server's list ends with an empty bank, which the adapter draws as "Not in list
            // (Click to add)"; choosing it returns an empty selected_bank.
            CountryBankListAdapter adapter = new CountryBankListAdapter(mContext, bankList, selectedPos);
            country_rv.setAdapter(adapter);
            adapter.setClickListener(this);
            setSearch(adapter);
        }
    }

    @Subscribe
    public void staticList(StaticListRes res) {
        progress_bar.setVisibility(View.GONE);
        // Only each entry's text is kept, and the tapped text goes back as Complaint_type.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < res.getData().size(); i++)
            list.add(res.getData().get(i).getText());
        setStaticList(list);
    }

    /**
     * Every result carries list_type_key, so the caller can route all picks through one
     * onActivityResult by type.
     */
    private void sendResult(Intent data) {
        data.putExtra("list_type_key", listType);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void itemClicked(View view, Country country) {
        Intent data = new Intent();
        data.putExtra("country", country);
        // The Country, its ISO-3 code and its name are all put in the result, so a caller can read
        // whichever it needs.
        data.putExtra("country_iso_3_code_key", country.getIso3Code());
        data.putExtra("country_name", country.getCountryName());
        sendResult(data);
    }

    /**
     * Payment methods (352), payers (353) and branches (359) all report a position.
     */
    @Override
    public void itemClicked(View view, int position) {
        Intent data = new Intent();
        // Any other type still returns RESULT_OK, carrying only list_type_key.
        if (listType == 352)
            data.putExtra("payment_method", paymentMethodsList.get(position));
        else if (listType == 353)
            data.putExtra("country_payer", payerList.get(position));
        else if (listType == 359)
            data.putExtra("country_payer_branch", branchList.get(position));
        sendResult(data);
    }

    @Override
    public void itemClicked(View v, CountryBank item) {
        Intent data = new Intent();
        data.putExtra("selected_bank", item.getBankName());
        data.putExtra("selected_bank_code", item.getBankCode());
        sendResult(data);
    }

    @Override
    public void itemClicked(View view, String name) {
        Intent data = new Intent();
        // This overload serves two lists, told apart only by whether currencies was given.
        if (currencies != null)
            data.putExtra("currency", name);
        else
            data.putExtra("Complaint_type", name);
        sendResult(data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn_iv)
            onBackPressed();
    }
}
