/*
 * Builds the select_location_view binding from an inflated tree. mapBindings fills three slots:
 * slot 0 with the top FrameLayout, kept privately, and slots 1 and 2 with the views handed to the
 * parent. The class has no variables, so the dirty flag only records whether a rebind is pending,
 * and executeBindings just clears it.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public class SelectLocationViewBindingImpl extends SelectLocationViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R.id.overlay goes to slot 1 and is later cast to SelectBtnView. R.id.dragScaleView goes to
     * slot 2. With the top view, that makes three slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.overlay, 1);
        sViewsWithIds.put(R.id.dragScaleView, 2);
    }
    /**
     * The top view, held only so its tag can be cleared. It has no public field.
     */
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Both -1L here and the 0x1L set by invalidateAll are non-zero. Only zero means nothing is
     * pending.
     */
    private long mDirtyFlags = -1L;

    public SelectLocationViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SelectLocationViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
            , (com.mg.translation.view.DragScaleView) bindings[2]
            , (com.mg.translation.view.SelectBtnView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag is cleared before setRootTag ties this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the test in hasPendingBindings or the
        // reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept. Any id and value are accepted and dropped, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change reaches this method as a reason to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Ends a rebind by marking the binding clean. Nothing else is copied into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
