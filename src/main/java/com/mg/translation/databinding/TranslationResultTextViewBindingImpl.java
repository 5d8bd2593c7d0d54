/*
 * Concrete binding for the translation result text layout. The public constructor has mapBindings
 * gather the root and eleven id'd views into a twelve-slot array. The private constructor casts
 * each slot to the type of the matching base field. The layout has no variables or observable
 * fields, so setVariable and onFieldChange return false, and executeBindings only clears
 * mDirtyFlags.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

/**
 * Fills TranslationResultTextViewBinding from R.layout.translation_result_text_view; nothing is bound by expressions.
 */
public class TranslationResultTextViewBindingImpl extends TranslationResultTextViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 11 follow the base constructor's parameter order; for example,
        // R.id.source_text_view is 7, and slot 7 is cast to EditText for sourceTextView.
        sViewsWithIds.put(R.id.center_image_view, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.copy_button, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.source_copy_button, 5);
        sViewsWithIds.put(R.id.source_country_text_view, 6);
        sViewsWithIds.put(R.id.source_text_view, 7);
        sViewsWithIds.put(R.id.speech_button, 8);
        sViewsWithIds.put(R.id.to_country_text_view, 9);
        sViewsWithIds.put(R.id.translate_button, 10);
        sViewsWithIds.put(R.id.translate_text_view, 11);
    }

    /**
     * -1 sets every bit, so the binding is pending from creation.
     */
    private long mDirtyFlags = -1;

    public TranslationResultTextViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: eleven mapped ids plus the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private TranslationResultTextViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; each cast must match the actual view class, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        // Links the root view to this binding after its layout tag has been cleared.
        setRootTag(root);
        // Queues the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requests a later executeBindings rather than binding inline.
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
        // No variables exist in this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags ends the pending state; no view is written.
            mDirtyFlags = 0;
        }
    }
}
