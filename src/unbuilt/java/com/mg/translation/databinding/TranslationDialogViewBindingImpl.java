/*
 * Resolves the dialog layout's views and runs its rebind cycle, which has no expressions. The
 * public constructor has mapBindings fill a nine-slot array, with the root in slot 0 and slots 1
 * to 8 taken from the id table built in the static block. The private constructor casts each slot
 * into the matching field of TranslationDialogViewBinding. A dirty-flag long, locked on this
 * instance, is set by invalidateAll, cleared by executeBindings and checked by hasPendingBindings.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public class TranslationDialogViewBindingImpl extends TranslationDialogViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eight child ids map to slots 1 to 8; with the root at 0, this gives the array size of 9
        // used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.translation_alert_dialog_root_view, 1);
        sViewsWithIds.put(R.id.content_view, 2);
        sViewsWithIds.put(R.id.imageview, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.space_center, 5);
        sViewsWithIds.put(R.id.btnCancel, 6);
        sViewsWithIds.put(R.id.space_view, 7);
        sViewsWithIds.put(R.id.btnAction, 8);
    }

    /**
     * -1L leaves every bit dirty until the first rebind.
     */
    private long mDirtyFlags = -1L;

    public TranslationDialogViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 must exceed the highest slot in the table, which is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TranslationDialogViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the field order: R.id.content_view maps to slot 2, so bindings[2]
        // becomes contentView, and slots 5 and 7, the two spacers, are cast to plain View.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mDirtyFlags = -1L;
        // Clears the plain tag on the root once mapBindings has read the views.
        this.translationAlertDialogRootLayout.setTag(null);
        // Stores this binding on the root so it can be looked up from that view.
        setRootTag(root);
        // Flags go from -1 to 1 and a rebind is requested; executeBindings later resets them to 0.
        invalidateAll();
    }
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are held, so the id is ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is written because no expressions are bound.
            mDirtyFlags = 0;
        }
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
        // The lock covers only the flag write, not requestRebind.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed field exists, so no change triggers a rebind.
        return false;
    }
}
