/*
 * Each public method builds one Animation and hands it to start, which sets its duration and runs
 * it on the view. The zoom animations scale between 80% and full size around the view's centre in
 * 500 ms. The slides move the view in by one full width or height in 600 ms. The two rotations
 * turn a full circle around the centre, in 1500 ms and 1000 ms.
 */
package com.dorratia.utilities;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * View animations built in code. Each one runs once and keeps its end state, so the splash screen
 * can alternate ZoomOutAnimation and ZoomInAnimation once a second.
 */
public class AppAnimation {

    /**
     * A pivot of 0.5 with RELATIVE_TO_SELF is the view's own centre, so the view grows evenly on
     * all sides.
     */
    public static void ZoomInAnimation(View view, Context context) {
        start(view, new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f), 500);
    }

    public static void ZoomOutAnimation(View view, Context context) {
        start(view, new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f), 500);
    }

    public static void slideInFromRight(View view, Context context) {
        // X goes from 1 to 0 of the view's own width, so the view starts one width to the right of
        // its place and ends in place while Y stays at 0.
        start(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f), 600);
    }

    public static void slideInFromLeft(View view, Context context) {
        start(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f), 600);
    }

    public static void slideInFromBottom(View view, Context context) {
        // Y goes from 1 to 0 of the view's own height, so the view starts one height below its
        // place and ends in place.
        start(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f), 600);
    }

    public static void slideInFromTop(View view, Context context) {
        start(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f), 600);
    }

    public static void rotateTodayRateIcon(View view) {
        start(view, new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f), 1500);
    }

    public static void rotate(View view) {
        start(view, new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f), 1000);
    }

    private static void start(View view, Animation animation, long duration) {
        animation.setDuration(duration);
        // Without fill-after the view would jump back to its untransformed look when the animation
        // ends, undoing, for example, ZoomOutAnimation's 0.8 scale.
        animation.setFillAfter(true);
        // startAnimation replaces any animation already running on the view.
        view.startAnimation(animation);
    }
}
