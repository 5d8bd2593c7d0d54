/*
 * Supplies the concrete binding for translation_result_dialog_view. One pass of mapBindings over
 * the inflated tree fills a 15-slot array, and each element is cast and passed to the abstract
 * constructor in its parameter order. Apart from the views, the only state is mDirtyFlags under
 * the instance lock: invalidateAll sets it to one and executeBindings clears it. With no variables
 * or observed fields, a rebind does no view work.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public class TranslationResultDialogViewBindingImpl extends TranslationResultDialogViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.translation_alert_dialog_root_view, 1);
        sViewsWithIds.put(R.id.result_dialog_top_imageview, 2);
        sViewsWithIds.put(R.id.translation_source_country_text, 3);
        sViewsWithIds.put(R.id.center_imageview, 4);
        sViewsWithIds.put(R.id.translation_to_country_text, 5);
        sViewsWithIds.put(R.id.translation_source_copy_btn, 6);
        sViewsWithIds.put(R.id.translation_result_close_btn, 7);
        sViewsWithIds.put(R.id.translation_result_source_textview, 8);
        sViewsWithIds.put(R.id.line_center_view, 9);
        sViewsWithIds.put(R.id.translation_result_translate_textview, 10);
        sViewsWithIds.put(R.id.translation_result_speech_btn, 11);
        sViewsWithIds.put(R.id.translation_result_translate_btn, 12);
        sViewsWithIds.put(R.id.translation_result_copy_btn, 13);
        sViewsWithIds.put(R.id.progressbar, 14);
    }
    /**
     * All bits are set at the start, so hasPendingBindings is true from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TranslationResultDialogViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                  @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private TranslationResultDialogViewBindingImpl(DataBindingComponent bindingComponent, View root,
                                                   Object[] bindings) {
        // Example of the positional casts: slot 0 becomes containerLayout, the root; slot 1
        // becomes alertDialogRootView; slot 8, the source text view id, becomes the EditText
        // resultSourceTextView.
        super(bindingComponent, root, 0,
                (ImageView) bindings[4], (View) bindings[9], (ProgressBar) bindings[14],
                (ImageView) bindings[2], (RelativeLayout) bindings[0], (ConstraintLayout) bindings[1],
                (ImageView) bindings[7], (ImageView) bindings[13], (EditText) bindings[8],
                (ImageView) bindings[11], (ImageView) bindings[12], (TextView) bindings[10],
                (ImageView) bindings[6], (TextView) bindings[3], (TextView) bindings[5]);
        // Clears the root's marker tag left for mapBindings and registers this binding on the
        // root, so a later lookup on that view finds it.
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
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
        // Requests the rebind only after the lock is released, so the scheduling call never runs
        // while holding this binding's monitor.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // No variables are stored; every id is acknowledged with true.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
