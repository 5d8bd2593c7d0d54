/*
 * Maps the about_fragment views into an array of seven slots and passes them to the parent
 * constructor. sViewsWithIds gives each id view its slot, and slot 0 is used for the root. The
 * layout has no variables, so binding only clears the dirty flag.
 */
package com.mg.yurao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.yurao.R;

public class AboutFragmentBindingImpl extends AboutFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 line up with the casts in the private constructor below: for example,
        // tv_version goes to slot 6 and becomes tvVersion.
        sViewsWithIds.put(R.id.right_ear, 1);
        sViewsWithIds.put(R.id.layout_help, 2);
        sViewsWithIds.put(R.id.layout_user_agreement, 3);
        sViewsWithIds.put(R.id.layout_privacy_agreement, 4);
        sViewsWithIds.put(R.id.layout_app_version, 5);
        sViewsWithIds.put(R.id.tv_version, 6);
    }

    public AboutFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 7 is one slot for the root plus the six id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AboutFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[6]
            );
        this.root.setTag(null);
        setRootTag(root);
        // invalidateAll sets the flag to 1 and requests a rebind, and executeBindings then resets
        // it to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variable id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * This initializer runs right after super() and before the constructor body, so invalidateAll
     * soon sets the flag to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
