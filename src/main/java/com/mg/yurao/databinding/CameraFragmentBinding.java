/*
 * Holds the fourteen views of the camera page as final fields and gives three inflate overloads
 * and a bind method that all resolve R.layout.camera_fragment through ViewDataBinding. The three-
 * and one-argument inflate calls fall through to the four-argument one with the default binding
 * component; only that overload lets the caller choose the component. CameraFragmentBindingImpl
 * fills the constructor's view parameters in order from its slots 1 to 14.
 */
package com.mg.yurao.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.yurao.R;

/**
 * Binding for layout camera_fragment: the camera page (preview, recognised image with its results, focus ring, controls).
 */
public abstract class CameraFragmentBinding extends ViewDataBinding {

    /**
     * CameraX preview surface, taken from slot 1 of the mapped bindings.
     */
    @NonNull
    public final androidx.camera.view.PreviewView previewView;

    @NonNull
    public final android.widget.ImageView captureIcon;

    /**
     * A view type from com.mg.yurao.view, cast from slot 3; a view of another type at
     * translation_view would fail that cast.
     */
    @NonNull
    public final com.mg.yurao.view.OcrResultView translationView;

    @NonNull
    public final com.mg.yurao.view.FocusView focusView;

    @NonNull
    public final android.widget.ImageView zoomIcon;

    @NonNull
    public final android.widget.ImageView backIcon;

    @NonNull
    public final android.widget.TextView statusText;

    @NonNull
    public final android.widget.ImageView swapIcon;

    @NonNull
    public final android.widget.TextView timerText;

    @NonNull
    public final android.widget.ImageView flashIcon;

    @NonNull
    public final android.widget.ImageView shutterIcon;

    @NonNull
    public final android.widget.ImageView galleryIcon;

    @NonNull
    public final android.widget.ImageView settingsIcon;

    @NonNull
    public final android.widget.ImageView modeIcon;

    /**
     * Parameter order must stay in step with the casts in CameraFragmentBindingImpl: each argument
     * is read from the slot its id holds, so swapping two parameters of the same type would
     * quietly cross the fields.
     */
    protected CameraFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.camera.view.PreviewView previewView
            , android.widget.ImageView captureIcon
            , com.mg.yurao.view.OcrResultView translationView
            , com.mg.yurao.view.FocusView focusView
            , android.widget.ImageView zoomIcon
            , android.widget.ImageView backIcon
            , android.widget.TextView statusText
            , android.widget.ImageView swapIcon
            , android.widget.TextView timerText
            , android.widget.ImageView flashIcon
            , android.widget.ImageView shutterIcon
            , android.widget.ImageView galleryIcon
            , android.widget.ImageView settingsIcon
            , android.widget.ImageView modeIcon) {
        // The views are assigned only after the super call returns, so they are still unset while
        // ViewDataBinding's constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.previewView = previewView;
        this.captureIcon = captureIcon;
        this.translationView = translationView;
        this.focusView = focusView;
        this.zoomIcon = zoomIcon;
        this.backIcon = backIcon;
        this.statusText = statusText;
        this.swapIcon = swapIcon;
        this.timerText = timerText;
        this.flashIcon = flashIcon;
        this.shutterIcon = shutterIcon;
        this.galleryIcon = galleryIcon;
        this.settingsIcon = settingsIcon;
        this.modeIcon = modeIcon;
    }

    @NonNull
    public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so bindings made here match those from the one-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding for the inflated camera_fragment; the cast assumes
        // that layout maps to this class.
        return (CameraFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.camera_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToRoot false, so the caller attaches the returned root.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static CameraFragmentBinding bind(@NonNull View view) {
        // Binds an existing camera_fragment view rather than inflating one; unlike inflate it
        // carries no @NonNull.
        return (CameraFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.camera_fragment);
    }
}
