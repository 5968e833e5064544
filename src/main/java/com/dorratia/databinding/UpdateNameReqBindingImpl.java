/*
 * Concrete binding for the profile update layout, built from an eight-slot array that mapBindings
 * fills while walking the root tree. Slot 0 holds the LinearLayout root and slots 1 to 7 follow
 * the id table. The constructor casts those slots into the parent's fields, tags the root with
 * this binding and calls invalidateAll, which sets the dirty flag and asks for a rebind.
 * executeBindings only clears that flag, so the views keep whatever the layout and the caller set.
 */
package com.dorratia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dorratia.R;

public class UpdateNameReqBindingImpl extends UpdateNameReqBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.first_name_et, 2);
        sViewsWithIds.put(R.id.last_name_et, 3);
        sViewsWithIds.put(R.id.email_address_et, 4);
        sViewsWithIds.put(R.id.phone_et, 5);
        sViewsWithIds.put(R.id.description_et, 6);
        sViewsWithIds.put(R.id.submit_btn, 7);
    }

    public UpdateNameReqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 counts the root plus the seven ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private UpdateNameReqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, matching onFieldChange, which always returns false. Slots
        // are reordered to fit the parameters: descriptionEt is first here but comes from
        // bindings[6], the slot of R.id.description_et.
        super(bindingComponent, root, 0
                , (EditText) bindings[6]
                , (TextInputEditText) bindings[4]
                , (TextInputEditText) bindings[2]
                , (TextInputEditText) bindings[3]
                , (TextInputEditText) bindings[5]
                , (Button) bindings[7]
                , (View) bindings[1]
        );
        mboundView0 = (LinearLayout) bindings[0];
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
            // Any nonzero value, including the initial -1, counts as pending.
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
