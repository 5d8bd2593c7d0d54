/*
 * An AlertDialog whose content is the permission_dialog layout, inflated through data binding; a
 * tap on its open button goes to the optional PermissionDialogCallback. The callback is read at
 * tap time, so it may be set before or after showing. The dialog never dismisses itself, leaving
 * that to the callback.
 */
package com.mg.translation.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.mg.translation.R;
import com.mg.translation.databinding.PermissionDialogBinding;

public class PermissionDialog extends androidx.appcompat.app.AlertDialog {

    private final Context context;

    public PermissionDialog(@NonNull Context context, int theme) {
        super(context,theme);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionDialogBinding binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.permission_dialog,
                null,
                true);
        setContentView(binding.getRoot());
        binding.openButton.setOnClickListener(v->onConfirmClicked(v));
    }

    private PermissionDialogCallback callback;

    public void setCallback(PermissionDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Taps made before a callback is set do nothing.
     */
    private void onConfirmClicked(View view) {
        if (callback!=null){
            callback.onConfirm();
        }
    }

    public interface PermissionDialogCallback {
        void onConfirm();
    }
}
