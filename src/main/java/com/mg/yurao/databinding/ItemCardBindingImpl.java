/*
 * Concrete item_card binding. It maps six view ids to slots 1 to 6 of the array from mapBindings
 * and passes those views, plus the root from slot 0, to the superclass. The root is exposed
 * publicly as rootLayout, so no private root field is needed. A single dirty flag is set by
 * invalidateAll and cleared by executeBindings, which does nothing else.
 */
package com.mg.yurao.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ItemCardBindingImpl extends ItemCardBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot values must be unique and start at 1, because slot 0 is reserved for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mg.yurao.R.id.icon_image, 1);
        sViewsWithIds.put(com.mg.yurao.R.id.title_text, 2);
        sViewsWithIds.put(com.mg.yurao.R.id.divider_top, 3);
        sViewsWithIds.put(com.mg.yurao.R.id.badge_text, 4);
        sViewsWithIds.put(com.mg.yurao.R.id.divider_bottom, 5);
        sViewsWithIds.put(com.mg.yurao.R.id.subtitle_text, 6);
    }

    /**
     * Begins with every bit set; the constructor's invalidateAll replaces it with 1.
     */
    private long internalDirtyFlags = -1L;

    public ItemCardBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent component, @androidx.annotation.NonNull View view) {
        // Seven slots: the root plus the six mapped ids. Adding a view with an id requires both a
        // new entry and a larger count.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private ItemCardBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Indexes follow the id map. For example, badge_text was put at 4, so bindings[4] becomes
        // badgeText, the first view parameter. The root from bindings[0] goes in as rootLayout.
        super(component, view, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // initialize views
        this.rootLayout.setTag(null);
        // Clears the lookup tag on rootLayout first, then setRootTag stores this binding on the
        // root for later lookups.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.internalDirtyFlags != 0) {
                return true;
            }
        }
        // Only a zero flag counts as up to date; any other value, including the starting -1, means
        // a pass is due.
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.internalDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The count passed to super is 0, so no observed fields exist and this always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.internalDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Keeps nothing and returns true for any id.
        return true;
    }

}
