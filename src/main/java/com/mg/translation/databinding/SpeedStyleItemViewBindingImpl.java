/*
 * Concrete binding for speed_style_item_view. mapBindings fills two slots, the top LinearLayout in
 * slot 0 and the view with R.id.color_name in slot 1. The private constructor casts both and
 * passes them to the parent. There are no variables or observers, so the other methods only
 * maintain a pending-rebind flag.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public class SpeedStyleItemViewBindingImpl extends SpeedStyleItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only color_name needs an id lookup. The top view is always slot 0, so two slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.color_name, 1);
    }

    /**
     * Starts non-zero, so a rebind counts as pending until executeBindings resets it.
     */
    private long mDirtyFlags = -1L;

    public SpeedStyleItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SpeedStyleItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed first, as colorName, and slot 0, the top view, becomes itemLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // itemLayout is the top view, so its tag is cleared before setRootTag records the binding
        // on the root.
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock, and requestRebind schedules the pass that reaches
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without keeping them, and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag. No view property is set by this binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
