/*
 * Builds the concrete full translation binding. mapBindings collects the root and the one
 * FrameLayout into a two-slot array, and the private constructor casts slot 1 into frameLayout.
 * Since there are no variables or observed fields, the rebind cycle only moves mDirtyFlags from
 * 0x1 back to zero.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

/**
 * Fills FullTranslationViewBinding from R.layout.full_translation_view; nothing is bound by expressions.
 */
public class FullTranslationViewBindingImpl extends FullTranslationViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The root takes slot 0, so the single id uses slot 1.
        sViewsWithIds.put(R.id.frame_layout, 1);
    }

    /**
     * Starts as -1 with every bit set, so the binding reports pending work from the start.
     */
    private long mDirtyFlags = -1;

    public FullTranslationViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root plus frame_layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FullTranslationViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Ties the root view to this binding after its layout tag is cleared on the line above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the bind pass rather than running it directly.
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
        // The layout declares no variables, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all this pass does.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
