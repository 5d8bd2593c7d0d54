/*
 * Concrete frame_layout binding. It takes the root FrameLayout from the single slot filled by
 * mapBindings, records itself on that root and marks itself dirty. Its one dirty-flag field is set
 * to 1 by invalidateAll and cleared by executeBindings, which does no other work.
 */
package com.mg.yurao.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class FrameLayoutBindingImpl extends FrameLayoutBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * All bits set until the constructor's invalidateAll sets it to 1; hasPendingBindings answers
     * true while it is non-zero.
     */
    private long internalDirtyFlags = -1L;

    public FrameLayoutBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent component, @androidx.annotation.NonNull View view) {
        // With one slot and no id map, slot 0 receives the root view, which is the FrameLayout.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }

    private FrameLayoutBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        // initialize views
        this.contentFrame.setTag(null);
        // Records this binding on the root after the tag used for mapping has been cleared.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.internalDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.internalDirtyFlags = 1;
        }
        // Schedules the pass that ends in executeBindings, which resets the flag set above.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 observed fields, so no localFieldId arrives here and the
        // result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.internalDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Ignores the value and returns true for any id.
        return true;
    }

}
