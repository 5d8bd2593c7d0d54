/*
 * Floating square menu shown after a long press. It inflates its layout into itself, wires five
 * tappable areas to callbacks on the LongClickListener, and sizes the content from the screen size
 * and orientation. Every action goes out through that listener, including closing: a tap on the
 * root layout runs dismiss, which only reports onDestroy.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mg.base.AppUtils;
import com.mg.base.Logger;
import com.mg.translation.R;
import com.mg.translation.databinding.LongclickViewBinding;
import com.mg.translation.utils.ScreenUtils;

public class LongClickView extends BaseFloatLayout {

    private Context context;
    private LongClickListener listener;
    private LongclickViewBinding binding;

    /**
     * The listener is stored before init runs, so the taps wired in init always see it. A null
     * listener makes every tap a no-op.
     */
    public LongClickView(Context context, LongClickListener listener) {
        super(context);
        this.listener = listener;
        init(context);
    }

    private void onTopClick(View view) {
        if (listener != null) {
            listener.onTop();
        }
    }

    private void onTranslateClick(View view) {
        if (listener != null) {
            listener.onTranslate();
        }
    }

    /**
     * Bound to the image view. It reports onDismiss, which is a separate callback from the
     * onDestroy that dismiss sends.
     */
    private void onSpeakClick(View view) {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void onCopyClick(View view) {
        if (listener != null) {
            listener.onCopy();
        }
    }

    private void onShareClick(View view) {
        if (listener != null) {
            listener.onShare();
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Removes nothing itself. Closing here only means calling onDestroy on the listener, if there
     * is one.
     */
    @Override
    public void dismiss() {
        if (listener != null) {
            listener.onDestroy();
        }
    }

    /**
     * The content is kept square, with height equal to width. In portrait the width is 80% of the
     * screen width, capped at 1120 px: a 1080 px screen gives 864, and a 1600 px screen gives
     * 1280, which is capped to 1120. In landscape the width is 60% of the screen height on a
     * tablet and 80% otherwise, with no cap.
     */
    @Override
    public void resizeContent(Context mContext, View childView) {
        int width;

        int orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8);
            Logger.log("width222:" + width + "\t");
            if (width > 1120) {
                width = 1120;
            }
        } else {

            // Reads the field set in init rather than mContext, so init must store the context
            // before it calls this method.
            if (AppUtils.isTablet(this.context)) {
                width = (int) (ScreenUtils.getScreenHeight(mContext) * 0.6);
            } else {
                width = (int) (ScreenUtils.getScreenHeight(mContext) * 0.8);
            }

            Logger.log("width11:" + width + "\t");
        }
        Logger.log("width:" + width + "\t");
        ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        childView.setLayoutParams(layoutParams);
    }

    public void init(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout to this view, making it a child of the
        // floating layout.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.longclick_view, this, true);

        binding.centerView.setOnClickListener(this::onTopClick);
        binding.longSubtitleView.setOnClickListener(this::onTranslateClick);
        binding.longImageView.setOnClickListener(this::onSpeakClick);
        binding.longAreaView.setOnClickListener(this::onCopyClick);
        binding.longSettingView.setOnClickListener(this::onShareClick);
        binding.rootLayout.setOnClickListener(this::onCloseClick);

        // Runs after inflation because it rewrites the layout params that the inflated root view
        // already has.
        resizeContent(this.context, binding.rootView);
    }

    public interface LongClickListener {
        void onTop();

        void onCopy();

        void onTranslate();

        void onDismiss();

        void onShare();

        void onDestroy();
    }
}
