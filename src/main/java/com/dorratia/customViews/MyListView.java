package com.dorratia.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView that grows its own height to show every row, for use inside a scrolling parent.
 */
public class MyListView extends ListView {

    private ViewGroup.LayoutParams params;
    private int oldCount = 0;

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // resize the list to fit all rows whenever the item count changes and a first row is laid
        // out to measure
        if (getCount() != oldCount && getChildAt(0) != null) {
            // Height is the first row's height plus 1 pixel, times the count: 5 rows of 40 px give
            // 205 px; this assumes all rows are the same height.
            int height = getChildAt(0).getHeight() + 1;
            // Recording the count first stops the setLayoutParams relayout from resizing again on
            // the next draw.
            oldCount = getCount();
            params = getLayoutParams();
            params.height = getCount() * height;
            setLayoutParams(params);
        }
        super.onDraw(canvas);
    }
}
