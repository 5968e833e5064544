/*
 * Checks the rates screen against the test server's data: the rates of each payer for the selected
 * receiving country, a reload of the list when another country is picked, and a failure toast with
 * the list hidden when the server cannot be reached.
 */
package com.dorratia.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import com.dorratia.R;
import com.dorratia.activities.TodayRateActivity;
import com.dorratia.models.Country;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/** Today's rates of each payer of the chosen receiving country, from the server. */
public class TodayRateTest extends JobHost {
    private static final int RATES = R.id.today_rates_listView;

    @Test
    public void ratesFollowTheReceivingCountry() throws Exception {
        signInNewUser();
        click(R.id.today_rate_ll);
        TodayRateActivity rates = follow(TodayRateActivity.class);
        assertEquals(View.VISIBLE, rates.findViewById(R.id.one_button_ll).getVisibility());
        assertEquals("Afghan United Bank", text(row(RATES, 0), R.id.payer_name));
        Spinner countries = rates.findViewById(R.id.country_spinner);
        // The spinner starts on Afghanistan, so rows 0 and 1 are its two payers with AFN rates.
        assertEquals("Afghanistan", ((Country) countries.getSelectedItem()).getCountryName());
        assertEquals("92.5 AFN", text(row(RATES, 0), R.id.exchange_rate));
        assertEquals("Kabul Express", text(row(RATES, 1), R.id.payer_name));
        assertEquals("91.8 AFN", text(row(RATES, 1), R.id.exchange_rate));

        // BGD is found by its ISO3 code rather than by position; selecting it reloads the list
        // with its single payer.
        for (int i = 0; i < countries.getCount(); i++) {
            if (((Country) countries.getItemAtPosition(i)).getIso3Code().equals("BGD")) countries.setSelection(i);
        }
        waitFor(() -> text(row(RATES, 0), R.id.payer_name).equals("BRAC Bank"));
        assertEquals(1, rows(RATES));
        assertEquals("150.3 BDT", text(row(RATES, 0), R.id.exchange_rate));
    }

    @Test
    public void aLostConnectionIsToldInsteadOfWaiting() throws Exception {
        signInNewUser();
        // Waits for the home screen's user name so sign-in is done before the server address
        // changes.
        waitFor(() -> text(R.id.user_name_tv).equals("Jane Smith"));
        // Port 0 gives a free port, closed when the try ends, so nothing listens on the address
        // set here.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("dorratia.api.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        // Clears earlier toasts so only the failure's toast can end the wait; String.valueOf
        // covers the null returned while no toast has shown yet.
        ShadowToast.reset();
        click(R.id.today_rate_ll);
        follow(TodayRateActivity.class);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Failed to connect"));
        assertEquals(View.GONE, current.get().findViewById(RATES).getVisibility());
    }
}
