/*
 * Concrete binding for the bottom language item layout, with no variables or observed fields. It
 * finds the views once through mapBindings and passes them to the parent constructor. Its dirty
 * flag is read and written only inside synchronized blocks. invalidateAll marks the binding dirty
 * and schedules a rebind, and executeBindings only clears the flag.
 */
package com.mg.translation.databinding;

import android.view.View;

public class BottomLanguageItemBindingImpl extends BottomLanguageItemBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for views found by id: textview 1, source_imageview 2, source_textview 3,
        // download_view 4. Slot 0 is the root, which makes the 5 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mg.translation.R.id.textview, 1);
        sViewsWithIds.put(com.mg.translation.R.id.source_imageview, 2);
        sViewsWithIds.put(com.mg.translation.R.id.source_textview, 3);
        sViewsWithIds.put(com.mg.translation.R.id.download_view, 4);
    }

    public BottomLanguageItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BottomLanguageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's parameter order; for example, slot 4 becomes downloadView
        // and slot 0 becomes rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        // setRootTag records this binding on the root view after its earlier tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value 1 marks a pending rebind; hasPendingBindings reports true until
            // executeBindings resets the flag to 0.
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
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
