/*
 * Finds the agreement dialog's text and two buttons by id in one scan and passes them, with the
 * root cast to ConstraintLayout, to DialogAgreementBinding. The public constructor scans, the
 * private one casts slots 0 to 3, and invalidateAll schedules the first pass; a dirty bit under
 * the instance lock is the only state.
 */
package com.mg.yurao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.yurao.R;

/**
 * No variables or expressions: a binding pass only clears the dirty flag.
 */
public class DialogAgreementBindingImpl extends DialogAgreementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; each id below owns the slot its field reads.
        sViewsWithIds = new SparseIntArray();
        // No id maps to slot 0; the root fills it, and the private constructor reads it as clRoot.
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.cancel_btn, 2);
        sViewsWithIds.put(R.id.ok_btn, 3);
    }

    /**
     * Every bit set at first, so a pass is pending until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public DialogAgreementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three ids at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogAgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to ConstraintLayout, so the layout's root must be one.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's layout tag before setRootTag stores this binding there.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroed under the same lock invalidateAll takes, so a call racing with this pass
            // either lands before it or sets the bit again.
            mDirtyFlags = 0;
        }
    }
}
