/*
 * Concrete binding for the float settings layout. mapBindings walks the inflated tree once and
 * fills a seven-slot array, with the root at 0 and the six id'd views at 1 to 6. The private
 * constructor then casts each slot to its field type. No variables or observed fields exist, so
 * setVariable and onFieldChange always return false, and the bind pass only clears mDirtyFlags.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

/**
 * Fills FloatSettingViewBinding from R.layout.translation_float_setting_view; nothing is bound by expressions.
 */
public class FloatSettingViewBindingImpl extends FloatSettingViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots must match the indices cast in the private constructor; for example,
        // R.id.click_type_spinner goes to 4 and is passed as the fourth view, clickTypeSpinner.
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.click_type_spinner, 4);
        sViewsWithIds.put(R.id.double_click_type_spinner, 5);
        sViewsWithIds.put(R.id.long_click_type_spinner, 6);
    }

    /**
     * All bits start set, so the binding is pending before the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FloatSettingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven: six mapped ids plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FloatSettingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.Spinner) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Must follow setRootTag, so the scheduled pass belongs to a fully wired binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Posts executeBindings for later instead of binding now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags go to zero, and the binding is no longer pending.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
