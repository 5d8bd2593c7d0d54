/*
 * Resolves the download layout's three views and runs its rebind cycle, which has no expressions.
 * mapBindings fills a three-slot array: the root in slot 0, plus slots 1 and 2 from the id table
 * built in the static block. The private constructor casts these slots into the fields of
 * TranslationDownloadViewBinding. One dirty-flag long, locked on this instance, is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public class TranslationDownloadViewBindingImpl extends TranslationDownloadViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two child ids take slots 1 and 2; with the root at 0, this gives the array size of 3
        // used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.translation_alert_dialog_root_view, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    private long mDirtyFlags = -1L;

    public TranslationDownloadViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 must exceed the highest slot in the table, which is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TranslationDownloadViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field order, not slot order: title comes from slot 2, the root RelativeLayout from slot
        // 0, and the LinearLayout from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mDirtyFlags = -1L;
        // Clears the plain tag on the root after mapping.
        this.translationAlertDialogRootLayout.setTag(null);
        setRootTag(root);
        // Flags go from -1 to 1 and a first rebind is requested.
        invalidateAll();
    }
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // No variables are held, so the id is ignored and true is returned.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view properties are bound.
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
        // requestRebind is called outside the lock; only the flag write is synchronized.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so a field change never triggers a rebind.
        return false;
    }
}
