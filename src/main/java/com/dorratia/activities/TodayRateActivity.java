/*
 * Shows public exchange rates for a receiving country picked in a spinner, paired with the user's
 * stored ISO3 country code. On start it asks UtilsController for the country list;
 * receivingCountry fills the spinner, selects the "AFG" entry and requests its rates, and each
 * later selection requests rates for the chosen country. Answers arrive through EventBus
 * subscribers: exchangeRates lists the rates above zero with a date stamp, and error hides the
 * list. The "is_login" intent extra decides the buttons: a single send button when true, sign-in
 * and sign-up buttons otherwise.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratia.R;
import com.dorratia.adapters.CustomCountryAdapter;
import com.dorratia.adapters.PayerListCircleAdapter;
import com.dorratia.apiResponse.AppUtils.CountriesRes;
import com.dorratia.apiResponse.AppUtils.ExchangeRate;
import com.dorratia.apiResponse.AppUtils.PublicExRateRes;
import com.dorratia.controller.UserController;
import com.dorratia.controller.UtilsController;
import com.dorratia.database.DatabaseHandler;
import com.dorratia.models.Country;
import com.dorratia.models.CountryInfoRes;
import com.dorratia.utilities.AppAnimation;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TodayRateActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    RecyclerView today_rates_listView;
    ProgressBar progressBar2;
    ProgressBar progressBar;
    Activity mContext;
    DatabaseHandler dbHandler;
    SharedPreferenceManager app_user_sp;
    /**
     * Holds only the rates from the last response whose value parsed above zero; it feeds
     * PayerListCircleAdapter.
     */
    List<ExchangeRate> ratesList;
    TextView date_time_tv;
    TextView exchange_rate_tv;
    ImageView exchange_rate_iv;
    Button btn_signin;
    Button btn_signup;
    ImageView back_btn_iv;
    Button send_money_btn;
    Spinner country_spinner;
    /**
     * Stays null until the country list arrives, and onItemSelected ignores selections while it is
     * null. Spinner positions index straight into this list because the same list backs the
     * adapter.
     */
    List<Country> receivingCountryList;
    LinearLayout two_button_ll, one_button_ll;
    UtilsController utilsController;
    UserController userController;

    @Override
    protected int getContentView() {
        return R.layout.activity_today_rate;
    }

    @Override
    protected void tooBarSetting() {

    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        mContext = this;
        utilsController = new UtilsController(this);
        userController = new UserController(mContext);

        dbHandler = new DatabaseHandler(mContext);

        app_user_sp = new SharedPreferenceManager(mContext);

        today_rates_listView = findViewById(R.id.today_rates_listView);
        progressBar = findViewById(R.id.progressBar);
        progressBar2 = findViewById(R.id.progressBar2);
        date_time_tv = findViewById(R.id.date_time_tv);
        exchange_rate_tv = findViewById(R.id.exchange_rate_tv);
        exchange_rate_iv = findViewById(R.id.exchange_rate_iv);
        btn_signin = findViewById(R.id.btn_signin);
        btn_signup = findViewById(R.id.btn_signup);
        send_money_btn = findViewById(R.id.send_money_btn);
        two_button_ll = findViewById(R.id.two_button_ll);
        one_button_ll = findViewById(R.id.one_button_ll);
        country_spinner = findViewById(R.id.country_spinner);

        back_btn_iv = findViewById(R.id.back_btn_iv);
        back_btn_iv.setOnClickListener(this);

        // A missing extras bundle counts the same as "is_login" being false, so the sign-in and
        // sign-up pair is shown.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("is_login")) {
            two_button_ll.setVisibility(View.GONE);
            one_button_ll.setVisibility(View.VISIBLE);
            send_money_btn.setOnClickListener(this);
        } else {
            two_button_ll.setVisibility(View.VISIBLE);
            one_button_ll.setVisibility(View.GONE);
            btn_signin.setOnClickListener(this);
            btn_signup.setOnClickListener(this);
        }

        // The second progress bar stays visible until a rate response hides it in exchangeRates.
        progressBar2.setVisibility(View.VISIBLE);
        utilsController.getCountries("2");

        country_spinner.setOnItemSelectedListener(this);

        firstAnimations();
    }

    @Subscribe
    public void exchangeRates(PublicExRateRes exchangeRateRes) {

        // Closes the "Please wait..." dialog opened before each rate request.
        hideDialog();

        progressBar2.setVisibility(View.GONE);
        progressBar.setVisibility(View.INVISIBLE);

        // An empty response changes nothing, so the previous list and date label stay as they
        // were.
        if (exchangeRateRes.getData().size() > 0) {
            ratesList = new ArrayList<>();
            for (int i = 0; i < exchangeRateRes.getData().size(); i++) {
                // The rate arrives as text and is parsed to a double. For example, "0" is dropped
                // and "1.5" is kept.
                if (Double.valueOf(exchangeRateRes.getData().get(i).getExchangeRate()) > 0) {
                    ratesList.add(exchangeRateRes.getData().get(i));
                }
            }

            PayerListCircleAdapter payerListAdapter =
                    new PayerListCircleAdapter(mContext, ratesList);
            today_rates_listView.setLayoutManager(new LinearLayoutManager(mContext));
            today_rates_listView.setAdapter(payerListAdapter);
            today_rates_listView.setVisibility(View.VISIBLE);

            // The label uses the device clock cut to the hour: at 14:37 the time part reads "14:00
            // GMT".
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat date_sdf = new SimpleDateFormat("dd MMM yyyy");
            SimpleDateFormat time_sdf = new SimpleDateFormat("HH");

            String date = date_sdf.format(cal.getTime());
            String time = time_sdf.format(cal.getTime());
            date_time_tv.setText(date + " at " + time + ":00 GMT");

            AppAnimation.slideInFromBottom(today_rates_listView, mContext);
        }
    }

    private void firstAnimations() {
        View card_top = findViewById(R.id.card_view1);

        AppAnimation.slideInFromTop(card_top, mContext);
    }

    /**
     * On any posted error the list and the first progress bar are hidden and the dialog is closed,
     * so no stale rates stay on screen.
     */
    @Subscribe
    public void error(Throwable error) {
        today_rates_listView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        hideDialog();
    }

    /**
     * Looks up the local database entry for the reported ISO2 code and, if found, requests rates
     * with "AFG" first and that country's ISO3 code second. This is the reverse of the order used
     * for spinner requests.
     */
    @Subscribe
    public void countryInfo(CountryInfoRes countryInfoRes) {
        if (countryInfoRes != null) {
            Country countryDetail = dbHandler.getCountryByISO2(countryInfoRes.getCountryCode());

            if (countryDetail != null) {
                showDialog("Please wait...");
                utilsController.getPublicExchangeRates("AFG", countryDetail.getIso3Code());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Sign-up and sign-in open their screens and then finish this one, so Back does not return
        // here. The send and back buttons only finish.
        switch (view.getId()) {
            case R.id.btn_signup:
                Navigate.goToRegisterActivity(mContext);
                finish();
                break;
            case R.id.btn_signin:
                Navigate.goToLoginActivity(mContext);
                finish();
                break;
            case R.id.send_money_btn:
                finish();
                break;
            case R.id.back_btn_iv:
                finish();
                break;

        }
    }

    @Subscribe
    public void receivingCountry(CountriesRes countriesRes) {
        if (countriesRes.getData().size() > 0) {

            receivingCountryList = countriesRes.getData();

            CustomCountryAdapter customAdapter =
                    new CustomCountryAdapter(
                            mContext, R.layout.custom_spinner_light, receivingCountryList);
            country_spinner.setAdapter(customAdapter);
            country_spinner.setOnItemSelectedListener(this);

            //Set Selected
            for (int i = 0; i < receivingCountryList.size(); i++) {
                if (receivingCountryList.get(i).getIso3Code().equals("AFG")) {
                    country_spinner.setSelection(i);
                    showDialog("Please wait...");
                    utilsController.getPublicExchangeRates(
                            receivingCountryList.get(i).getIso3Code(), app_user_sp.getString("user_country_iso3"));
                }
            }

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        if (receivingCountryList != null) {
            // Offline selections only show a toast and make no request, so the list keeps the last
            // loaded rates.
            if (Utility.isNetworkAvailable(mContext)) {
                showDialog("Please wait...");
                utilsController.getPublicExchangeRates(
                        receivingCountryList.get(i).getIso3Code(),
                        app_user_sp.getString("user_country_iso3"));
            } else {
                Utility.toastLong(
                        mContext, "Please check your internet connection");
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }



}
