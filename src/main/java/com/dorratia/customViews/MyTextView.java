/*
 * A text view that loads roboto_regular from the app's assets in each of its three constructors.
 * It therefore shows that font whether it is created in code or inflated from a layout, with or
 * without a default style.
 */
package com.dorratia.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_regular.ttf"));
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_regular.ttf"));
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_regular.ttf"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing is left entirely to AppCompatTextView.
        super.onDraw(canvas);
    }

}
