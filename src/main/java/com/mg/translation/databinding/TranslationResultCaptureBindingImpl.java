/*
 * Resolves the views of translation_result_capture in one pass over the inflated tree and hands
 * them to the abstract base in its constructor order. Its only state is a dirty-flag word guarded
 * by the instance lock. The word starts fully set, invalidateAll sets it to one and requests a
 * rebind, and executeBindings resets it to zero. hasPendingBindings checks only that word.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;
import com.mg.translation.floatview.FullTranslationView;

public class TranslationResultCaptureBindingImpl extends TranslationResultCaptureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay, 1);
        sViewsWithIds.put(R.id.setting_btn, 2);
        sViewsWithIds.put(R.id.copy_source_btn, 3);
        sViewsWithIds.put(R.id.copy_translate_btn, 4);
        sViewsWithIds.put(R.id.tips_view, 5);
    }
    private long mDirtyFlags = -1L;

    public TranslationResultCaptureBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                               @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TranslationResultCaptureBindingImpl(DataBindingComponent bindingComponent, View root,
                                                Object[] bindings) {
        // Each slot is cast to the type of the parameter in the same position, so a layout change
        // that alters a view's class makes the cast throw ClassCastException during construction.
        super(bindingComponent, root, 0,
                (ImageView) bindings[3], (ImageView) bindings[4], (FullTranslationView) bindings[1],
                (FrameLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[5]);
        // Removes the tag that marked the root for mapBindings; setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Schedules executeBindings through the base class after the flag has been marked.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // Stores nothing and returns true for every variable id.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
