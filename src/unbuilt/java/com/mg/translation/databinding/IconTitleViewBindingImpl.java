/*
 * Binds a layout holding an icon and a title under a LinearLayout root, and supplies the concrete
 * instance for KeyItemViewBinding. mapBindings fills a three-slot array. The ImageView and
 * TextView go to the parent constructor and the root is kept privately. There are no variables or
 * observable fields, so the overrides only maintain mDirtyFlags under the instance lock:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public class IconTitleViewBindingImpl extends com.mg.translation.databinding.KeyItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps R.id.icon to slot 1 and R.id.title to slot 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
    }
    // views
    @NonNull
    private final LinearLayout root;

    public IconTitleViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the icon and the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IconTitleViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ImageView from slot 1 comes first and the TextView from slot 2 comes second.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.root = (LinearLayout) bindings[0];
        // Clears the root's mapping tag, then registers this binding as the root's tag holder.
        this.root.setTag(null);
        setRootTag(root);
        // The initializer left mDirtyFlags at all ones after the super call. This sets it to 1 and
        // requests the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is still scheduled or needed.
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
        // Returns true for every id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Returns false for any id because nothing observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
