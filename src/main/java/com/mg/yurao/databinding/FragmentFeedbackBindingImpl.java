/*
 * Finds fragment_feedback's nine views by id in one scan and passes them, cast to their widget
 * types, to FragmentFeedbackBinding. The public constructor scans, the private one casts slots 1
 * to 9, and invalidateAll schedules the first pass; a dirty bit under the instance lock is the
 * only state.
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
public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; each id below owns the slot its field reads.
        sViewsWithIds = new SparseIntArray();
        // Slots follow the FragmentFeedbackBinding constructor order, et_desc at 1 through
        // btn_commit at 9; a new view needs a slot here, a larger mapBindings count and a cast.
        sViewsWithIds.put(R.id.et_desc, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.et_contact, 3);
        sViewsWithIds.put(R.id.personal_button6, 4);
        sViewsWithIds.put(R.id.personal_button7, 5);
        sViewsWithIds.put(R.id.personal_button8, 6);
        sViewsWithIds.put(R.id.personal_button9, 7);
        sViewsWithIds.put(R.id.personal_button10, 8);
        sViewsWithIds.put(R.id.btn_commit, 9);
    }

    /**
     * All bits set at first, so a pass is pending until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public FragmentFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 plus the nine ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            );
        // The root's layout tag is cleared before setRootTag stores this binding on it.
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
        // Nothing is observed, so no change asks for a rebind.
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
