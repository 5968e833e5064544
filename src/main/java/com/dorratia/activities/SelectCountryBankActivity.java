/*
 * Lets the user drill down from bank to district to branch for one country and returns the chosen
 * branch to the caller. onViewReady requests the banks for the country in the intent. Each list
 * reply arrives as an EventBus event, replaces the RecyclerView adapter and sets listCode to 1, 2
 * or 3. Tapping a bank requests its districts, tapping a district requests the branches, and
 * tapping a branch puts its details in the result intent and closes the screen. Back steps up one
 * level by rebuilding the previous adapter from a stored list.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.adapters.CountryBankListAdapter;
import com.dorratia.adapters.CountryDistBranchListAdapter;
import com.dorratia.adapters.CountryDistListAdapter;
import com.dorratia.apiResponse.AppUtils.BankDistBranchListRes;
import com.dorratia.apiResponse.AppUtils.BanksRes;
import com.dorratia.apiResponse.AppUtils.DistrictRes;
import com.dorratia.controller.UtilsController;
import com.dorratia.models.BankDistrictBranch;
import com.dorratia.models.CountryBank;
import com.dorratia.models.CountryDistric;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements three adapter ClickListener interfaces, so itemClicked is overloaded by item type and
 * each adapter calls its own overload.
 */
