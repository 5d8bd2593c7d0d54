/*
 * Concrete binding for the close view. The public constructor has mapBindings collect views from
 * the inflated root into a one-slot array, and the private constructor takes the root LinearLayout
 * from slot 0. A single long of dirty flags, guarded by synchronizing on this instance, drives
 * rebinding: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TranslationCloseViewBindingImpl extends TranslationCloseViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings fills only the root slot, which matches the array size of
        // 1 passed below.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts at -1L so every bit reads as dirty; hasPendingBindings treats any nonzero value as
     * pending.
     */
    private long mDirtyFlags = -1L;

    public TranslationCloseViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TranslationCloseViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
                );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain view tag on the root layout once mapBindings has run.
        this.mboundView0.setTag(null);
        // Records this binding on the root so the view can later be looked up to find it.
        setRootTag(root);
        // Runs last, after the fields are set: the flags go from -1 to 1, a rebind is requested,
        // and executeBindings later brings them to 0.
        invalidateAll();
    }
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The binding holds no variables, so any id and value are ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; with no variables there are no view properties to write.
            mDirtyFlags = 0;
        }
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
        // requestRebind runs outside the synchronized block; only the flag write is guarded.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
