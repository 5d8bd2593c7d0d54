/*
 * Concrete binding for the language item layout. mapBindings walks the inflated tree into a
 * ten-slot array: slot 0 is the LinearLayoutCompat root and slots 1 to 9 are the views listed in
 * sViewsWithIds. The constructor passes those slots to the parent in the parent's parameter order.
 * A rebind only toggles a dirty-flag long, because no variables or observed fields are handled.
 */
package com.mg.translation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public class TranslateBottomLanguageItemViewBindingImpl extends TranslateBottomLanguageItemViewBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers decide which view lands in which field; for example, download_view is
        // slot 9, is passed second, and so becomes downloadView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_textview, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.textview, 3);
        sViewsWithIds.put(R.id.english_title, 4);
        sViewsWithIds.put(R.id.source_imageview, 5);
        sViewsWithIds.put(R.id.source_textview, 6);
        sViewsWithIds.put(R.id.english_textview, 7);
        sViewsWithIds.put(R.id.buy_flag_view, 8);
        sViewsWithIds.put(R.id.download_view, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final LinearLayoutCompat rootView;

    public TranslateBottomLanguageItemViewBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Ten slots: the root plus the nine IDs above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TranslateBottomLanguageItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks its slot by ID, not by position; bindings[8] is buy_flag_view and goes
        // first because buyFlagView is the parent's first view parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootView = (LinearLayoutCompat) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root so the binding
        // can be looked up from that view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the single dirty flag and requests a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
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
        // The lock guards the flag, which invalidateAll and executeBindings also change under the
        // same monitor.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Reports true for every id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; there is no expression to evaluate, so view properties keep the
        // values the layout gave them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
