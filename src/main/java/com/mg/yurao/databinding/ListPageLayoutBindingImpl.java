/*
 * Maps a list page view tree into the 20 child-view fields plus the root field of
 * ListPageLayoutBinding, and tracks one dirty flag. mapBindings walks the tree once and fills a
 * 21-slot array: slot 0 holds the root RelativeLayout and slots 1 to 20 hold the ids in the static
 * table. The private constructor then casts each slot into the superclass field in the order that
 * class declares. No variables are bound, so a binding pass only clears the flag.
 */
package com.mg.yurao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mg.yurao.R;

public class ListPageLayoutBindingImpl extends ListPageLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps id to slot for the 20 child views. As an example, list_view goes to slot 1, which
        // is later cast to RecyclerView and stored as listView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_view, 1);
        sViewsWithIds.put(R.id.bottom_layout, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.third_action_layout, 4);
        sViewsWithIds.put(R.id.bottom_text, 5);
        sViewsWithIds.put(R.id.back_icon, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.footer_layout, 8);
        sViewsWithIds.put(R.id.header_layout, 9);
        sViewsWithIds.put(R.id.loading_animation, 10);
        sViewsWithIds.put(R.id.first_action_layout, 11);
        sViewsWithIds.put(R.id.share_icon, 12);
        sViewsWithIds.put(R.id.first_action_text, 13);
        sViewsWithIds.put(R.id.third_action_icon, 14);
        sViewsWithIds.put(R.id.bottom_icon, 15);
        sViewsWithIds.put(R.id.second_action_layout, 16);
        sViewsWithIds.put(R.id.favorite_icon, 17);
        sViewsWithIds.put(R.id.second_action_text, 18);
        sViewsWithIds.put(R.id.fourth_action_icon, 19);
        sViewsWithIds.put(R.id.bottom_animation, 20);
    }

    public ListPageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 21 slots: the root plus 20 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ListPageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order, not slot order. headerLayout comes first
        // from bindings[9], and the root in bindings[0] becomes emptyStateLayout. Each cast must
        // match the view type that the layout declares for that id, or a ClassCastException is
        // thrown here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[15]
            );
        // emptyStateLayout is the root, so this clears the tag left from mapping before setRootTag
        // stores this binding on the same view.
        this.emptyStateLayout.setTag(null);
        setRootTag(root);
        // Makes sure a first binding pass is requested even though no variable is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Whatever value the flag held before, this sets it to a single bit and requests a
            // rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change is ever
        // handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag under the lock, so a concurrent invalidateAll either comes before
            // this reset or sets the flag again afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
