/*
 * Concrete form_layout binding. It maps fifteen view ids to slots 1 to 15 of the array filled by
 * mapBindings, keeps the RelativeLayout root from slot 0 in a private field and passes the other
 * views to the superclass. Dirty state is one long: invalidateAll sets it to 1 and schedules a
 * rebind, executeBindings only resets it to 0, and hasPendingBindings reports whether it is
 * non-zero.
 */
package com.mg.yurao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.mg.yurao.R;

public class FormLayoutBindingImpl extends FormLayoutBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to one slot of the bindings array. Slot 0 is left for the root, so the
        // values run from 1 to 15 and must not repeat, or two views would share one slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_scroll, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.input_text, 3);
        sViewsWithIds.put(R.id.close_icon, 4);
        sViewsWithIds.put(R.id.back_icon, 5);
        sViewsWithIds.put(R.id.action_icon, 6);
        sViewsWithIds.put(R.id.header_icon, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.share_icon, 9);
        sViewsWithIds.put(R.id.hint_text, 10);
        sViewsWithIds.put(R.id.submit_button, 11);
        sViewsWithIds.put(R.id.footer_text, 12);
        sViewsWithIds.put(R.id.menu_icon, 13);
        sViewsWithIds.put(R.id.progress_bar, 14);
        sViewsWithIds.put(R.id.source_language_text, 15);
    }
    /**
     * The root is kept here because the abstract class has no field for it; it is only used to
     * clear its tag.
     */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Begins with all bits set; the constructor's invalidateAll overwrites it with 1.
     */
    private long internalDirtyFlags = -1L;

    public FormLayoutBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent component, @androidx.annotation.NonNull View view) {
        // The 16 slots cover the root plus the 15 views mapped above. Adding a view with an id
        // needs both a map entry and a larger count.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 16, sIncludes, sViewsWithIds));
    }

    private FormLayoutBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Each index comes from the id map. For example, bindings[6] is the view with id
        // action_icon, because the map put action_icon at 6, and it is the first argument because
        // actionIcon is the first constructor parameter.
        super(component, view, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            );
        // initialize views
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, then setRootTag records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Calling invalidateAll here marks the whole layout dirty, so the first rebind pass runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // No observed fields are registered (the count passed to super is 0), so no change is ever
        // handled here.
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
        // Keeps nothing and returns true whatever the id.
        return true;
    }

}
