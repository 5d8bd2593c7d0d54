/*
 * Finds the camera page's fourteen views by id in one scan and passes them, cast to their widget
 * types, to CameraFragmentBinding. The public constructor scans, the private one casts slots 1 to
 * 14, and invalidateAll schedules the first pass. A dirty bit read and written under the instance
 * lock is the only state.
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
public class CameraFragmentBindingImpl extends CameraFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; each id below owns the slot its field reads.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the CameraFragmentBinding constructor order, from preview_view at 1
        // to mode_icon at 14; adding a view means a new slot here, a higher count in mapBindings
        // and a new cast.
        sViewsWithIds.put(R.id.preview_view, 1);
        sViewsWithIds.put(R.id.capture_icon, 2);
        sViewsWithIds.put(R.id.translation_view, 3);
        sViewsWithIds.put(R.id.focus_view, 4);
        sViewsWithIds.put(R.id.zoom_icon, 5);
        sViewsWithIds.put(R.id.back_icon, 6);
        sViewsWithIds.put(R.id.status_text, 7);
        sViewsWithIds.put(R.id.swap_icon, 8);
        sViewsWithIds.put(R.id.timer_text, 9);
        sViewsWithIds.put(R.id.flash_icon, 10);
        sViewsWithIds.put(R.id.shutter_icon, 11);
        sViewsWithIds.put(R.id.gallery_icon, 12);
        sViewsWithIds.put(R.id.settings_icon, 13);
        sViewsWithIds.put(R.id.mode_icon, 14);
    }

    /**
     * Every bit set at first, so the binding reports pending work until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public CameraFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root at 0 and the fourteen mapped ids; slot 0 is not passed on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private CameraFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is tracked, matching onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (androidx.camera.view.PreviewView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.mg.yurao.view.OcrResultView) bindings[3]
            , (com.mg.yurao.view.FocusView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            );
        // The root's layout tag is cleared, then setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests the first pass.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; every id is answered with true.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
