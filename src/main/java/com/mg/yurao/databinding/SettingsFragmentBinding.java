/*
 * Exposes the twenty-one id'd views of the settings_fragment layout as final, non-null typed
 * fields: text views, image views, linear layouts and one SwitchCompat. The layout has no
 * expressions, so any text, listener or state on these views has to be set in code. The inflate
 * overloads all end in inflateInternal with the layout id, using the default binding component
 * unless a caller passes one. bind wraps a tree that was already inflated from that layout.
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
 * Binding for layout settings_fragment: the home page (languages, engine, scene, capture switch, text size, reward panel).
 */
public abstract class SettingsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView detailText;

    @NonNull
    public final android.widget.TextView extraText;

    @NonNull
    public final android.widget.ImageView actionIcon;

    @NonNull
    public final android.widget.LinearLayout firstContainer;

    @NonNull
    public final android.widget.TextView hintText;

    @NonNull
    public final android.widget.TextView footerText;

    @NonNull
    public final android.widget.ImageView avatarImage;

    /**
     * Typed as the androidx SwitchCompat, so the layout must declare that class or a subclass of
     * it, or the cast in the subclass constructor fails.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchButton;

    @NonNull
    public final android.widget.TextView valueText;

    @NonNull
    public final android.widget.ImageView leftIcon;

    @NonNull
    public final android.widget.ImageView rightIcon;

    @NonNull
    public final android.widget.TextView defaultSizeText;

    @NonNull
    public final android.widget.ImageView menuIcon;

    @NonNull
    public final android.widget.ImageView backIcon;

    @NonNull
    public final android.widget.LinearLayout headerLayout;

    /**
     * Uses the same id as the toolbar in settings_activity, but here it is a plain LinearLayout,
     * not an included binding.
     */
    @NonNull
    public final android.widget.LinearLayout toolbarLayout;

    @NonNull
    public final android.widget.TextView summaryText;

    @NonNull
    public final android.widget.TextView captionText;

    @NonNull
    public final android.widget.TextView statusText;

    @NonNull
    public final android.widget.LinearLayout thirdContainer;

    @NonNull
    public final android.widget.TextView subtitleText;

    /**
     * The parameter order has to match slots 1 through 21 in the subclass's id table, because the
     * subclass passes bindings[1] to bindings[21] by position. If two TextView entries in that
     * table were swapped, the code would still compile and the views would land in the wrong
     * fields.
     */
    protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView detailText
            , android.widget.TextView extraText
            , android.widget.ImageView actionIcon
            , android.widget.LinearLayout firstContainer
            , android.widget.TextView hintText
            , android.widget.TextView footerText
            , android.widget.ImageView avatarImage
            , androidx.appcompat.widget.SwitchCompat switchButton
            , android.widget.TextView valueText
            , android.widget.ImageView leftIcon
            , android.widget.ImageView rightIcon
            , android.widget.TextView defaultSizeText
            , android.widget.ImageView menuIcon
            , android.widget.ImageView backIcon
            , android.widget.LinearLayout headerLayout
            , android.widget.LinearLayout toolbarLayout
            , android.widget.TextView summaryText
            , android.widget.TextView captionText
            , android.widget.TextView statusText
            , android.widget.LinearLayout thirdContainer
            , android.widget.TextView subtitleText) {
        // _localFieldCount is the number of observable fields the binding watches. The subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.detailText = detailText;
        this.extraText = extraText;
        this.actionIcon = actionIcon;
        this.firstContainer = firstContainer;
        this.hintText = hintText;
        this.footerText = footerText;
        this.avatarImage = avatarImage;
        this.switchButton = switchButton;
        this.valueText = valueText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.defaultSizeText = defaultSizeText;
        this.menuIcon = menuIcon;
        this.backIcon = backIcon;
        this.headerLayout = headerLayout;
        this.toolbarLayout = toolbarLayout;
        this.summaryText = summaryText;
        this.captionText = captionText;
        this.statusText = statusText;
        this.thirdContainer = thirdContainer;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SettingsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings_fragment, root, attachToRoot, component);
    }

    /**
     * Returns an unattached root whose layout_ attributes were read without a parent, so the
     * caller must attach it.
     */
    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects the root of a tree inflated from settings_fragment. The cast assumes the binding
     * built for that view is of this type.
     */
    public static SettingsFragmentBinding bind(@NonNull View view) {
        return (SettingsFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.settings_fragment);
    }
}
