/*
 * Concrete check_box binding: the constructor collects the root CheckBox through mapBindings,
 * stores this binding on the root view and marks everything dirty. Later rebinds run through
 * executeBindings, which does no view work here and only clears the dirty flag that
 * hasPendingBindings reads.
 */
package com.mg.yurao.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class CheckBoxBindingImpl extends CheckBoxBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 1, and only
     * executeBindings sets it back to 0, the one value at which hasPendingBindings answers false.
     */
    private long internalDirtyFlags = -1L;

    public CheckBoxBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent component, @androidx.annotation.NonNull View view) {
        // One slot and no id map: mapBindings fills slot 0 with the root view, which here is the
        // CheckBox itself.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }

    private CheckBoxBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
            , (android.widget.CheckBox) bindings[0]
            );
        // initialize views
        this.checkBox.setTag(null);
        // After the lookup tag is cleared, setRootTag stores this binding on the root so a later
        // lookup on the same view finds it.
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
        // requestRebind schedules a later pass that calls executeBindings, which clears the flag
        // set just above.
        requestRebind();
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
            this.internalDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Stores nothing and returns true for any id.
        return true;
    }

}
