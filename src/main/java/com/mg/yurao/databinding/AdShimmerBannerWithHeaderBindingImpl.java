/*
 * Concrete binding behind AdBannerBinding that maps the inflated tree into a four-slot array,
 * hands slots 1 to 3 to the base fields and registers the header as a contained binding. Its own
 * pending state is a bit mask: bit 0x1 is raised when the header reports field 0 changed, and bit
 * 0x2 is set by invalidateAll. invalidateAll, setLifecycleOwner, hasPendingBindings and
 * executeBindings each also act on topHeader. The header is therefore invalidated, observed and
 * flushed together with this binding.
 */
package com.mg.yurao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mg.yurao.R;
import com.telriro.ads.banner.PhShimmerBannerAdView;

/**
 * Implementation for ad_banner. It has no variables of its own, so its work is keeping the
 * included header in step.
 */
public class AdShimmerBannerWithHeaderBindingImpl extends AdBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, slot 1 the top_head_view include and slots 2 and 3 the
        // id-mapped views; the size 4 must match the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"top_head_view"},
            new int[] {1},
            new int[] {R.layout.top_head_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adBannerView, 2);
        sViewsWithIds.put(R.id.adContainer, 3);
    }
    // pending-change bits; all set until the first executeBindings()
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public AdShimmerBannerWithHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdShimmerBannerWithHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ToolbarHeaderBinding) bindings[1]
            , (PhShimmerBannerAdView) bindings[2]
            , (FrameLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.topHeader);
        setRootTag(root);
        // Runs after every field is assigned, so both this mask and the header's are set and the
        // requested rebind flushes them together.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.topHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites instead of OR-ing, so a pending 0x1 from the header becomes 0x2; either
            // value is nonzero and counts as pending.
            mDirtyFlags = 0x2L;
        }
        topHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clear mask here can still leave work in the header, so it is checked as well.
        if (topHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayout((ToolbarHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedLayout(ToolbarHeaderBinding IncludedLayout, int fieldId) {
        switch (fieldId) {
            // Field 0 of the header sets bit 0x1; a mask of 0x0 becomes 0x1 and hasPendingBindings
            // turns true.
            case 0: {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before the header is flushed, so a change raised
            // during executeBindingsOn sets a fresh bit rather than being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topHeader);
    }
    /* flag mapping
        flag 0 (0x1L): topHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
