/*
 * Runs the start screen: a ViewPager of intro pages that advances itself every eight seconds, with
 * a row of dot images kept in step with the current page. Its buttons open login, registration or
 * the rate calculator once a network check passes. A self-restarting CountDownTimer drives the
 * paging and is paused on touch and while the activity is stopped; the timer and the page listener
 * share currentPage. At creation it also requests the country list and asks Play Core for a
 * flexible in-app update, showing a restart snackbar once the update has downloaded.
 */
package com.dorratia.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.dorratia.R;
import com.dorratia.adapters.ViewPagerAdapter;
import com.dorratia.controller.UtilsController;
import com.dorratia.databinding.SliderActivityBinding;
import com.dorratia.utilities.DepthPageTransformer;
import com.dorratia.utilities.Navigate;
import com.dorratia.utilities.Utility;

public class SliderActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
        View.OnTouchListener
{

    private ViewPager mSlider;
    PagerIndicator indicator;
    /**
     * One dot per adapter page; index i is shown active when page i is selected.
     */
    private ImageView[] dots;
    private int dotscount;
    Activity mContext;
    CountDownTimer slideTimer;
    SliderActivityBinding binding;
    LinearLayout sliderDotspanel;
    float mStartDragX;
    /**
     * Milliseconds between automatic page changes.
     */
    long slideDelay = 8000;
    private int currentPage = 0;
    UtilsController utilsController;


    /**
     * Request code that ties the update flow's result back to onActivityResult.
     */
    private static final int UPDATE_REQUEST_CODE = 1450;
    private AppUpdateManager appUpdateManager;
    /**
     * Shows the restart snackbar when a download finishes and detaches itself once the update
     * reports INSTALLED; other states are ignored.
     */
    InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                notifyUser();
            } else {
                if (state.installStatus() == InstallStatus.INSTALLED) {
                    if (appUpdateManager != null) {
                        appUpdateManager.unregisterListener(installStateUpdatedListener);
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
        mContext = this;
        utilsController = new UtilsController(this);
        binding = DataBindingUtil.setContentView(mContext, R.layout.activity_slider);
        init();
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(mContext);
        mSlider.setAdapter(viewPagerAdapter);
        // The dots array is sized from the adapter's page count; with zero pages, dots[0] below
        // would throw.
        dotscount = viewPagerAdapter.getCount();
        dots = new ImageView[dotscount];

        for (int i = 0; i < dotscount; i++) {

            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dots));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            sliderDotspanel.addView(dots[i], params);

        }

        // All dots start inactive and the first is marked active here, because the page listener
        // is only added afterwards and so never reports the opening page 0.
        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dots));
        mSlider.addOnPageChangeListener(this);
        mSlider.setOnTouchListener(this);
        mSlider.setPageTransformer(true, new DepthPageTransformer());
        // Requests the country list up front, with the same "9" argument used at sign-in.
        utilsController.getCountries("9");

        startSlideTimer();
        checkUpdate();
    }

    /**
     * The listener is registered before the info request so that install progress from a started
     * flow reaches it. An available update with flexible mode allowed starts the flow; otherwise
     * an update already downloaded, for example in an earlier session, only needs the restart
     * snackbar.
     */
    private void checkUpdate(){
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(installStateUpdatedListener);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener((AppUpdateInfo appUpdateInfo) -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE,
                            SliderActivity.this, UPDATE_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }

            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                notifyUser();
            }
        });
    }

    private void notifyUser() {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE);
        // The snackbar stays until the user taps RESTART, which calls completeUpdate to install
        // the downloaded update and restart the app.
        snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());
        snackbar.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, such as the user declining the update, is only logged; the flow is not
        // started again.
        if (requestCode == UPDATE_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                Log.d("RESULT_OK  :", resultCode+"");
            }
        }
    }

    /**
     * Each timer fires once after slideDelay, and onFinish starts a fresh one, giving an endless
     * cycle until cancelTimer. With three pages, currentPage goes 0, 1, 2 and then wraps back to
     * 0. Ticks do nothing, since only the end matters.
     */
    private void startSlideTimer() {
        slideTimer = new CountDownTimer(slideDelay, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                if (currentPage == dotscount - 1) {
                    currentPage = 0;
                } else {
                    currentPage++;
                }
                mSlider.setCurrentItem(currentPage, true);
                startSlideTimer();
            }
        }.start();
    }

    private void init() {
        mSlider = findViewById(R.id.pager);

        indicator = new PagerIndicator(mContext);
        indicator.setDefaultIndicatorColor(R.color.app_first_color, R.color.non_active_dot_col);

        //Set selected indicator size , unselected indicator size and Indicator shape
        indicator.setDefaultSelectedIndicatorSize(20, 20, PagerIndicator.Unit.DP);
        indicator.setDefaultUnselectedIndicatorSize(15, 15, PagerIndicator.Unit.DP);
        indicator.setDefaultIndicatorShape(PagerIndicator.Shape.Oval);

        RelativeLayout.LayoutParams indicatorParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        sliderDotspanel = binding.SliderDots;

        binding.signUpBtn.setTypeface(Utility.getCustomFont(mContext, 3));
        binding.loginBtn.setTypeface(Utility.getCustomFont(mContext, 3));

        binding.signUpBtn.setOnClickListener(this);
        binding.loginBtn.setOnClickListener(this);
        binding.exchangeRateBtn.setOnClickListener(this);
        binding.exButtonLl.setOnClickListener(this);

        SpannableString content = new SpannableString("Skip");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

    }

    /**
     * Nulling the field after cancel makes repeated calls from onTouch and onStop do nothing.
     */
    private void cancelTimer() {
        if (slideTimer != null) {
            slideTimer.cancel();
            slideTimer = null;
        }
    }

    /**
     * Stopping the timer while hidden keeps the pager from sliding in the background; onRestart
     * starts a new one on return.
     */
    @Override
    protected void onStop() {
        cancelTimer();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startSlideTimer();
    }

    @Override
    protected void onDestroy() {
        // appUpdateManager is set in checkUpdate from onCreate, so it is non-null here;
        // unregistering stops callbacks into a destroyed activity.
        appUpdateManager.unregisterListener(installStateUpdatedListener);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // The connectivity check runs before the switch, so no button navigates while offline, the
        // rate calculator included.
        if (!Utility.isNetworkAvailable(mContext)) {
            Utility.toastLong(mContext, "Please check your internet connection");
            return;
        }

        switch (v.getId()) {
            case R.id.login_btn:
                Navigate.goToLoginActivity(mContext);
                break;
            case R.id.sign_up_btn:
                Navigate.goToRegisterActivity(mContext);
                break;
            case R.id.exchange_rate_btn:
                Navigate.goToCalculateRateActivity(mContext);
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeping currentPage in step with swipes makes the timer continue from the page the user
        // chose rather than the last automatic one.
        currentPage = position;
        for (int i = 0; i < dotscount; i++) {
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dots));
        }

        dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dots));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        // ACTION_DOWN pauses auto-advance and ACTION_UP restarts it with a full eight-second
        // delay. Returning false leaves the event to the ViewPager, so swiping still works.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mStartDragX = x;
                cancelTimer();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getX() > mStartDragX) {

                } else if (event.getX() < mStartDragX) {
                    if (currentPage == dotscount) {
                        currentPage = 0;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                cancelTimer();
                startSlideTimer();
                break;


        }
        return false;
    }
}
