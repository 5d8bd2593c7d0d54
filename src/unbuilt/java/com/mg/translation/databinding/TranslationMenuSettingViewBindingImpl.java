/*
 * Builds the concrete binding for translation_menu_setting_view by collecting its views in one
 * mapBindings pass and passing them, cast in parameter order, to the abstract base. Its only state
 * is the mDirtyFlags word under the instance lock. The word has all bits set at creation, is one
 * after invalidateAll and is zero after executeBindings. hasPendingBindings reports whether it is
 * non-zero.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public class TranslationMenuSettingViewBindingImpl extends TranslationMenuSettingViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.translation_setting_root_layout, 1);
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.close_btn, 3);
        sViewsWithIds.put(R.id.menu_layout, 4);
        sViewsWithIds.put(R.id.click_type_spanner, 5);
        sViewsWithIds.put(R.id.double_click_type_spanner, 6);
        sViewsWithIds.put(R.id.long_click_type_spanner, 7);
    }
    private long mDirtyFlags = -1L;

    public TranslationMenuSettingViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                 @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TranslationMenuSettingViewBindingImpl(DataBindingComponent bindingComponent, View root,
                                                  Object[] bindings) {
        // Slot 0, the root, becomes mainLayout, while slot 1, the translation_setting_root_layout
        // id, becomes translationSettingRootLayout; slots 5 to 7 are the three spinners.
        super(bindingComponent, root, 0,
                (Spinner) bindings[5], (ImageView) bindings[3], (Spinner) bindings[6],
                (Spinner) bindings[7], (LinearLayout) bindings[4], (RelativeLayout) bindings[0],
                (RelativeLayout) bindings[2], (LinearLayout) bindings[1]);
        // Clears the root's tag used by mapBindings before setRootTag stores this binding on it.
        this.mainLayout.setTag(null);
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
        // Schedules executeBindings through the base class; repeated calls before it runs only set
        // the same bit again.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // Accepts any variable id with true and keeps no value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
