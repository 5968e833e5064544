/*
 * Opens the rate calculator from the slider without signing in and changes the receiving country.
 * It then checks the error for a missing amount and the figures that come back for a given one.
 */
package com.dorratia.jobs;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorratia.AppTest;
import com.dorratia.R;
import com.dorratia.activities.CalculateRateActivity;
import com.dorratia.activities.SliderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CalculateRateTest extends AppTest {

    @Test
    public void publicRateAndFeeGiveTheAmountsOnceAnAmountIsGiven() {
        start(SliderActivity.class, new Intent());
        click(R.id.exchange_rate_btn);
        follow(CalculateRateActivity.class);
        // The default countries arrive asynchronously, so the test waits for both names before
        // reading the caption.
        waitFor(() -> text(R.id.sending_country).equals("United Kingdom") && text(R.id.receiving_country).equals("Afghanistan"));
        assertEquals("Amount (GBP)", text(R.id.amount_caption));

        click(R.id.receiving_country);
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        list.getListView().performItemClick(null, 2, 2);   // India, after Afghanistan and Bangladesh
        idle();
        assertEquals("India", text(R.id.receiving_country));

        click(R.id.btn_find);
        // Pressing find with the field empty sets an error on it instead of asking for a rate.
        assertEquals("Enter amount", ((EditText) current.get().findViewById(R.id.amount_et)).getError().toString());
        type(R.id.amount_et, "200");
        click(R.id.btn_find);
        waitFor(() -> current.get().findViewById(R.id.calculation_area).getVisibility() == View.VISIBLE);
        // With 200 GBP at 104.25, the receiver gets 200 × 104.25 = 20850.00 INR. The fee of 4.00
        // is added on the sending side, giving 200 + 4.00 = 204.00 GBP.
        assertEquals("1 GBP = 104.25 INR", text(R.id.exchange_rate_tv));
        assertEquals("20850.00 INR", text(R.id.receiver_amount_tv));
        assertEquals("4.00 GBP", text(R.id.fee_tv));
        assertEquals("204.00 GBP", text(R.id.sending_amount_tv));
    }
}
