/*
 * Concrete binding for permission_screen_dialog: mapBindings gathers the root and five identified
 * views into a six-slot array, and the constructor hands the five views to the parent and keeps
 * the root privately. The layout has no variables or observable fields, so the overrides only
 * manage mDirtyFlags under the instance lock. invalidateAll sets it and schedules a pass, and
 * executeBindings clears it.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public class PermissionScreenDialogBindingImpl extends PermissionScreenDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * These slot numbers are the indexes the private constructor reads back.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_view, 1);
        sViewsWithIds.put(R.id.title_textview, 2);
        sViewsWithIds.put(R.id.content_textview, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.open_btn, 5);
    }
    // views
    @NonNull
    private final RelativeLayout root;

    public PermissionScreenDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 for the root and slots 1 to 5 for the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PermissionScreenDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, contentTextView comes from
        // slot 3 and titleTextView from slot 2.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[1]
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        this.root = (RelativeLayout) bindings[0];
        // Removes the root's mapping tag, then attaches this binding to the root so later bind
        // calls find it.
        this.root.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial flag into 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id without storing anything, since there are no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply to the views, so a pass only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
