/*
 * Concrete top_head_view binding. It fills three slots through mapBindings: the root container at
 * 0, and the toolbar and title text at 1 and 2 through the id map. It stores itself on the root
 * and tracks pending work in one dirty flag, which invalidateAll sets and executeBindings clears.
 * When it is an included header, the including binding calls its invalidateAll, hasPendingBindings
 * and setLifecycleOwner.
 */
package com.mg.yurao.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ToolbarHeaderBindingImpl extends ToolbarHeaderBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids start at slot 1 because slot 0 holds the root container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mg.yurao.R.id.toolbar, 1);
        sViewsWithIds.put(com.mg.yurao.R.id.title_text, 2);
    }

    private long internalDirtyFlags = -1L;

    public ToolbarHeaderBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent component, @androidx.annotation.NonNull View view) {
        // Three slots: the root and the two mapped ids.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarHeaderBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // initialize views
        this.container.setTag(null);
        // Stores this binding on the root once its mapping tag has been cleared, so the root can
        // lead back to it.
        setRootTag(view);
        // Marks everything dirty so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero flag means a pass is still due; the including banner binding relies on
            // this answer too.
            if (this.internalDirtyFlags != 0) {
                return true;
            }
        }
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset; no view is changed here.
        synchronized(this) {
            this.internalDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }

}
