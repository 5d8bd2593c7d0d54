/*
 * Floating panel for result display settings: background colour, text colour, transparency and
 * text size. init inflates the layout, hides the source and speed-option rows, builds two colour
 * grids, and wires two seek bars and a switch. Each change is first written to stored settings
 * through AppUtils or PreferenceHelper. It is then announced by posting an empty String on a
 * LiveEventBus channel for that setting, so observers must reread the stored value. Closing only
 * calls the listener's onDestroy.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.AppUtils;
import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;
import com.mg.base.vo.ResultStyleVO;
import com.mg.translation.R;
import com.mg.translation.adapter.ResultStyleAdapter;
import com.mg.translation.databinding.SpeedSettingViewBinding;
import com.mg.translation.utils.AppConstants;
import com.mg.translation.utils.ScreenUtils;
import com.mg.translation.utils.TranslateSettings;
import com.mg.translation.view.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SpeedSettingView extends BaseFloatLayout {

    private SpeedSettingViewBinding binding;
    /**
     * Both adapters are kept as fields so the pick handlers can redraw their grid after a
     * selection changes the stored colour.
     */
    private ResultStyleAdapter textAdapter;
    private ResultStyleAdapter backgroundAdapter;
    /**
     * Set in init and used by every handler to reach stored settings. It is null until init runs.
     */
    private Context context;
    private final SpeedSettingListener listener;

    public SpeedSettingView(Context context, SpeedSettingListener listener) {
        super(context);
        this.listener = listener;
        init(context);
    }

    /**
     * Stores item.getColor() as the result background colour and redraws the whole grid. The
     * change is posted only after it is stored, so observers reading the setting get the new
     * value.
     */
    private void onBackgroundColorPicked(ResultStyleVO item, int color) {
        AppUtils.setResultBackgroundColor(context, item.getColor());
        backgroundAdapter.notifyDataSetChanged();
        LiveEventBus.get(AppConstants.settingBackgroundValueChangeAction, String.class).post("");
    }

    /**
     * Same steps as the background handler, but for the text colour and on the text colour
     * channel.
     */
    private void onTextColorPicked(ResultStyleVO item, int color) {
        AppUtils.setResultTextColor(context, item.getColor());
        textAdapter.notifyDataSetChanged();
        LiveEventBus.get(AppConstants.settingTextColorValueChangeAction, String.class).post("");
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * A tap on the option layout closes the panel just as the close button does.
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    // Swallows clicks so they don't reach the views behind.
    private static void onEmptyClick(View view) {
    }

    /**
     * The key must match the one read in setupListeners, so the switch shows the stored state when
     * the panel opens again.
     */
    private void onSpeedSourceToggled(CompoundButton compoundButton, boolean isChecked) {
        PreferenceHelper.getInstance(context).putBoolean("SPEED_SOURCE_SHOW_KEY", isChecked);
        LiveEventBus.get(AppConstants.settingHideSourceValueChangeAction, String.class).post("");
    }

    /**
     * Only notifies the listener. The panel itself is not removed here.
     */
    @Override
    public void dismiss() {
        if (listener != null) {
            listener.onDestroy();
        }
    }

    /**
     * Portrait uses the full screen width, and landscape scales the screen width by
     * TranslateSettings.SECONDARY_THRESHOLD. The height wraps the content, so the panel grows with
     * its visible rows instead of staying square.
     */
    @Override
    public void resizeContent(Context mContext, View childView) {
        int width;

        int orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = ScreenUtils.getScreenWidth(mContext);
        } else {
            width = (int) (ScreenUtils.getScreenWidth(mContext) * TranslateSettings.SECONDARY_THRESHOLD);
        }
        ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        childView.setLayoutParams(layoutParams);
    }

    public void init(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.speed_setting_view, this, true);

        // The drawable is chosen from the stored background colour, then made faint: an alpha of
        // 20 out of 255 is about 8% opaque.
        binding.backgroundView.setBackgroundResource(AppUtils.getResultTopItemBg(AppUtils.getResultBackgroundColor(this.context)));
        binding.backgroundView.getBackground().setAlpha(20);

        // These rows start hidden, yet setupListeners still restores and wires the hide-source
        // switch.
        binding.hideSourceSwitch.setVisibility(View.GONE);
        binding.hideSourceText.setVisibility(View.GONE);
        binding.speedOptionSwitch.setVisibility(View.GONE);
        binding.speedOptionView.setVisibility(View.GONE);

        // Both setup steps need the binding inflated above. Resizing comes last, once the root
        // view exists with its layout params.
        setupColorLists();
        setupListeners();

        resizeContent(context, binding.rootView);

    }

    /**
     * Builds two lists of six colour items and shows each in a six-column grid, so each grid forms
     * a single row. The first constructor argument does not follow list position: the blue
     * background entry passes 1 but sits third. Code must therefore not treat a position as that
     * value.
     */
    public void setupColorLists() {
        List<ResultStyleVO> colorList = new ArrayList<>();
        colorList.add(new ResultStyleVO(0, 135, 14, context.getString(R.string.result_clolor_black_str)));
        colorList.add(new ResultStyleVO(2, 135, 14, context.getString(R.string.result_clolor_green_str)));
        colorList.add(new ResultStyleVO(1, 135, 14, context.getString(R.string.result_clolor_blue_str)));
        colorList.add(new ResultStyleVO(5, 135, 14, context.getString(R.string.result_clolor_yellow_str)));
        colorList.add(new ResultStyleVO(4, 135, 14, context.getString(R.string.result_clolor_red_str)));
        colorList.add(new ResultStyleVO(3, 135, 14, context.getString(R.string.result_clolor_purple_str)));

        int spanCount = 6;
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        backgroundAdapter = new ResultStyleAdapter(context, colorList, true);
        binding.recyclerView.setLayoutManager(layoutManager);
        // One pixel spacing is used both horizontally and vertically, and for both grids.
        int room = context.getResources().getDimensionPixelOffset(R.dimen.result_space);
        binding.recyclerView.addItemDecoration(new GridSpaceItemDecoration(spanCount, room, room));
        binding.recyclerView.setAdapter(backgroundAdapter);
        backgroundAdapter.notifyDataSetChanged();
        backgroundAdapter.setListener(this::onBackgroundColorPicked);

        // Text colour entries use the two-argument constructor, which takes a colour resource
        // instead of the label and sizes used above.
        List<ResultStyleVO> textList = new ArrayList<>();

        textList.add(new ResultStyleVO(0, R.color.result_black_item));
        textList.add(new ResultStyleVO(7, R.color.result_grey_item));
        textList.add(new ResultStyleVO(6, R.color.result_white_item));
        textList.add(new ResultStyleVO(5, R.color.result_yellow_item));
        textList.add(new ResultStyleVO(4, R.color.result_red_item));
        textList.add(new ResultStyleVO(2, R.color.result_green_item));

        int selectText = AppUtils.getResultTextColor(context);

        GridLayoutManager textLayoutManager = new GridLayoutManager(context, spanCount);
        textAdapter = new ResultStyleAdapter(context, textList, false);
        binding.textColorRecyclerView.setLayoutManager(textLayoutManager);
        binding.textColorRecyclerView.addItemDecoration(new GridSpaceItemDecoration(spanCount, room, room));
        binding.textColorRecyclerView.setAdapter(textAdapter);
        textAdapter.notifyDataSetChanged();

        textAdapter.setListener(this::onTextColorPicked);

    }

    /**
     * Each seek bar and the switch get their stored value before their listener is attached.
     * Restoring values at open therefore neither writes them back nor posts change events.
     */
    public void setupListeners() {
        binding.closeBtn.setOnClickListener(this::onCloseClick);
        binding.optionLayout.setOnClickListener(this::onCancelClick);
        binding.rootView.setOnClickListener(SpeedSettingView::onEmptyClick);

        // A stored alpha of 255 shows as 0% and an alpha of 0 as 100%; the cast to int truncates.
        int alpha = AppUtils.getResultAlpha(context);

        // The seek bar shows transparency in percent, the stored value is an alpha of 0..255.
        float resultTransfAlpha = (float) alpha / 255;
        float dAlpha = 1.0f - resultTransfAlpha;
        int progress = (int) (dAlpha * 100);
        Logger.log("alpha:" + alpha + "\tprogress:" + progress);
        binding.alphaSizeText.setText(progress + "%");
        binding.alphaSeekBar.setProgress(progress);
        binding.alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reverse of the mapping above: progress 50 gives 1 - 0.5 = 0.5, and 0.5 × 255 =
                // 127.5, truncated to 127. Reading 127 back gives 50 again. fromUser is not
                // checked, so a progress change made in code is also stored and posted.
                float tmpAlpha = progress / 100f;
                float newResultAlpha = 1.0f - tmpAlpha;
                int resultAlpha = (int) (newResultAlpha * 255);
                binding.alphaSizeText.setText(progress + "%");

                Logger.log("curAlpha:" + resultAlpha);

                AppUtils.setResultAlpha(context, resultAlpha);
                LiveEventBus.get(AppConstants.settingAlphaValueChangeAction, String.class).post("");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Text size is stored and shown as the raw seek bar progress with no scaling. It is
        // limited only by the seek bar's own range.
        binding.textSizeSeekBar.setProgress(AppUtils.getResultTextSize(context));
        binding.sizeText.setText(String.valueOf(AppUtils.getResultTextSize(context)));
        binding.textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The size is stored before it is posted, so observers that read the setting see
                // the new size.
                AppUtils.setResultTextSize(context, progress);
                binding.sizeText.setText(String.valueOf(progress));
                LiveEventBus.get(AppConstants.settingTextSizeValueChangeAction, String.class).post("");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



        // Defaults to false when the key has never been stored.
        binding.hideSourceSwitch.setChecked(PreferenceHelper.getInstance(context).getBoolean("SPEED_SOURCE_SHOW_KEY", false));
        binding.hideSourceSwitch.setOnCheckedChangeListener(this::onSpeedSourceToggled);

    }

    public interface SpeedSettingListener {
        void onDestroy();
    }

}
