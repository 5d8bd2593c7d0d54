/*
 * Concrete binding for result_ordinary_view. Its constructor has ViewDataBinding.mapBindings walk
 * the inflated tree once, collecting the views into 11 slots, then casts each slot and hands it to
 * the parent constructor. The class binds no variables and observes no fields. So the dirty-flag
 * methods only track whether a rebind is pending, and executeBindings just clears that flag.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public class ResultOrdinaryViewBindingImpl extends ResultOrdinaryViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs each id with its slot in the bindings array. Slot 0 is the top view, so the ids use
     * slots 1 to 10 and mapBindings asks for 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.translation_alert_dialog_root_view, 1);
        sViewsWithIds.put(R.id.translation_result_source_textview, 2);
        sViewsWithIds.put(R.id.translation_source_btn, 3);
        sViewsWithIds.put(R.id.line_view, 4);
        sViewsWithIds.put(R.id.translation_result_translate_textview, 5);
        sViewsWithIds.put(R.id.translation_result_share_btn, 6);
        sViewsWithIds.put(R.id.translation_result_speech_btn, 7);
        sViewsWithIds.put(R.id.translation_result_copy_btn, 8);
        sViewsWithIds.put(R.id.close_btn, 9);
        sViewsWithIds.put(R.id.frame_layout, 10);
    }

    /**
     * Starts with every bit set, so a rebind is reported as pending until executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public ResultOrdinaryViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ResultOrdinaryViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots do not follow field order. For example, slot 0 (the top view) becomes
        // sourceLayout, and slot 1 (translation_alert_dialog_root_view) becomes rootLayout. A cast
        // throws ClassCastException if the view at that id has another type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            );
        // Clears the tag the top view carried so mapBindings could find it. setRootTag then
        // records this binding on the root so it can be found from that view later.
        this.sourceLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, which ends in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only the flag write is inside the lock, the same monitor hasPendingBindings and
        // executeBindings take. requestRebind runs after the lock is released.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing: the id and value are ignored, and true is returned for every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 local fields, so nothing is observed and no change can ask for a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the pending flag. No expressions are bound, so the views keep whatever other
        // code sets on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
