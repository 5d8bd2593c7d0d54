/*
 * Resolves the no-count layout's views and drives its rebind cycle, which has no expressions. The
 * public constructor has mapBindings fill an eight-slot array: slot 0 holds the root, and slots 1
 * to 7 come from the id-to-slot table built in the static block. The private constructor then
 * casts each slot into the matching field of TranslationNoCountViewBinding. Rebind state is one
 * dirty-flag long, locked on this instance, which invalidateAll sets, executeBindings clears and
 * hasPendingBindings tests.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public class TranslationNoCountViewBindingImpl extends TranslationNoCountViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot; these seven slots plus the root at 0 give the array
        // size of 8 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clRoot, 1);
        sViewsWithIds.put(R.id.close_btn, 2);
        sViewsWithIds.put(R.id.title_textview, 3);
        sViewsWithIds.put(R.id.content_textview, 4);
        sViewsWithIds.put(R.id.remove_ad_textview, 5);
        sViewsWithIds.put(R.id.btnCancel, 6);
        sViewsWithIds.put(R.id.btnAction, 7);
    }

    /**
     * -1L marks every bit dirty until the first rebind clears it.
     */
    private long mDirtyFlags = -1L;

    public TranslationNoCountViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 must exceed the highest slot in the table, which is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TranslationNoCountViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the field order, not the slot order: R.id.btnAction maps to slot 7, so
        // bindings[7] goes first as btnAction, and bindings[0], the root, goes last as
        // translationAdRootLayout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.mDirtyFlags = -1L;
        // Clears the plain view tag on the root once mapping is done.
        this.translationAdRootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets the flags to 1 and requests the first rebind, so hasPendingBindings stays true
        // until executeBindings runs.
        invalidateAll();
    }
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are held, so any variable id is ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags without touching any view, since no expressions are bound.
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
        // Only the flag write is locked; requestRebind is called after the lock is released.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (the count passed up is 0), so a change never triggers a
        // rebind.
        return false;
    }
}
