/*
 * Holds fragment_feedback's nine views as final fields: two text inputs, a RecyclerView, five
 * buttons numbered 6 to 10 and a commit button. Inflate overloads end in the four-argument one,
 * which resolves R.layout.fragment_feedback through ViewDataBinding with the given component; bind
 * wraps an already inflated view. FragmentFeedbackBindingImpl fills the constructor's views in
 * order from slots 1 to 9.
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
 * Binding for layout fragment_feedback: description, image grid, contact, the type buttons and submit.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etDesc;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.EditText etContact;

    /**
     * The five numbered buttons keep the numbers of their ids, personal_button6 to
     * personal_button10, and sit in slots 4 to 8.
     */
    @NonNull
    public final android.widget.Button personalButton6;

    @NonNull
    public final android.widget.Button personalButton7;

    @NonNull
    public final android.widget.Button personalButton8;

    @NonNull
    public final android.widget.Button personalButton9;

    @NonNull
    public final android.widget.Button personalButton10;

    @NonNull
    public final android.widget.Button btnCommit;

    /**
     * Six Button parameters sit side by side, so their order must match the Impl's casts exactly;
     * a swap still compiles and binds the wrong button.
     */
    protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.EditText etDesc
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.EditText etContact
            , android.widget.Button personalButton6
            , android.widget.Button personalButton7
            , android.widget.Button personalButton8
            , android.widget.Button personalButton9
            , android.widget.Button personalButton10
            , android.widget.Button btnCommit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etDesc = etDesc;
        this.recyclerView = recyclerView;
        this.etContact = etContact;
        this.personalButton6 = personalButton6;
        this.personalButton7 = personalButton7;
        this.personalButton8 = personalButton8;
        this.personalButton9 = personalButton9;
        this.personalButton10 = personalButton10;
        this.btnCommit = btnCommit;
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, as the one-argument overload does.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentFeedbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and attachToRoot false: the returned root has no parent yet.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFeedbackBinding bind(@NonNull View view) {
        // Wraps an existing fragment_feedback view; the result carries no @NonNull.
        return (FragmentFeedbackBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_feedback);
    }
}
