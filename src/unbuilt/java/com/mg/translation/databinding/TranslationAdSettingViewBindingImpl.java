/*
 * Concrete binding for translation_ad_setting_view. mapBindings builds a seven-slot array whose
 * slot 0 is the RelativeLayout root, kept in a private field, and whose slots 1 to 6 come from the
 * ID table. The constructor reorders those slots into the parent's parameter order. A single
 * dirty-flag long, set by invalidateAll and cleared by executeBindings, is all the binding tracks.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public class TranslationAdSettingViewBindingImpl extends TranslationAdSettingViewBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // translation_splash_switch is slot 4 and translation_chaping_switch is slot 6, and the
        // constructor must route each one to the matching Switch field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.translation_setting_root_layout, 1);
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.close_btn, 3);
        sViewsWithIds.put(R.id.translation_splash_switch, 4);
        sViewsWithIds.put(R.id.chaping_title_textview, 5);
        sViewsWithIds.put(R.id.translation_chaping_switch, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    public TranslationAdSettingViewBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots: the root plus six IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TranslationAdSettingViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: bindings[5] goes
        // first and bindings[4] last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.Switch) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Switch) bindings[4]
            );
        this.rootView = (RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Starts dirty, with a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Reports true for any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Change notices never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
