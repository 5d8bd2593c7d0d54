/*
 * Concrete binding for speed_setting_view. mapBindings walks the inflated tree once into 21 slots.
 * The private constructor casts each slot to the type the parent expects and hands it over in the
 * parent's parameter order. The class observes nothing and stores no variables, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one flag under the instance
 * lock.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public class SpeedSettingViewBindingImpl extends SpeedSettingViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to its slot. Slot 0 is the top view, so the 20 ids take slots 1 to 20, and
     * mapBindings below asks for 21.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers follow this table, not the parent's parameter list. For example,
        // translation_result_root_view in slot 1 becomes rootView, and apha_textsize in slot 15 is
        // passed first, as alphaSizeText.
        sViewsWithIds.put(R.id.translation_result_root_view, 1);
        sViewsWithIds.put(R.id.speed_top_view, 2);
        sViewsWithIds.put(R.id.setting_title_textiew, 3);
        sViewsWithIds.put(R.id.close_btn, 4);
        sViewsWithIds.put(R.id.speed_setting_hide_source_textview, 5);
        sViewsWithIds.put(R.id.speed_setting_hide_source_switch, 6);
        sViewsWithIds.put(R.id.speed_option_view, 7);
        sViewsWithIds.put(R.id.speed_option_switch, 8);
        sViewsWithIds.put(R.id.space_view, 9);
        sViewsWithIds.put(R.id.text_size_textview, 10);
        sViewsWithIds.put(R.id.textsize_seekbar, 11);
        sViewsWithIds.put(R.id.size_textsize, 12);
        sViewsWithIds.put(R.id.text_apha_textview, 13);
        sViewsWithIds.put(R.id.textapha_seekbar, 14);
        sViewsWithIds.put(R.id.apha_textsize, 15);
        sViewsWithIds.put(R.id.text_background_textview, 16);
        sViewsWithIds.put(R.id.recyclerview, 17);
        sViewsWithIds.put(R.id.textcolor_textview, 18);
        sViewsWithIds.put(R.id.textcolorrecyclerview, 19);
        sViewsWithIds.put(R.id.background_view, 20);
    }

    /**
     * Non-zero from the start, so a rebind counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public SpeedSettingViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An id in the table that is not present in the inflated view leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SpeedSettingViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the top view, becomes optionLayout. Each cast throws ClassCastException if the
        // view at that id has another type, for example if slot 6 were not an AppCompatCheckBox.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.SeekBar) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.SeekBar) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[20]
            );
        // optionLayout is the top view, so this clears the root's own tag before setRootTag stores
        // the binding on it.
        this.optionLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 with a rebind scheduled, so hasPendingBindings is true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Any non-zero value means a rebind is pending. 1 is the only bit this class uses.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read is taken under the same lock as the writes, so it sees the latest value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id, and every call reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 local fields, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so the rebind only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
