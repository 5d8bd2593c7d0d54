/*
 * Holds the RecyclerView of buy_fragment as a final field; the static inflate and bind methods ask
 * ViewDataBinding for the binding of R.layout.buy_fragment with the default component and cast it
 * to this type.
 */
package com.mg.yurao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.yurao.R;

/**
 * Binding for layout buy_fragment: the list of store products.
 */
public abstract class BuyFragmentBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView inappInventory;

    /**
     * The local field count goes straight to ViewDataBinding; BuyFragmentBindingImpl passes 0.
     */
    protected BuyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView inappInventory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inappInventory = inappInventory;
    }

    @NonNull
    public static BuyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (BuyFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.buy_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BuyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached view for the caller to attach.
        return inflate(inflater, null, false);
    }

    public static BuyFragmentBinding bind(@NonNull View view) {
        // Wraps a view already inflated from buy_fragment instead of inflating a new one; unlike
        // inflate, the result carries no @NonNull.
        return (BuyFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.buy_fragment);
    }
}
