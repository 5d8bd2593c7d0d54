/*
 * Creates the concrete binding for the translation result settings layout, which has sixteen views
 * with ids. The public constructor has mapBindings walk the tree once into a 17-slot array, with
 * the root in slot 0 and each id at the slot sViewsWithIds gives it. The private constructor casts
 * slots 1 to 16 to the view types the base constructor takes, in that order. No expressions,
 * variables or observed fields exist, so the rebind cycle only sets mDirtyFlags in invalidateAll
 * and clears it in executeBindings.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

/**
 * Fills TranslationResultSettingViewBinding from R.layout.translation_result_setting_view; nothing is bound by expressions.
 */
public class TranslationResultSettingViewBindingImpl extends TranslationResultSettingViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each slot number must equal the index cast for that view in the private constructor;
        // renumbering one without the other hands the wrong view to a field.
        sViewsWithIds.put(R.id.translation_result_setting_top_imageview, 1);
        sViewsWithIds.put(R.id.translation_setting_top_layout, 2);
        sViewsWithIds.put(R.id.translation_settings_icon, 3);
        sViewsWithIds.put(R.id.translation_settings_switch_layout, 4);
        sViewsWithIds.put(R.id.translation_settings_switch, 5);
        sViewsWithIds.put(R.id.translation_settings_title, 6);
        sViewsWithIds.put(R.id.translation_result_close_btn, 7);
        sViewsWithIds.put(R.id.translation_result_speech_btn, 8);
        sViewsWithIds.put(R.id.translation_result_copy_btn, 9);
        sViewsWithIds.put(R.id.translation_result_translate_layout, 10);
        sViewsWithIds.put(R.id.translation_result_source_textview, 11);
        sViewsWithIds.put(R.id.translation_result_target_textview, 12);
        sViewsWithIds.put(R.id.translation_setting_bottom_layout, 13);
        // content_layout is slot 14 and is cast to RelativeLayout, so the view with that id in
        // this layout must be a RelativeLayout.
        sViewsWithIds.put(R.id.content_layout, 14);
        sViewsWithIds.put(R.id.translation_result_setting_layout, 15);
        sViewsWithIds.put(R.id.confirm_button, 16);
    }

    /**
     * Every bit starts set, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public TranslationResultSettingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the sixteen mapped ids plus the root at 0; the number must stay above the
        // highest slot, 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private TranslationResultSettingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; a view whose class differs from its cast makes this constructor throw
        // a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.Switch) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        ((View) bindings[0]).setTag(null);
        // Runs once the root's layout tag is cleared, and links the root view to this binding.
        setRootTag(root);
        // Schedules one bind pass for the new binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this orders this write against the clearing in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist here, so all are refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flags are reset; no view is changed.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
