/*
 * Shows a splash screen that, once the network is reachable, runs a background thread that pulses
 * the logo for about 8.1 seconds and then picks the next screen. The Firebase messaging token is
 * fetched in parallel and saved in shared preferences under "firebase_token". After the wait, if
 * auto login is enabled and the network is up, the stored email and password are sent through
 * UserController. The answer comes back on the EventBus subscribers, which open the dashboard on
 * success and the slider screen otherwise. When offline at start, the retry button is shown and
 * the thread starts only after a click finds a connection.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dorratia.R;
import com.dorratia.apiResponse.AppUser.SignInRes;
import com.dorratia.controller.UserController;
import com.dorratia.utilities.AppAnimation;
import com.dorratia.utilities.Constants;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.SharedPreferenceManager;
import com.dorratia.utilities.Utility;

import org.greenrobot.eventbus.Subscribe;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    Button no_internet_tv;

    Activity mContext;

    ProgressBar progressBar;
    ImageView logo_image;

    UserController userController;

    /**
     * Shared preferences holding the token, the promo-code entry, the auto-login flag and the
     * stored credentials; the background thread reads it after the wait.
     */
    SharedPreferenceManager app_user_sp;

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void tooBarSetting() {

    }

    /**
     * Built in onViewReady and started either there or from the retry click. A Java Thread can be
     * started only once, so the button is hidden at each start to keep it from being clicked
     * again.
     */
    Thread splashTread;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_internet_tv:
                // The connection is checked again on every click, so the thread waits until a
                // click finds the network up.
                if (Utility.isNetworkAvailable(mContext)) {
                    no_internet_tv.setVisibility(View.GONE);
                    splashTread.start();
                } else {
                    Utility.toastLong(
                            mContext, "Please check your internet connection");
                }
                break;
        }
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        mContext = this;
        userController = new UserController(mContext);

        initView();

        app_user_sp = new SharedPreferenceManager(this);

        // The token request is asynchronous and may finish before or after the splash thread. A
        // failed task returns early and leaves any earlier stored token in place.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        app_user_sp.putString("firebase_token", token);
                    }
                });

        splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // The loop sleeps 100 ms per pass, so 81 passes give 8100 ms. At 1000, 2000,
                    // …, 6000 ms the logo alternates zoom out and zoom in, which makes three
                    // out-in pairs followed by about 2.1 s with no animation.
                    while (waited < 8100) {
                        sleep(100);
                        waited += 100;

                        if (waited == 1000) {
                            // Views may only be changed on the UI thread, so each animation is
                            // posted with runOnUiThread rather than run from this worker thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppAnimation.ZoomOutAnimation(logo_image, mContext);
                                }
                            });
                        } else if (waited == 2000) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppAnimation.ZoomInAnimation(logo_image, mContext);
                                }
                            });
                        } else if (waited == 3000) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppAnimation.ZoomOutAnimation(logo_image, mContext);
                                }
                            });
                        } else if (waited == 4000) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppAnimation.ZoomInAnimation(logo_image, mContext);
                                }
                            });
                        } else if (waited == 5000) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppAnimation.ZoomOutAnimation(logo_image, mContext);
                                }
                            });
                        } else if (waited == 6000) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppAnimation.ZoomInAnimation(logo_image, mContext);
                                }
                            });
                        }
                    }
                } catch (InterruptedException e) {
                    // an interrupted wait still continues to the next screen below
                } finally {
                    // Runs after the full wait and also after an interrupt, so the screen still
                    // moves on either way.
                    Intent intent = getIntent();
                    if (intent != null && intent.getAction().equals("com.dorratia")) {
                        Bundle extras = intent.getExtras();
                        if (extras != null) {
                            extras.getString("click_id");
                        }
                    }
                    // The next screen is chosen only when the stored promo-code entry is empty;
                    // otherwise the thread ends without navigating from here.
                    if (app_user_sp.getString("is_sign_up_promo_code").equals("")) {
                        if (app_user_sp.getBoolean("is_auto_login")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                            });
                            // The sign-in call is made from the worker thread. Its outcome is
                            // handled later in signInResponse or error, which also hide the
                            // progress bar shown above.
                            if (Utility.isNetworkAvailable(mContext)) {
                                userController.authenticateUser(
                                        app_user_sp.getString("user_email"),
                                        app_user_sp.getString("user_pass"));
                            } else {
                                // Without a connection, auto login is skipped and the user goes to
                                // the slider screen instead.
                                Navigate.goToSliderActivity(mContext);
                            }
                        } else {
                            Navigate.goToSliderActivity(mContext);
                        }
                    }
                }
            }
        };

        // The first network check decides whether the thread starts now or waits for the retry
        // button.
        if (!Utility.isNetworkAvailable(mContext)) {
            Utility.toastLong(mContext, "Please check your internet connection");
            no_internet_tv.setVisibility(View.VISIBLE);
            no_internet_tv.setOnClickListener(this);
        } else {
            no_internet_tv.setVisibility(View.GONE);
            splashTread.start();
        }
    }

    private void initView() {
        progressBar = findViewById(R.id.progressBar);
        no_internet_tv = findViewById(R.id.no_internet_tv);
        logo_image = findViewById(R.id.logo_image);
        no_internet_tv.setOnClickListener(this);
    }

    /**
     * Any Throwable posted on the bus, such as a failed sign-in, hides the spinner and falls back
     * to the slider screen.
     */
    @Subscribe
    public void error(Throwable error) {
        progressBar.setVisibility(View.INVISIBLE);
        Navigate.goToSliderActivity(mContext);
    }

    @Subscribe
    public void signInResponse(SignInRes signInRes) {
        progressBar.setVisibility(View.INVISIBLE);
        // Only a result whose code equals Constants.SUCCESS_CODE opens the dashboard; a null
        // result or any other code goes to the slider screen.
        if (signInRes.getResult() != null) {
            if (signInRes.getResult().getCode() == Constants.SUCCESS_CODE) {
                Navigate.goToDashBoard(mContext);
            } else {
                Navigate.goToSliderActivity(mContext);
            }
        } else {
            Navigate.goToSliderActivity(mContext);
        }
    }



}
