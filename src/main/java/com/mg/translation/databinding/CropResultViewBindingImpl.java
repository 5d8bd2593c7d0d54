/*
 * Builds the concrete binding for crop_result_view. It walks the inflated tree once to collect the
 * root RelativeLayout and the TextView and hands them to the abstract base. It keeps one
 * dirty-flag word that tells the data-binding runtime whether a rebind is pending. No variables or
 * observables take part, so executeBindings only clears that flag.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public class CropResultViewBindingImpl extends CropResultViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.translation_result_translate_textview, 1);
    }
    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings; it is read and written only under the instance lock.
     */
    private long mDirtyFlags = -1L;

    public CropResultViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CropResultViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[0], (TextView) bindings[1]);
        // Clears the tag that let mapBindings find the root, then stores this binding on the root
        // view so a later lookup from that view returns it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to one and schedules the first executeBindings.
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
