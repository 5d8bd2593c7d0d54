/*
 * Builds the concrete binding for the common settings layout. The public constructor walks the
 * inflated view tree once with mapBindings, using sViewsWithIds to drop each view that has an id
 * into a fixed array slot. The private constructor then casts those slots into the base class
 * fields. The layout declares no variables and no observable fields, so the only state is
 * mDirtyFlags: invalidateAll sets it and schedules a rebind, hasPendingBindings reads it, and
 * executeBindings clears it without touching any view.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

/**
 * Fills CommonSettingViewBinding from R.layout.translation_common_setting_view; nothing is bound by expressions.
 */
public class CommonSettingViewBindingImpl extends CommonSettingViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.close_btn, 3);
        sViewsWithIds.put(R.id.comic_switch, 4);
        sViewsWithIds.put(R.id.ocr_layout, 5);
        sViewsWithIds.put(R.id.ocr_type_spinner, 6);
        sViewsWithIds.put(R.id.result_type_spinner, 7);
        sViewsWithIds.put(R.id.translate_layout, 8);
        sViewsWithIds.put(R.id.translation_source_layout, 9);
        sViewsWithIds.put(R.id.translation_source_text_view, 10);
        sViewsWithIds.put(R.id.translation_to_layout, 11);
        sViewsWithIds.put(R.id.translation_to_text_view, 12);
        sViewsWithIds.put(R.id.translation_type_spinner, 13);
    }

    /**
     * Starts with every bit set (-1), so hasPendingBindings already reports true before the
     * constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1;

    public CommonSettingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is the 13 mapped ids plus slot 0 for the root; it must stay above the
        // highest slot number in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CommonSettingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed; each cast must match the
        // class of the view that carries that id in the layout, or a ClassCastException is thrown
        // here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Spinner) bindings[13]
            );
        ((View) bindings[0]).setTag(null);
        // Runs after the root's layout tag is cleared on the line above, and records this binding
        // on the root view.
        setRootTag(root);
        // Flags the binding dirty so one rebind pass is scheduled after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to the flags are made under the lock on this, so a call from another thread
        // cannot interleave with executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is driven by an expression, so clearing the flags is the whole pass; it is what
        // turns hasPendingBindings false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
