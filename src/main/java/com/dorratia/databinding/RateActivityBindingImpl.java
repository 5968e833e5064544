/*
 * Concrete binding for the rate layout, which finds each view once at construction and keeps a
 * dirty flag that the data-binding runtime checks. The static id table tells mapBindings which
 * array slot each view with an id goes into. The private constructor casts those slots into the
 * parent's fields, then invalidateAll marks the binding dirty and schedules a pass.
 * executeBindings clears the flag without writing to any view, so after the first pass
 * hasPendingBindings reports false until invalidateAll runs again.
 */
package com.dorratia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorratia.R;
import com.dorratia.customViews.MyEditText;
import com.dorratia.customViews.MyTextView;

public class RateActivityBindingImpl extends RateActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is left for the root layout, which
     * is why numbering starts at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * -1 has every bit set, so the binding counts as dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sending_country, 1);
        sViewsWithIds.put(R.id.receiving_country, 2);
        sViewsWithIds.put(R.id.amount_rl, 3);
        sViewsWithIds.put(R.id.amount_caption, 4);
        sViewsWithIds.put(R.id.amount_et, 5);
        sViewsWithIds.put(R.id.calculation_area, 6);
        sViewsWithIds.put(R.id.exchange_rate_tv, 7);
        sViewsWithIds.put(R.id.receiver_amount_tv, 8);
        sViewsWithIds.put(R.id.sending_amount_tv, 9);
        sViewsWithIds.put(R.id.fee_tv, 10);
        sViewsWithIds.put(R.id.calculation_progress_bar, 11);
        sViewsWithIds.put(R.id.btn_find, 12);
    }

    public RateActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one slot for the root plus the twelve ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RateActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For instance, btnFind is
        // the fourth parameter but comes from bindings[12], the slot given to R.id.btn_find.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (MyEditText) bindings[5]
                , (RelativeLayout) bindings[3]
                , (Button) bindings[12]
                , (LinearLayout) bindings[6]
                , (ProgressBar) bindings[11]
                , (MyTextView) bindings[7]
                , (MyTextView) bindings[10]
                , (MyTextView) bindings[8]
                , (MyEditText) bindings[2]
                , (MyTextView) bindings[9]
                , (MyEditText) bindings[1]
        );
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root. setRootTag then stores this
        // binding on the root view so it can be found from the view later.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
