/*
 * Full-screen overlay for choosing a screen area, which hosts an AreaDragView and relays its
 * callbacks to the AreaListener. A finished selection passes its edges on unchanged, and the drag
 * view's destroy callback becomes a tip message. A tap on the half-transparent content layout
 * calls destroy, as dismiss does.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.mg.translation.R;
import com.mg.translation.databinding.TranslateAreaViewBinding;
import com.mg.translation.view.AreaDragView;

public class TranslateAreaView extends BaseFloatLayout {

    private final AreaListener listener;

    public TranslateAreaView(Context context, AreaListener listener) {
        super(context);
        this.listener = listener;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TranslateAreaViewBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.translate_area_view, this, true);
        // Edges are forwarded in the order the drag view supplies them: left, right, top, bottom.
        // This is not the usual left, top, right, bottom order.
        binding.areaDragView.setUpListen(new AreaDragView.AreaSelectListener() {
            @Override
            public void onAreaSelected(int left, int right, int top, int bottom) {
                if (TranslateAreaView.this.listener != null) {
                    TranslateAreaView.this.listener.onAreaChanged(left, right, top, bottom);
                }
            }

            @Override
            public void destroy() {
                if (TranslateAreaView.this.listener != null) {
                    TranslateAreaView.this.listener.onTips(context.getString(R.string.tranlsate_area_small_tips_str));
                }
            }
        });

        binding.contentLayout.setAlpha(0.5f);
        binding.contentLayout.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {

        if (listener != null) {
            listener.destroy();
        }

    }

    @Override
    public void dismiss() {
        if (listener != null) {
            listener.destroy();
        }
    }

    public interface AreaListener {
        void onAreaChanged(int left, int right, int top, int bottom);
        void onTips(String tips);

        void destroy();
    }
}
