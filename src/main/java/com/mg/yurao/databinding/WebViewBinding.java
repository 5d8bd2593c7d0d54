/*
 * Holds three views of the web_view layout: the project's X5WebView, a ProgressBar and a
 * LinearLayout named container. The inflate overloads go through inflateInternal with that layout
 * id and cast the result; the two- and three-argument ones supply the default binding component.
 * bind wraps an existing tree of that layout. The fields are final and the subclass sets them
 * once, so they always refer to the views inflated with this binding.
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
 * Binding for layout web_view: a web page with its progress bar and error view.
 */
public abstract class WebViewBinding extends ViewDataBinding {

    /**
     * Typed as com.mg.yurao.web.base.X5WebView, so the layout must declare that class for the
     * subclass's cast to succeed.
     */
    @NonNull
    public final com.mg.yurao.web.base.X5WebView webView;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final android.widget.LinearLayout container;

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.mg.yurao.web.base.X5WebView webView
            , android.widget.ProgressBar progressBar
            , android.widget.LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.progressBar = progressBar;
        this.container = container;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (WebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_view, root, attachToRoot, component);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WebViewBinding bind(@NonNull View view) {
        return (WebViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.web_view);
    }
}
