/*
 * Wraps the translate_expire views with no variables or observed fields, so it holds fixed
 * references to the views and nothing more. The constructor maps the view tree into an eight-slot
 * array and passes the entries to the superclass. It then tags the root and marks everything
 * dirty, and a later executeBindings clears that mark without touching any view.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

/**
 * {@link androidx.databinding.ViewDataBinding} implementation for a bindable layout.
 */
public class TranslateExpireBindingImpl extends TranslateExpireBinding {

    /**
     * Null because the layout has no included sub-layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Assigns slots 1 to 7 to the child ids; slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 1);
        sViewsWithIds.put(R.id.title_textview, 2);
        sViewsWithIds.put(R.id.content_textview, 3);
        sViewsWithIds.put(R.id.tips_view, 4);
        sViewsWithIds.put(R.id.comfirm_textview, 5);
        sViewsWithIds.put(R.id.cancel_textview, 6);
        sViewsWithIds.put(R.id.close_btn, 7);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public TranslateExpireBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 equals the root plus seven ids, so every index cast below is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TranslateExpireBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order matches the superclass constructor: cancel is bindings[6] and close
        // is bindings[7], as the id table maps them.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        // translationAlertDialogRootLayout is bindings[0], the root, which setRootTag then records
        // this binding on.
        this.translationAlertDialogRootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; any nonzero value means a bind pass is still pending.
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
        // Accepts every variable id and discards the value, so setting a variable has no effect on
        // the dialog.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flag, which makes hasPendingBindings return false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
