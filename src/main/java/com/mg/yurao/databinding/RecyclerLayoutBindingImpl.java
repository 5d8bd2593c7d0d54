/*
 * Binds a recycler_layout tree whose root view is itself the RecyclerView, so there is only one
 * slot to map and no id table. It keeps the same dirty-flag protocol as the other bindings: the
 * constructor requests a pass, and executeBindings only clears the flag.
 */
package com.mg.yurao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RecyclerLayoutBindingImpl extends RecyclerLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null id table means mapBindings records only the tagged root.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public RecyclerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // One slot, holding the root RecyclerView at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RecyclerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        // Clears the mapping tag on the root, which is the RecyclerView, before setRootTag records
        // this binding there.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Requests the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any earlier flag value is replaced by a single bit before the rebind is requested.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observed fields exist, so nothing is reported as changed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Accepts every id without storing a value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is all a pass does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
