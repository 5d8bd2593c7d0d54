/*
 * Short-lived message view that asks its listener to remove it three seconds after construction,
 * or earlier when tapped.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.mg.translation.R;
import com.mg.translation.databinding.TranslationToastViewBinding;

public class ToastView extends LinearLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final TranslationToastViewBinding binding;

    public ToastView(Context context, String text, ToastDestroyListener destroyListener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.translation_toast_view, this, true);
        binding.text.setText(text);
        // The 3000 ms timer runs on the main looper and starts the moment the view is constructed,
        // not when it is shown.
        handler.postDelayed(() -> runDismiss(destroyListener), 3000);
        setOnClickListener(view -> onToastClick(destroyListener, view));
    }

    public interface ToastDestroyListener {
        void onDestroy();
    }

    /**
     * Static helpers receive the listener as a parameter instead of reading view state, and each
     * skips a null listener.
     */
    private static void runDismiss(ToastDestroyListener destroyListener) {
        if (destroyListener != null) destroyListener.onDestroy();
    }

    private static void onToastClick(ToastDestroyListener destroyListener, View view) {
        if (destroyListener != null) destroyListener.onDestroy();
    }
}
