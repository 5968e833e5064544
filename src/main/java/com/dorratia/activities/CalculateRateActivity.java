/*
 * Computes a transfer quote from two country lists and an amount, with every server answer
 * arriving over EventBus. onViewReady requests both lists, and countries() tells them apart by the
 * result message and preselects the first entry of each. Find clears the previous rate and fee and
 * sends the rate and charges requests together; each subscriber stores its value and calls
 * showCalculation, which draws only once both are set, in whichever order they arrive.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dorratia.R;
import com.dorratia.adapters.CustomCountryListAdapter;
import com.dorratia.apiResponse.AppUtils.CountriesRes;
import com.dorratia.apiResponse.AppUtils.PublicExRateRes;
import com.dorratia.apiResponse.AppUtils.ServiceChargesRes;
import com.dorratia.controller.UtilsController;
import com.dorratia.databinding.RateActivityBinding;
import com.dorratia.models.Country;
import com.dorratia.utilities.Utility;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * Public rate calculator opened from the slider before sign-in: sending country (list "1"),
 * receiving country (list "2") and amount give the rate, the amount received, the fee and the
 * amount sent.
 */
public class CalculateRateActivity extends BaseActivity implements View.OnClickListener {

    Activity mContext;
    RateActivityBinding binding;
    UtilsController utilsController;
    List<Country> sendingCountryList, receivingCountryList;
    Country sendingCountry, receivingCountry;
    /**
     * Last valid amount, parsed when Find is pressed and read again when the answers arrive.
     */
    double amount = 0;
    /**
     * Boxed so that null means the answer for the current Find hasn't arrived yet.
     */
    Double exchangeRate, fee;

    @Override
    protected int getContentView() {
        return R.layout.activity_calculate_rate;
    }

    @Override
    protected void tooBarSetting() {

    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        utilsController = new UtilsController(mContext);

        // Replaces the layout BaseActivity.onCreate already set, so the inherited titleToolbar
        // points into discarded views and the title is looked up again below.
        binding = DataBindingUtil.setContentView(mContext, R.layout.activity_calculate_rate);

        ((TextView) findViewById(R.id.titleToolbar)).setText("Rate Calculator");
        findViewById(R.id.back_btn_iv).setOnClickListener(this);
        binding.sendingCountry.setOnClickListener(this);
        binding.receivingCountry.setOnClickListener(this);
        binding.btnFind.setOnClickListener(this);

        utilsController.getCountries("1");
        utilsController.getCountries("2");
    }

    /**
     * Both lists arrive as CountriesRes; the message carries the requested type.
     */
    @Subscribe
    public void countries(CountriesRes res) {
        if (res.getResult().getMessage().equals("1")) {
            sendingCountryList = res.getData();
            // The first country of each list becomes the default selection.
            setSendingCountry(sendingCountryList.get(0));
        } else if (res.getResult().getMessage().equals("2")) {
            receivingCountryList = res.getData();
            receivingCountry = receivingCountryList.get(0);
            binding.receivingCountry.setText(receivingCountry.getCountryName());
        }
    }

    private void setSendingCountry(Country country) {
        sendingCountry = country;
        binding.sendingCountry.setText(country.getCountryName());
        binding.amountCaption.setText("Amount (" + country.getCurrencyIsoCode() + ")");
    }

    private void showCountryList(final List<Country> list, final boolean isSending) {
        if (list == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(isSending ? "Sending country" : "Receiving country");
        builder.setAdapter(new CustomCountryListAdapter(mContext, R.layout.custome_country_list_item, list), (dialog, which) -> {
            if (isSending) {
                setSendingCountry(list.get(which));
            } else {
                receivingCountry = list.get(which);
                binding.receivingCountry.setText(receivingCountry.getCountryName());
            }
            // Changing either country hides the last result, since it belonged to the old pair.
            binding.calculationArea.setVisibility(View.GONE);
        });
        builder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn_iv:
                onBackPressed();
                break;
            case R.id.sending_country:
                showCountryList(sendingCountryList, true);
                break;
            case R.id.receiving_country:
                showCountryList(receivingCountryList, false);
                break;
            case R.id.btn_find:
                String amountText = binding.amountEt.getText().toString().trim();
                if (sendingCountry == null || receivingCountry == null) {
                    Utility.toastShort(mContext, "Please select the countries");
                    return;
                }
                try {
                    // Text that doesn't parse counts as 0, so it fails the check below just like 0
                    // or a negative amount.
                    amount = Double.parseDouble(amountText);
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                if (amount <= 0) {
                    binding.amountEt.setError("Enter amount");
                    return;
                }
                Utility.hideKeyboard(mContext);
                // Cleared before the requests so a value from an earlier Find can't combine with a
                // new answer.
                exchangeRate = null;
                fee = null;
                binding.calculationArea.setVisibility(View.GONE);
                binding.calculationProgressBar.setVisibility(View.VISIBLE);
                // Both requests go out together; whichever answer comes second triggers the
                // display.
                utilsController.getPublicExchangeRates(receivingCountry.getIso3Code(), sendingCountry.getIso3Code());
                utilsController.getPublicServiceCharges(receivingCountry.getIso3Code(), sendingCountry.getIso3Code(), amount);
                break;
        }
    }

    @Subscribe
    public void exchangeRate(PublicExRateRes res) {
        // Takes the first entry with a positive rate, e.g. rates 0 then 3.75 give 3.75; with none,
        // 0.0 stays, which still counts as arrived.
        exchangeRate = 0.0;
        for (int i = 0; i < res.getData().size(); i++) {
            if (Double.valueOf(res.getData().get(i).getExchangeRate()) > 0) {
                exchangeRate = Double.valueOf(res.getData().get(i).getExchangeRate());
                break;
            }
        }
        showCalculation();
    }

    @Subscribe
    public void serviceCharges(ServiceChargesRes res) {
        fee = res.getData().getCharges();
        showCalculation();
    }

    /**
     * Runs after each of the two answers and fills the area once both are in.
     */
    private void showCalculation() {
        // Example: amount 100, rate 3.75 and fee 5 show 375.00 received, fee 5.00 and 105.00 sent;
        // the fee is added in the sending currency.
        if (exchangeRate == null || fee == null) {
            return;
        }
        String sendingCurrency = sendingCountry.getCurrencyIsoCode();
        String receivingCurrency = receivingCountry.getCurrencyIsoCode();
        binding.calculationProgressBar.setVisibility(View.GONE);
        binding.exchangeRateTv.setText("1 " + sendingCurrency + " = " + exchangeRate + " " + receivingCurrency);
        binding.receiverAmountTv.setText(String.format(Locale.US, "%.2f", amount * exchangeRate) + " " + receivingCurrency);
        binding.feeTv.setText(String.format(Locale.US, "%.2f", fee) + " " + sendingCurrency);
        binding.sendingAmountTv.setText(String.format(Locale.US, "%.2f", amount + fee) + " " + sendingCurrency);
        binding.calculationArea.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void error(Throwable throwable) {
        // After a failure the area stays hidden, and a value that did arrive is never shown alone,
        // so the user has to press Find again.
        binding.calculationProgressBar.setVisibility(View.GONE);
    }
}
