/*
 * Shows one translated result as a styled text block inside a floating layout, taking its
 * background drawable, alpha, text size and text color from AppUtils settings. From construction
 * until the view is detached, it listens on four LiveEventBus settings channels. On each event it
 * re-reads the setting and ignores the posted value. Each time text is set, it trims the text and
 * applies the color. Then, 20 ms later on the main thread, it reports its height to HeightListener
 * and afterwards signals LayoutListener.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.AppUtils;
import com.mg.base.Logger;
import com.mg.translation.databinding.CropResultViewBinding;
import com.mg.translation.utils.AppConstants;

public class ResultView extends LinearLayout {
    private Context context;

    private CropResultViewBinding binding;
    private LayoutListener dismissListener;
    private final HeightListener heightListener;
    /**
     * Main-looper handler shared by every refresh; refreshContent clears it before posting, so
     * only the latest pending height report can run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String resultText;
    public ResultView(Context context,String text,HeightListener heightListener,LayoutListener listener) {
        super(context);
        this.heightListener = heightListener;
        this.dismissListener = listener;
        resultText = text;
        init(context);
    }

    // Define the observers as fields
    private Observer<String> backgroundObserver = new Observer<String>() {
        @Override
        public void onChanged(String backgroundColor) {
            // Background and alpha observers do the same work. The drawable is reset and alpha
            // reapplied, because a new background resource replaces the drawable the earlier alpha
            // was set on.
            binding.rootLayout.setBackgroundResource(AppUtils.getItemBgDrawable(AppUtils.getResultBackgroundColor(context),true));
            binding.rootLayout.getBackground().setAlpha(AppUtils.getResultAlpha(context));
        }
    };

    private Observer<String> backgroundAlphaObserver = new Observer<String>() {
        @Override
        public void onChanged(String alpha) {
            binding.rootLayout.setBackgroundResource(AppUtils.getItemBgDrawable(AppUtils.getResultBackgroundColor(context),true));
            binding.rootLayout.getBackground().setAlpha(AppUtils.getResultAlpha(context));
        }
    };

    private Observer<String> textSizeObserver = new Observer<String>() {
        @Override
        public void onChanged(String size) {
            // The size is in scaled pixels, so it follows the system font scale.
            binding.translateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppUtils.getResultTextSize(context));
        }
    };

    private Observer<String> textColorObserver = new Observer<String>() {
        @Override
        public void onChanged(String color) {
            // The stored text color goes through getResultItemColor before use, the same way
            // refreshContent computes it.
            int textColor = AppUtils.getResultItemColor(context,AppUtils.getResultTextColor(context));
            binding.translateTextView.setTextColor(textColor);
        }
    };

    public void registerObservers() {
        LiveEventBus.get(AppConstants.settingBackgroundValueChangeAction, String.class).observeForever(backgroundObserver);
        LiveEventBus.get(AppConstants.settingAlphaValueChangeAction, String.class).observeForever(backgroundAlphaObserver);
        LiveEventBus.get(AppConstants.settingTextSizeValueChangeAction, String.class).observeForever(textSizeObserver);
        LiveEventBus.get(AppConstants.settingTextColorValueChangeAction, String.class).observeForever(textColorObserver);
    }

    public void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout.
        binding = DataBindingUtil.inflate(inflater, com.mg.translation.R.layout.crop_result_view, this, true);
        binding.rootLayout.setBackgroundResource(AppUtils.getItemBgDrawable(AppUtils.getResultBackgroundColor(this.context),true));
        binding.rootLayout.getBackground().setAlpha(AppUtils.getResultAlpha(this.context));
        binding.translateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppUtils.getResultTextSize(this.context));
        // Observers are registered before the first refresh, so a setting change from this point
        // on restyles the view.
        registerObservers();
        refreshContent();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LiveEventBus.get(AppConstants.settingBackgroundValueChangeAction, String.class).removeObserver(backgroundObserver);
        LiveEventBus.get(AppConstants.settingAlphaValueChangeAction, String.class).removeObserver(backgroundAlphaObserver);
        LiveEventBus.get(AppConstants.settingTextSizeValueChangeAction, String.class).removeObserver(textSizeObserver);
        LiveEventBus.get(AppConstants.settingTextColorValueChangeAction, String.class).removeObserver(textColorObserver);
    }

    /**
     * Replaces the shown text and runs the same refresh as construction, including a new delayed
     * height report.
     */
    public void setResultList(String result){
        resultText = result;
        Logger.d("setResultList翻译:"+ resultText);
        refreshContent();
    }

    private void refreshContent(){

        int textColor = AppUtils.getResultItemColor(context,AppUtils.getResultTextColor(context));
        binding.translateTextView.setTextColor(textColor);

        // Null or empty text goes to setText unchanged. Otherwise the trimmed text replaces
        // resultText, so later reads see it trimmed.
        if (!TextUtils.isEmpty(resultText)) {
            String result = resultText.trim();
            resultText = result;
        }
        binding.translateTextView.setText(resultText);
        // Dropping earlier pending callbacks means that several setResultList calls within 20 ms
        // produce a single height report.
        handler.removeCallbacksAndMessages(null);
        // The 20 ms delay lets the new text pass through layout before getHeight is read; read at
        // once, the height could still reflect the previous text.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.d("===当前的高度:"+getTop() +"\t"+ getHeight());
                if (heightListener != null) {
                    heightListener.onHeightChanged(getHeight());
                }
                if (dismissListener != null){
                    dismissListener.onLayoutReady();
                }
            }
        },20);
    }
    /**
     * Receives this view's height in pixels after each content refresh.
     */
    public interface HeightListener{
        void onHeightChanged(int height);
    }

    /**
     * Called right after the height callback, in the same delayed run.
     */
    public interface LayoutListener{
        void onLayoutReady();
    }
}
