/*
 * Full-screen crop picker made of a movable, resizable frame (dragScaleView) and a button bar that
 * follows it. The constructor inflates the layout, has every frame change re-anchor the bar, and
 * places the frame from the rectangle stored in preferences. OK reports the frame's current bounds
 * to the listener and stores them under the keys that FloatViewManager.showResultView also reads;
 * the close button, or a click on the bar view itself, calls onDestroy.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.mg.base.PreferenceHelper;
import com.mg.base.Logger;
import com.mg.translation.R;
import com.mg.translation.databinding.SelectLocationViewBinding;
import com.mg.translation.utils.AppConstants;
import com.mg.translation.utils.ScreenUtils;
import com.mg.translation.view.SelectBtnView;

public class SelectLocationView extends LinearLayout {

    private final SelectLocationViewBinding binding;
    private final Context context;
    private int initialTop;

    public SelectLocationView(Context context, int initialTop, SelectionListener listener) {
        super(context);

        this.context = context;
        this.initialTop = initialTop;

        LayoutInflater inflaterService = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with attachToParent true, so the layout becomes this view's child and the
        // binding's views can be used right away.
        binding = DataBindingUtil.inflate(inflaterService, R.layout.select_location_view, this, true);


        // Each move or resize of the frame re-anchors the button bar to the frame's new bounds.
        binding.dragScaleView.setCropPositionListen(this::onCropChanged);

        binding.selectBtnView.setButtonClickListen(new SelectBtnView.OnButtonClickListener() {
            @Override
            public void onOkClick() {

                // Bounds are the frame's current left, top, width and height inside this
                // full-screen view. They are reported to the listener first and then saved;
                // nothing is saved when no listener was given.
                if (listener != null) {
                    final int x = binding.dragScaleView.getLeft();
                    final int y = binding.dragScaleView.getTop();
                    final int width = binding.dragScaleView.getWidth();
                    final int height = binding.dragScaleView.getHeight();
                    listener.onCropConfirmed(x, y, width, height);

                    PreferenceHelper.getInstance(context).putInt(AppConstants.cropXPositionKey, x);
                    PreferenceHelper.getInstance(context).putInt(AppConstants.cropYPositionKey, y);
                    PreferenceHelper.getInstance(context).putInt(AppConstants.cropWidthKey, width);
                    PreferenceHelper.getInstance(context).putInt(AppConstants.cropHeightKey, height);
                }
            }

            @Override
            public void onCloseClick() {
                if (listener != null) {
                    listener.onDestroy();
                }
            }
        });

        binding.selectBtnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDestroy();
                }
            }
        });

        // Runs last, so the frame starts from the saved rectangle with the defaults and bounds
        // checks applied.
        updateCropRect();
    }

    private void onCropChanged(int x, int y, int width, int height) {

        binding.selectBtnView.setAnchor(x, y, width, height);

    }

    /**
     * Restores the saved rectangle into the frame's margins and size, falling back to defaults: a
     * zero width becomes 80% of the screen width and a zero height the default crop height.
     */
    public void updateCropRect() {

        int x = PreferenceHelper.getInstance(context).getInt(AppConstants.cropXPositionKey, 0);
        int y = PreferenceHelper.getInstance(context).getInt(AppConstants.cropYPositionKey, 0);
        int width = PreferenceHelper.getInstance(context).getInt(AppConstants.cropWidthKey, 0);
        int height = PreferenceHelper.getInstance(context).getInt(AppConstants.cropHeightKey, 0);

        int defaultHeight = getResources().getDimensionPixelOffset(R.dimen.default_crop_height);

        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);

        if (width == 0) {
            width = (int) (screenWidth * 0.8);
        }

        if (height == 0) {
            height = defaultHeight;
        }

        // x and y both 0 count as never saved, so a frame saved at the exact top-left corner is
        // reset too. With a 1080 x 2000 screen and a default height of 300, width becomes 864, x
        // 108 and y 2000 - 200 - 300 = 1500, which puts the frame's bottom 10% of the screen
        // height above the bottom edge.
        if (x == 0 && y == 0) {//说明大小位置都没有
            width = (int) (screenWidth * 0.8);

            x = (screenWidth - width) / 2;

            y = (int) (screenHeight - (screenHeight - screenHeight * 0.8) / 2) - defaultHeight;

            //高度改为默认大小
            height = defaultHeight;
        }

        //如果y超过了屏幕高度，就恢复默认位置和默认高度
        if (y > screenHeight - height) {
            y = (int) (screenHeight - (screenHeight - screenHeight * 0.8) / 2) - defaultHeight;
            height = defaultHeight;
        }

        //如果x超过了屏幕宽度，就定位在中间
        if (x >= screenWidth - width) {
            width = (int) (screenWidth * 0.8);
            x = (screenWidth - width) / 2;//定位到屏幕中间
        }

        Logger.debug("====screenWidth==:" + screenWidth + "\tscreenHeight:" + screenHeight + "\tx:" + x + "\ty:" + y + "\twidth:" + width + "\theight:" + height);

        // The cast requires the frame's parent in the inflated layout to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.dragScaleView.getLayoutParams();
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        layoutParams.width = width;
        layoutParams.height = height;
    }

    /**
     * onCropConfirmed receives the frame's bounds in pixels, relative to this full-screen view.
     */
    public interface SelectionListener {
        void onDestroy();

        void onCropConfirmed(int x, int y, int width, int height);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
}