public class SelectCountryBankActivity extends BaseActivity implements CountryBankListAdapter.ClickListener,
                CountryDistListAdapter.ClickListener, CountryDistBranchListAdapter.ClickListener,
                View.OnClickListener {
    public static final int SELECT_ACTIVITY_CODE = 333;
    Activity mContext;
    View rootLayout;
    UtilsController utilsController;
    /**
     * selectedCountry holds the ISO3 code from the intent and is reused for the branch request.
     * bankCode is set by a bank tap and is also needed for that request, so a district tap relies
     * on an earlier bank tap.
     */
    String selectedCountry, selectedBank, bankName, bankCode, distName, distCode, distBranchName, distBranchCode;
    EditText country_search_tv;
    RecyclerView country_rv;
    /**
     * These lists are kept so onBackPressed can rebuild earlier levels without a new request.
     */
    List<CountryBank> countryBankList;
    List<CountryDistric> countryDistrictList;
    List<BankDistrictBranch> countryDistrictBranchesList;
    ImageView back_btn_iv;
    /**
     * 0 until the bank list arrives, then 1 for banks, 2 for districts and 3 for branches;
     * onBackPressed uses it to choose the previous level.
     */
    int listCode = 0;
    TextView titleToolbar;
    SharedPreferenceManager app_sp;

    @Override
    protected int getContentView() {
        return R.layout.activity_select_country;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        overridePendingTransition(R.anim.slide_in_from_bottom, 0); //change transition direction to bottom to top
        mContext = this;

        utilsController = new UtilsController(mContext);
        app_sp = new SharedPreferenceManager(mContext);
        rootLayout = findViewById(R.id.root_layout);
        country_rv = findViewById(R.id.country_rv);
        country_search_tv = findViewById(R.id.country_search_tv);
        titleToolbar = findViewById(R.id.titleToolbar);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        back_btn_iv.setOnClickListener(this);
        titleToolbar.setText("Select Bank");
        // The bank request is sent only when the ISO3 extra is present; otherwise the list stays
        // empty and listCode stays 0.
        if (intent.getExtras() != null) {
            if (intent.getExtras().getString("country_iso_3_code_key") != null) {
                // bankList calls equals on selectedBank, so the caller must send bank_name_key
                // together with the country key.
                selectedBank = intent.getExtras().getString("bank_name_key");
                selectedCountry = intent.getExtras().getString("country_iso_3_code_key");

                showDialog("Please wait...");
                utilsController.getBanksList(selectedCountry);
            }

        }


    }

    @Subscribe
    public void error(Throwable e) {
        hideDialog();
    }

    @Override
    protected void tooBarSetting() {

    }

    @Override
    public void onBackPressed() {
        Utility.hideKeyboard(mContext);
        if (listCode == 3) {
            listCode = 2;
            titleToolbar.setText("Select District");

            CountryDistListAdapter adapter = new CountryDistListAdapter(mContext, countryDistrictList, 0);
            country_rv.setLayoutManager(new LinearLayoutManager(mContext));
            country_rv.setAdapter(adapter);
            adapter.setClickListener(this);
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
        } else if (listCode == 2) {
            titleToolbar.setText("Select Bank");
            listCode = 1;

            CountryBankListAdapter adapter = new CountryBankListAdapter(mContext, countryBankList, 0);
            country_rv.setLayoutManager(new LinearLayoutManager(mContext));
            country_rv.setAdapter(adapter);
            adapter.setClickListener(this);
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
        } else {
            // At bank level, or before any list has arrived, the default back behaviour closes the
            // screen without setting a result here.
            super.onBackPressed();
        }

    }

    @Subscribe
    public void bankList(BanksRes banksRes) {
        hideDialog();
        listCode = 1;
        int selectedPos = -1;
        countryBankList = banksRes.getData();
        for (int i = 0; i < banksRes.getData().size(); i++) {
            if (selectedBank.equals(banksRes.getData().get(i).getBankName())) {
                selectedPos = i;
            }
        }

        CountryBankListAdapter adapter = new CountryBankListAdapter(mContext, banksRes.getData(), selectedPos);
        country_rv.setLayoutManager(new LinearLayoutManager(mContext));
        country_rv.setAdapter(adapter);
        adapter.setClickListener(this);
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

    @Subscribe
    public void distList(DistrictRes districtRes) {
        hideDialog();
        listCode = 2;
        titleToolbar.setText("Select District");
        countryDistrictList = districtRes.getData();

        CountryDistListAdapter adapter = new CountryDistListAdapter(mContext, districtRes.getData(), 0);
        country_rv.setLayoutManager(new LinearLayoutManager(mContext));
        country_rv.setAdapter(adapter);
        adapter.setClickListener(this);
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

    @Subscribe
    public void distBranchList(BankDistBranchListRes bankDistBranchListRes) {
        hideDialog();
        listCode = 3;
        titleToolbar.setText("Select Branch");
        countryDistrictBranchesList = bankDistBranchListRes.getData();

        CountryDistBranchListAdapter adapter = new CountryDistBranchListAdapter(mContext, bankDistBranchListRes.getData(), 0);
        country_rv.setLayoutManager(new LinearLayoutManager(mContext));
        country_rv.setAdapter(adapter);
        adapter.setClickListener(this);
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

    @Override
    public void itemClicked(View view, CountryBank bank) {
        bankCode = bank.getBankCode();
        bankName = bank.getBankName();

        showDialog("Please wait...");
        utilsController.getDistList(bankCode);

    }

    @Override
    public void itemClicked(View view, CountryDistric countryDistric) {
        distName = countryDistric.getDistrictName();
        distCode = countryDistric.getDistrictCode();
        showDialog("Please wait...");
        // The branch request combines the intent's country, the tapped bank's code and this
        // district's code; the last argument is an empty string.
        utilsController.getBankDistrictBranchesList(selectedCountry, bankCode, distCode, "");

    }

    @Override
    public void itemClicked(View view, BankDistrictBranch bankDistrictBranch) {

        distBranchName = bankDistrictBranch.getBranchName();
        distBranchCode = bankDistrictBranch.getBranchCode();

        Intent data = new Intent();
        data.putExtra("bank_name_key", bankDistrictBranch.getBankName());
        data.putExtra("bank_code_key", bankDistrictBranch.getBankCode());
        data.putExtra("branch_code_key", bankDistrictBranch.getBranchCode());
        data.putExtra("branch_name_key", bankDistrictBranch.getBranchName());
        data.putExtra("branch_routing_key", bankDistrictBranch.getRoutingNo());
        setResult(RESULT_OK, data);
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn_iv:
                onBackPressed();
                break;
        }
    }
}
