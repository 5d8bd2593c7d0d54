package com.mg.yurao.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.mg.yurao.databinding.ActivityExpireBinding;
import com.mg.yurao.module.buy.BuyActivity;

/**
 * Tells that the paid time has run out. Confirm opens BuyActivity; cancel and the close button
 * only close.
 */
public class ExpireDialog extends ResponsiveDialog {
    private ActivityExpireBinding binding;

    public ExpireDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExpireBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeBtn.setOnClickListener(v -> dismiss());
        binding.cancelTextview.setOnClickListener(v -> dismiss());
        binding.comfirmTextview.setOnClickListener(v -> {
            dismiss();
            getContext().startActivity(new Intent(getContext(), BuyActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        applyCenteredLayout();
    }

    /**
     * Takes effect after show(), once the views exist.
     */
    public void setMessageTitle(String message) {
        binding.contentTextview.setText(message);
    }
}
