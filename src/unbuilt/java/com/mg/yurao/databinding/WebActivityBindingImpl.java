/*
 * Data binding for a layout whose root RelativeLayout includes top_head_view as a nested binding.
 * The static tables tell mapBindings which slots to fill: slot 0 is the root and slot 1 is the
 * included head binding. A 64-bit dirty mask, guarded by synchronized blocks on this, records
 * pending work. invalidateAll and onChangeTopHead set bits in it; executeBindings clears them and
 * rebinds the included head.
 */
package com.mg.yurao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.mg.yurao.R;

public class WebActivityBindingImpl extends WebActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the two binding slots. The setIncludes call declares that the view at slot 0
        // contains layout top_head_view, whose binding goes into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"top_head_view"},
            new int[] {1},
            new int[] {R.layout.top_head_view});
        // No views are looked up by id, so there is no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public WebActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of binding slots, matching the size given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WebActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 makes topHead observable field 0, which is the case handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.mg.yurao.databinding.TopHeadViewBinding) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding as contained in this one, so it is tied to this binding's
        // rebinds.
        setContainedBinding(this.topHead);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bit is replaced by flag 1 alone. The
                // constructor calls this right after the all-ones initial value.
                mDirtyFlags = 0x2L;
        }
        topHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts if either this mask or the included head binding has something
        // outstanding.
        if (topHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopHead((com.mg.yurao.databinding.TopHeadViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks flag 0 (0x1) and reports a change. Any other field id returns false
     * and leaves the mask untouched.
     */
    private boolean onChangeTopHead(com.mg.yurao.databinding.TopHeadViewBinding TopHead, int fieldId) {
        // field id 0 means "all fields" changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After the mask is cleared, the included head binding is executed so its own pending
        // bindings apply too.
        executeBindingsOn(topHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topHead
        flag 1 (0x2L): null
        flag mapping end*/
}
