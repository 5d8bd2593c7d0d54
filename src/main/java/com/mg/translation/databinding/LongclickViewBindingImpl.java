/*
 * Concrete binding for longclick_view: it finds the views once with ViewDataBinding.mapBindings,
 * hands them to the parent constructor, and keeps a dirty-flag word guarded by the instance lock.
 * The layout declares no variables and no observable fields, so the overrides only keep the flag
 * bookkeeping consistent. invalidateAll sets a bit and schedules a rebind, executeBindings clears
 * the word, and hasPendingBindings reports whether it is nonzero.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public class LongclickViewBindingImpl extends LongclickViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the root,
     * so numbering starts at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rootView, 1);
        sViewsWithIds.put(R.id.long_subtitle_view, 2);
        sViewsWithIds.put(R.id.long_area_view, 3);
        sViewsWithIds.put(R.id.long_image_view, 4);
        sViewsWithIds.put(R.id.long_setting_view, 5);
        sViewsWithIds.put(R.id.centerView, 6);
    }

    public LongclickViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LongclickViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, centerView is slot 6 but the first
        // view argument, and the root in slot 0 becomes rootLayout while slot 1 becomes rootView.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[2]
            , (ConstraintLayout) bindings[1]
            );
        // Clears the root's tag once mapping is done. setRootTag then records this binding on the
        // root view, so a later bind of that view finds this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers ran after the super call and left mDirtyFlags at all ones. This
        // replaces it with 1 and schedules the first pass.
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, because the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to push into views, so a pass only marks the
            // binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
