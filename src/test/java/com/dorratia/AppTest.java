/*
 * Base for the app's Robolectric tests, holding one shared stub server and the controller of the
 * screen in front. Each test begins in startHost, which sets the server URL property, Firebase and
 * the Picasso provider. It ends in stopHost, which uses reflection to empty EventBus's subscriber
 * maps and the DatabaseHandler's static helper, so no state passes to the next test. Screens move
 * by start and follow: follow takes the intent the front screen fired, checks its target class and
 * starts it with that same intent. The account helpers post to the server directly, and sign-in
 * then goes through the UI.
 */
package com.dorratia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorratia.activities.MainActivity;
import com.dorratia.activities.SignInActivity;
import com.dorratia.activities.SliderActivity;
import com.dorratia.utilities.Encryption;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.database.DatabaseHandler;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/**
 * Host part of the tests: what the device does around the app. Starts the API server's
 * replacement once, points ApiClient at it, creates the manifest's providers, and follows
 * the app from screen to screen as the system would (the screen left behind is stopped).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static and created only once, so every test class in the same run talks to the same server.
     */
    protected static ApiServer server;
    /**
     * Counter for newEmail. It is static, so it keeps rising across tests.
     */
    private static int users;
    /**
     * Controller of the screen in front, replaced by each start call.
     */
    protected ActivityController<? extends Activity> current;

    @Before
    public void startHost() {
        if (server == null) server = ApiServer.start(0);
        System.setProperty("dorratia.api.server", server.baseUrl());
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dorratia.com.squareup.picasso");
    }

    @After
    public void stopHost() throws Exception {
        // Firebase instances are dropped so the next test's startHost can initialize the default
        // app again without it already existing.
        FirebaseApp.clearInstancesForTest();
        // EventBus.getDefault() is a process-wide singleton, so subscriptions made by this test's
        // screens would otherwise still receive events in the next test. The two private maps are
        // therefore cleared in place.
        for (String name : new String[]{"subscriptionsByEventType", "typesBySubscriber"}) {
            Field f = EventBus.class.getDeclaredField(name);
            f.setAccessible(true);
            ((Map<?, ?>) f.get(EventBus.getDefault())).clear();
        }
        // The static dbHelper is set to null so the next test's DatabaseHandler does not reuse one
        // built in this test.
        Field db = DatabaseHandler.class.getDeclaredField("dbHelper");
        db.setAccessible(true);
        db.set(null, null);
    }

    /** Starts a screen as the system would, stopping the one in front. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        // As the system does, a screen that is covered is paused and stopped. One that is already
        // finishing is left as it is.
        if (current != null && !current.get().isFinishing()) current.pause().stop();
        // setup() runs the new screen through create, start and resume and makes it visible.
        ActivityController<T> next = Robolectric.buildActivity(screen, intent).setup();
        current = next;
        // Work the new screen posted while starting runs before the caller inspects it.
        idle();
        return next.get();
    }

    /** Follows the screen that the one in front started, and returns it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Class<T> expected) {
        Intent intent = awaitStarted();
        // The check is on the class name only. The screen returned is built from the fired intent
        // itself, so its extras arrive unchanged.
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        return start(expected, intent);
    }

    protected Intent awaitStarted() {
        Activity from = current.get();
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the next start
        // in order. The one-element array carries that intent out of the lambda.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the main looper until the condition holds (network replies come on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 20 seconds. Each round idles the looper, checks the condition, then
        // sleeps 10 ms so replies from other threads can be posted.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // An interrupt ends the wait as an unchecked exception.
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(int id) {
        View view = current.get().findViewById(id);
        // Fails with an assertion, not a NullPointerException, when the id is not on the front
        // screen.
        assertNotNull(view);
        view.performClick();
        // Idling runs whatever the click posted before the test looks again.
        idle();
    }

    protected void type(int id, String text) {
        ((TextView) current.get().findViewById(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) current.get().findViewById(id)).getText().toString();
    }

    /** The status dialog that CustomDialog shows, waited for, with its message. */
    protected AlertDialog awaitDialog() {
        // Both checks are needed, because the latest dialog may be another kind, such as a list or
        // a date picker, or one already dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** POSTs a JSON body to the server as another device would, expecting success. */
    protected static JsonObject post(String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // getInputStream throws on an HTTP error status, so only replies with a success status
        // reach the Code check.
        JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // The server's own result code must be 0, and the reply text is used as the failure
        // message.
        assertTrue(reply.toString(), reply.getAsJsonObject("result").get("Code").getAsInt() == 0);
        return reply;
    }

    /** An account made on the server, as another phone would have made it. */
    protected static String createAccount(String email, String password) throws Exception {
        JsonObject account = new JsonObject();
        // Key-value pairs that the loop reads two at a time. The Token is the app id passed
        // through Encryption.encodeEmail, and the names are what the dashboard later shows as Jane
        // Smith.
        String[] fields = {"AppID", "YOUR_APP_ID", "Token", Encryption.encodeEmail("YOUR_APP_ID"), "Email", email,
                "Password", password, "FirstName", "Jane", "LastName", "Smith", "CountryIsoCode", "GBR", "Phone", "+447700900123"};
        for (int i = 0; i < fields.length; i += 2) account.addProperty(fields[i], fields[i + 1]);
        post("/api/users/register", account);
        return email;
    }

    /** Signs in from the slider as a user would, and returns the dashboard. */
    protected MainActivity signIn(String email, String password) {
        start(SliderActivity.class, new Intent());
        SharedPreferenceManager prefs = new SharedPreferenceManager(current.get());
        // The login button is used only once the slider has stored db_countries as true.
        waitFor(() -> prefs.getBoolean("db_countries"));
        click(R.id.login_btn);
        follow(SignInActivity.class);
        type(R.id.email_address_et, email);
        type(R.id.password_et, password);
        click(R.id.sign_btn);
        // Each follow checks the screen just launched, so a wrong turn fails here rather than
        // later.
        return follow(MainActivity.class);
    }

    protected MainActivity signInNewUser() throws Exception {
        return signIn(createAccount(newEmail(), "secret123"), "secret123");
    }

    protected static String newEmail() {
        return "user" + (++users) + "." + System.nanoTime() % 100000 + "@example.com";
    }
}
