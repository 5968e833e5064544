/*
 * Checks the first-run slider. Swiping and the timer move the pager while its dots keep in step,
 * the server's country list ends up in the local database, and the three buttons open their
 * screens. swipeLeft feeds raw touch events to the ViewPager, and assertActiveDot compares each
 * dot's drawable state with the active one. allCountries asks the server directly for the same
 * list the app caches, so the two can be compared entry by entry.
 */
package com.dorratia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dorratia.AppTest;
import com.dorratia.R;
import com.dorratia.activities.CalculateRateActivity;
import com.dorratia.activities.RegisterActivity;
import com.dorratia.activities.SignInActivity;
import com.dorratia.activities.SliderActivity;
import com.dorratia.database.DatabaseHandler;
import com.dorratia.utilities.Encryption;
import com.dorratia.utilities.SharedPreferenceManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

public class OnboardingTest extends AppTest {

    @Test
    public void pagesTurnDotsFollowAndCountriesAreCached() throws Exception {
        SliderActivity slider = start(SliderActivity.class, new Intent());
        ViewPager pager = slider.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        assertActiveDot(slider, 0);

        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        assertActiveDot(slider, 1);

        // the next page comes by itself 8 seconds after the finger left
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(2, pager.getCurrentItem());
        assertActiveDot(slider, 2);

        // the whole list "9" of the server is in the local database
        waitFor(() -> new SharedPreferenceManager(slider).getBoolean("db_countries"));
        DatabaseHandler db = DatabaseHandler.getInstance(slider);
        for (JsonElement e : allCountries()) {
            JsonObject c = e.getAsJsonObject();
            assertEquals(c.get("CountryName").getAsString(),
                    db.getCountryByISO3(c.get("Iso3Code").getAsString()).getCountryName());
        }
    }

    @Test
    public void buttonsOpenRateCalculatorRegisterAndSignIn() {
        SliderActivity slider = start(SliderActivity.class, new Intent());
        click(R.id.exchange_rate_btn);
        // The rate and sign-up screens are only checked as started; the slider stays open for the
        // next tap, and only sign-in finishes it.
        assertEquals(CalculateRateActivity.class.getName(), awaitStarted().getComponent().getClassName());
        click(R.id.sign_up_btn);
        assertEquals(RegisterActivity.class.getName(), awaitStarted().getComponent().getClassName());
        click(R.id.login_btn);
        follow(SignInActivity.class);
        assertTrue(slider.isFinishing());
    }

    private void assertActiveDot(SliderActivity slider, int page) {
        LinearLayout dots = slider.findViewById(R.id.SliderDots);
        // Drawables are compared by constant state, because each getDrawable call can return a
        // different object for the same resource.
        Object active = ContextCompat.getDrawable(slider, R.drawable.active_dots).getConstantState();
        for (int i = 0; i < dots.getChildCount(); i++) {
            Object shown = ((ImageView) dots.getChildAt(i)).getDrawable().getConstantState();
            // Exactly the dot at `page` must use the active drawable, and no other dot may.
            assertEquals("dot " + i, i == page, shown.equals(active));
        }
    }

    /** A finger drawn from right to left across the pager. */
    private static void swipeLeft(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f, w = pager.getWidth();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        // Eight moves of a tenth of the width each, 20 ms apart, carry the finger from 90% to 10%
        // of the width within 200 ms.
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.1f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        // A second of main-looper time lets the page scroll settle before the current page is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The server's list "9", as the app asks for it. */
    private static JsonArray allCountries() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/utils/countrylist").openConnection();
        // setDoOutput makes the request a POST carrying the JSON body below.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The token is built like the one for the unsigned login, as encodeEmail of the app ID,
        // and Type 9 names the list requested.
        String body = "{\"AppID\":\"YOUR_APP_ID\",\"Token\":\""
                + Encryption.encodeEmail("YOUR_APP_ID") + "\",\"Type\":\"9\"}";
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("data");
        }
    }
}
