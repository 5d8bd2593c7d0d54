/*
 * Holds fragment_chat's seven views as final fields: back and clear images, title and subtitle,
 * the search input, a progress bar and the list. Inflate overloads end in the four-argument one,
 * which resolves R.layout.fragment_chat through ViewDataBinding with the given component; bind
 * wraps an already inflated view. FragmentChatBindingImpl supplies the constructor's views in
 * order from slots 1 to 7.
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
 * Binding for layout fragment_chat: the language picker (source/target tabs, search box, list).
 */
public abstract class FragmentChatBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backImage;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView subtitleText;

    /**
     * An EditText cast from slot 4; the layout's search_input must be an EditText or that cast
     * fails.
     */
    @NonNull
    public final android.widget.EditText searchInput;

    @NonNull
    public final android.widget.ImageView clearImage;

    /**
     * Only exposed here; nothing in this binding changes its visibility or progress.
     */
    @NonNull
    public final android.widget.ProgressBar loadingProgress;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;

    /**
     * Parameter order must match the casts in FragmentChatBindingImpl, since several neighbours
     * share a type and a swap would not be caught at compile time.
     */
    protected FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView backImage
            , android.widget.TextView titleText
            , android.widget.TextView subtitleText
            , android.widget.EditText searchInput
            , android.widget.ImageView clearImage
            , android.widget.ProgressBar loadingProgress
            , androidx.recyclerview.widget.RecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.searchInput = searchInput;
        this.clearImage = clearImage;
        this.loadingProgress = loadingProgress;
        this.listView = listView;
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same default component as the one-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentChatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chat, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and attachToRoot false return a root not yet attached to any parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChatBinding bind(@NonNull View view) {
        // Wraps an existing fragment_chat view; the result carries no @NonNull.
        return (FragmentChatBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_chat);
    }
}
