/*
 * Binds a layout whose LinearLayout root includes the top_head_view header as a nested
 * ToolbarHeaderBinding, with two more views located by raw ids. The constructor wires the header
 * as a contained binding, so the two bindings share work. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each reach the header as well. Changes reported by the
 * header arrive through onFieldChange as local field 0 and set bit 0 of the dirty flags.
 */
package com.mg.yurao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.telriro.ads.banner.PhShimmerBannerAdView;

public class BannerLayoutBindingImpl extends AdBannerBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots in all. At slot 0 (the root) one include named top_head_view is declared,
        // bound into slot 1 with the top_head_view layout id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
            0
            , new String[] {"top_head_view"}
            , new int[] {1}
            , new int[] {com.mg.yurao.R.layout.top_head_view});
        // The two raw ids fill slots 2 and 3; slot 1 belongs to the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361948, 2);
        sViewsWithIds.put(2131362673, 3);
    }
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    // bit 0: included header changed, bit 1: everything invalidated
    private long internalDirtyFlags = -1L;

    public BannerLayoutBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent component, @androidx.annotation.NonNull View view) {
        // Four slots: the root, the included header and the two id-mapped views.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private BannerLayoutBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // The local field count is 1 because the included header is the one observed field.
        super(component, view, 1
            , (ToolbarHeaderBinding) bindings[1]
            , (PhShimmerBannerAdView) bindings[2]
            , (FrameLayout) bindings[3]
            );
        // Links the header to this binding, so header changes are reported back through
        // onFieldChange.
        setContainedBinding(this.topHeader);
        // initialize mboundView0
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's lookup tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Sets bit 1 and invalidates the header too, so both start dirty.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the header, so both bindings observe under one lifecycle.
        this.topHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.internalDirtyFlags != 0) {
                return true;
            }
        }
        // Even with clean flags here, pending work in the header still counts, so the check covers
        // both.
        if (topHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 alone means a full rebind; a later header change ORs in bit 0, giving 3.
            this.internalDirtyFlags = 2;
        }
        // Invalidating the header as well keeps both bindings rebinding together.
        this.topHeader.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, and it holds the header.
        switch (localFieldId) {
            case 0: {
                return onChangeTopHeader(((ToolbarHeaderBinding) object), fieldId);
            }
        }
        return false;
    }
    private boolean onChangeTopHeader(ToolbarHeaderBinding TopHeader, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                // Setting the bit under the lock keeps it from racing with executeBindings, which
                // clears the flags under the same lock. For example, with flags 0 this makes 1;
                // with flags 2 it makes 3.
                internalDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.internalDirtyFlags = 0;
        }
        // Runs the header's pending bindings after this binding's flags are cleared, so the nested
        // views update in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(topHeader);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Stores nothing and returns true whatever the id.
        return true;
    }

}
