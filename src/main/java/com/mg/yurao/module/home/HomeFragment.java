/*
 * Drives the home settings screen: it mirrors stored preferences (source and target language,
 * translate type, result show mode, auto or fixed text size, OCR allowance) into bound views, and
 * writes user changes back to PreferenceHelper and SecretStore. onViewCreated wires click
 * handlers, fills every label, then subscribes to LiveEventBus keys, and each event re-runs the
 * matching refresh method, which rereads preferences. The capture service state is cached in
 * serviceRunning and re-queried on resume and on float-view state events, and a HAPPY_MOMENT
 * request that arrives while the activity is not resumed is held in pendingHappyMoment until
 * onResume.
 */
package com.mg.yurao.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.AppUtils;
import com.mg.base.PreferenceHelper;
import com.mg.translation.main.CaptureLauncher;
import com.mg.translation.service.CaptureService;
import com.mg.translation.translate.vo.TranslateTypeVO;
import com.mg.translation.utils.AppConstants;
import com.mg.translation.utils.TranslateUtils;
import com.mg.yurao.R;
import com.mg.yurao.base.BaseFragment;
import com.mg.yurao.databinding.SettingsFragmentBinding;
import com.mg.yurao.module.setting.SettingsActivity;
import com.mg.yurao.pop.ScreenShowDialog;
import com.mg.yurao.pop.TranslateTypeDialog;
import com.mg.yurao.utils.LogUtils;
import com.mg.yurao.utils.PremiumAdHelper;
import com.mg.yurao.utils.SecretStore;
import app.language.Language;
import com.mg.translation.TranslationManager;

public class HomeFragment extends BaseFragment<SettingsFragmentBinding> {

    /**
     * Keeps the currently shown dialog so a second tap dismisses the old one before showing a new
     * one, leaving at most one open per field.
     */
    private TranslateTypeDialog scenesPopup;
    private ScreenShowDialog typePopup;
    private HomeViewModel viewModel;
    /**
     * Set when a HAPPY_MOMENT event arrives while the activity is below RESUMED; onResume clears
     * it and makes the deferred request.
     */
    private boolean pendingHappyMoment;
    /**
     * Cached result of AppUtils.isServiceRunning; stopping sets it false at once, but starting
     * leaves it unchanged until refreshCaptureState runs on resume or on a float-view state event.
     */
    private boolean serviceRunning;

    /**
     * Shows a rewarded ad; on reward it calls addDefaultOcrCount, which does not take
     * rewardAmount, and stores the reward time under "new_load_ad_data". On failure it only shows
     * a toast.
     */
    private void requestAdData(Activity activity){
        PremiumAdHelper.showRewardedAd2(activity, new PremiumAdHelper.RewardCallback() {
            @Override
            public void onUserEarnedReward(int rewardAmount) {
                SecretStore.getInstance(activity).addDefaultOcrCount();
                PreferenceHelper.getInstance(activity).putLong("new_load_ad_data",System.currentTimeMillis());
            }

            @Override
            public void onAdFailed() {
                Toast.makeText(activity, activity.getString(R.string.data_load_failed),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    // ====================== 事件处理 Handler ======================

    private void onSourceLanguageChanged(String msg) {
        // 源语言变化 -> 刷新显示
        refreshSourceLanguage();
    }

    private void onTargetLanguageChanged(String msg) {
        // 目标语言变化 -> 刷新显示
        refreshTargetLanguage();
    }

    private void onNoAdCountChanged(String msg) {
        // 广告次数变化 -> 刷新一键读屏次数
        refreshNoAdCount();
    }

    private void onTranslateTypeChanged(String msg) {
        // 翻译类型变化 -> 刷新
        refreshTranslateType();
    }

    private void onSceneTypeChanged(String msg) {
        // 场景变化 -> 刷新
        refreshSceneText();
    }

    /**
     * The activity must exist and not be finishing; when resumed the request is made now with 500,
     * otherwise it is deferred, and the cast assumes the host is an AppCompatActivity.
     */
    private void onHappyMoment(String msg) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                PremiumAdHelper.requestHappyMoment((AppCompatActivity) activity, 500);
            } else {
                pendingHappyMoment = true;
            }
        }
    }

    private void onCaptureStateChanged(Boolean event) {
        // 悬浮窗状态变化 -> 重新检测服务状态 -> 切换图标
        refreshCaptureState();
    }

    // ====================== UI 点击事件 ======================

    /** 广告点击 */
    private void onAdClick(View v) {
        requestAdData(requireActivity());
    }

    /** 源语言点击 */
    private void onSourceLanguageClick(View v) {
        onSwapLanguagesOrSelect(true, 0);
    }

    /** 目标语言点击 */
    private void onTargetLanguageClick(View v) {
       onSwapLanguagesOrSelect(false, 0);
    }


    /** 帮助点击 */
    private void onHelpClick(View v) {
        PremiumAdHelper.showNativeAd(requireActivity(),"HomeFragment");
    }

    /** 选择场景 */
    private void onScenesClick(View v) {
        showScenesDialog();
    }

    /** 选择类型 */
    private void onTypeClick(View v) {
        showTypeDialog();
    }

    /** 截屏开关 */
    private void onCaptureToggleClick(View v) {
        // Stopping needs no allowance check, and the icon flips immediately because serviceRunning
        // is updated here.
        if (serviceRunning) {
            CaptureLauncher.stop(requireContext());
            serviceRunning = false;
            updateCaptureIcon();
        } else {
            int ocrCount = SecretStore.getInstance(requireContext().getApplicationContext()).getOcrCount();
            // Starting is allowed when the OCR count is positive or the user is premium: count 0
            // and not premium shows the toast, count 0 and premium starts.
            if (ocrCount<=0&&!PremiumAdHelper.isPremium()){
                showToast(requireContext().getString(R.string.capture_data_to_little));
            }else {
                CaptureLauncher.start(requireContext());
            }
        }
    }

    /** 自动文字大小开关 */
    private void onAutoTextSizeChanged(CompoundButton buttonView, boolean isChecked) {
        // The new value is stored before updateTextSizeVisibility runs because that method reads
        // the preference back rather than using isChecked.
        LogUtils.logError("=============:"+isChecked);
        PreferenceHelper.getInstance(requireContext().getApplicationContext()).putBoolean("TEXTSIZE_AUTO_KEY", isChecked);
        updateTextSizeVisibility();
    }

    private void onAutoSizeDecrease(View v){
        // An unset size reads as 12; the decrement is stored only when the result is above 2, so
        // the smallest stored value is 3. From 3, 3-1=2 is rejected and both the preference and
        // the label stay at 3.
        int textsize = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getInt("TEXTSIZE_AUTO_SIZE_KEY", 12);
        int subSize = textsize-1;
        if (subSize>2){
            PreferenceHelper.getInstance(requireContext().getApplicationContext()).putInt("TEXTSIZE_AUTO_SIZE_KEY", subSize);
            binding.valueText.setText(""+subSize);
        }
    }

    private void onAutoSizeIncrease(View v){
        // No upper bound is checked here, so each tap stores and shows one more than the stored
        // value, for example 12 becomes 13.
        int textsize = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getInt("TEXTSIZE_AUTO_SIZE_KEY", 12);
        int addSize = textsize+1;
        PreferenceHelper.getInstance(requireContext().getApplicationContext()).putInt("TEXTSIZE_AUTO_SIZE_KEY", addSize);
        binding.valueText.setText(""+addSize);
    }

    private void onDefaultSizeDecrease(View v){
        // Same rule as onAutoSizeDecrease but for the default-size key: 12 by default, a new value
        // is written only above 2, and the label is not touched when rejected.
        int textSize = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getInt("TEXTSIZE_DEFAULT_SIZE_KEY", 12);
        textSize = textSize-1;
        if (textSize>2){
            PreferenceHelper.getInstance(requireContext().getApplicationContext()).putInt("TEXTSIZE_DEFAULT_SIZE_KEY", textSize);
            binding.defaultSizeText.setText(""+textSize);
        }
    }

    private void onDefaultSizeIncrease(View v){
        int textsize = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getInt("TEXTSIZE_DEFAULT_SIZE_KEY", 12);
        int addSize = textsize+1;
        PreferenceHelper.getInstance(requireContext().getApplicationContext()).putInt("TEXTSIZE_DEFAULT_SIZE_KEY", addSize);
        binding.defaultSizeText.setText(""+addSize);
    }


    /** 进入设置页 */
    private void onSettingsClick(View v) {
        startActivity(new Intent(requireContext(), SettingsActivity.class));
    }

    /**
     * The swap succeeds only when the current target code is in the OCR language list and the
     * current source code is in the translate language list. Both checks run before any write, so
     * a rejected swap leaves both preferences unchanged.
     */
    private void onSwapLanguages(View v) {
        // 当前目标语言码（即右侧已选）
        String currentTranslateCountry = PreferenceHelper.getInstance(requireContext().getApplicationContext())
                .getString("translate_country_language", null);
        Language targetLang = TranslationManager.getInstance(requireContext().getApplicationContext()).getTranslateLanguage(currentTranslateCountry);

        String newSourceCountry = currentTranslateCountry; // 交换后，右侧变源

        // 1. 检查是否支持作为源语言（属于 OCR 语言列表）
        if (TranslationManager.getInstance(requireContext().getApplicationContext()).indexOfOcrLanguage(newSourceCountry, false) == -1) {
            int ocrType = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getInt("ocr_type", 2);
            if (TranslationManager.getInstance(requireContext().getApplicationContext()).findOcrType(ocrType) != null && targetLang != null) {
                showMessage(requireContext().getString(R.string.ocr_language_only_support) + " " + requireContext().getString(targetLang.getNameResId()) + "," +
                        requireContext().getString(R.string.please_change_other_ocr_type));
            }
            return;
        }
        // 获取当前源语言码
        String currentSourceCountry = PreferenceHelper.getInstance(requireContext().getApplicationContext())
                .getString("source_country_language", null);
        Language sourceLang = TranslationManager.getInstance(requireContext().getApplicationContext()).findOcrLanguage(currentSourceCountry);
        String newTargetCountry = currentSourceCountry; // 交换后，左侧变目标
        // 2. 检查当前左侧语言是否支持作为目标（即是否支持当前翻译服务）
        if (TranslationManager.getInstance(requireContext().getApplicationContext()).indexOfTranslateLanguage(newTargetCountry, false) == -1) {
            int translateType = PreferenceHelper.getInstance(requireContext().getApplicationContext())
                    .getInt("translate_type", 2);
            TranslateTypeVO translateTypeVO = TranslationManager.getInstance(requireContext().getApplicationContext()).getTranslateType(translateType);
            if (translateTypeVO != null && sourceLang != null) {
                showMessage(requireContext().getString(R.string.translate_language_only_support) + " " + requireContext().getString(sourceLang.getNameResId()) + "," +
                        requireContext().getString(R.string.please_change_other_translate_type));
            }
            return;
        }

        // 3. 执行交换
        PreferenceHelper.getInstance(requireContext().getApplicationContext()).putString("source_country_language", newSourceCountry);
        PreferenceHelper.getInstance(requireContext().getApplicationContext()).putString("translate_country_language", newTargetCountry);
        // 4. 更新历史记录
        SecretStore.getInstance(requireContext()).addHistory(newSourceCountry, true);
        SecretStore.getInstance(requireContext()).addHistory(newTargetCountry, false);
        // 刷新 UI
        refreshSourceLanguage();
        refreshTargetLanguage();
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private void showTypeDialog() {
        // The old dialog is dismissed and dropped before the new one is built, so repeated taps
        // never stack dialogs.
        if (typePopup != null) {
            typePopup.dismiss();
            typePopup = null;
        }
        typePopup = new ScreenShowDialog(requireActivity(), R.style.mdtp_ActionButton_Borderless);
        typePopup.show();
    }

    private void showScenesDialog() {
        if (scenesPopup != null) {
            scenesPopup.dismiss();
            scenesPopup = null;
        }
        scenesPopup = new TranslateTypeDialog(requireActivity(), R.style.mdtp_ActionButton_Borderless);
        scenesPopup.show();
    }

    /** 从服务获取状态 -> 切换图标 + 状态 */
    public void refreshCaptureState() {
        // Looked up by the service's class name, so the cached flag follows the real service
        // rather than the last button press.
        serviceRunning = AppUtils.isServiceRunning(requireContext(), CaptureService.class.getName());
        updateCaptureIcon();
    }

    public void refreshNoAdCount() {
        boolean premium = PremiumAdHelper.isPremium();
        // Premium users do not see the ad container, but the OCR count label is still updated.
        binding.thirdContainer.setVisibility(premium ? View.GONE : View.VISIBLE);
        int ocrCount = SecretStore.getInstance(requireContext().getApplicationContext()).getOcrCount();
        binding.subtitleText.setText(String.valueOf(ocrCount));
    }

    /**
     * Observers are tied to the view's lifecycle, not the fragment's.
     */
    public void observeEvents() {
        // 源语言变化 -> 刷新
        LiveEventBus.get(AppConstants.sourceValueChangeAction, String.class)
                .observe(getViewLifecycleOwner(), msg -> { onSourceLanguageChanged(msg); });

        // 目标语言变化 -> 刷新
        LiveEventBus.get("TRANSLATE_VALUE_CHANGE", String.class)
                .observe(getViewLifecycleOwner(), msg -> { onTargetLanguageChanged(msg); });

        // 广告次数刷新
        LiveEventBus.get("NO_AD_COUNT_CHANGE", String.class)
                .observe(getViewLifecycleOwner(), msg -> { onNoAdCountChanged(msg); });

        // 翻译类型
        LiveEventBus.get("TRANSLATE_TYPE_CHANGE", String.class)
                .observe(getViewLifecycleOwner(), msg -> { onTranslateTypeChanged(msg); });

        // 场景类型
        LiveEventBus.get("SCENES_TYPE_CHANGE", String.class)
                .observe(getViewLifecycleOwner(), msg -> { onSceneTypeChanged(msg); });

        // 引导奖励

        LiveEventBus.get("HAPPY_MOMENT", String.class)
                .observe(getViewLifecycleOwner(), msg -> { onHappyMoment(msg); });

        // The Boolean payload is ignored; the handler asks the system again whether the capture
        // service runs.
        LiveEventBus.get(AppConstants.floatviewStateChangeAction, Boolean.class)
                .observe(getViewLifecycleOwner(), event -> { onCaptureStateChanged(event); });
    }

    /**
     * Covers only labels read from language, type and mode settings; the OCR count and capture
     * state are refreshed in onResume instead.
     */
    public void refreshAll() {
        refreshSourceLanguage();
        refreshTargetLanguage();
        refreshTranslateType();
        refreshSceneText();
    }

    /** 刷新源语言显示 */
    public void refreshSourceLanguage() {
        String sourceCountry = PreferenceHelper.getInstance(requireContext().getApplicationContext())
                .getString("source_country_language", null);
        Language ocrLanguage = TranslationManager.getInstance(requireContext().getApplicationContext()).findOcrLanguage(sourceCountry);
        // An unknown or unset source code leaves the previous text in place instead of clearing
        // it.
        if (ocrLanguage != null) {
            String current = requireContext().getString(ocrLanguage.getNameResId());
            // For an auto-detect language the label gets the auto suffix, e.g. a language name
            // becomes "Name (auto text)".
            if (TranslateUtils.isAutoDetectPair(ocrLanguage)) {
                current += " (" + requireContext().getString(R.string.auto_language) + ")";
            }
            binding.detailText.setText(current);
        }
    }

    /** 刷新场景文字 */
    public void refreshSceneText() {
        // Show mode "0" selects the default-scene label; any other value selects the video label.
        if (AppUtils.getOcrResultShowMode(requireContext()).equals("0")) {
            binding.hintText.setText(requireContext().getString(R.string.scene_default));
        } else {
            binding.hintText.setText(requireContext().getString(R.string.scene_video));
        }
    }

    /** 刷新目标语言显示 */
    public void refreshTargetLanguage() {
        String translateCountry = PreferenceHelper.getInstance(requireContext().getApplicationContext())
                .getString("translate_country_language", null);
        // The target is resolved against the translate language list, while the source uses the
        // OCR list, matching the checks in onSwapLanguages.
        Language translateLanguage = TranslationManager.getInstance(requireContext().getApplicationContext()).getTranslateLanguage(translateCountry);
        if (translateLanguage != null) {
            binding.extraText.setText(requireContext().getString(translateLanguage.getNameResId()));
        }
    }

    /** 刷新翻译类型显示 */
    public void refreshTranslateType() {
        // Type 2 is used when none is stored; an unknown type leaves the label unchanged.
        int translateType = PreferenceHelper.getInstance(requireContext().getApplicationContext())
                .getInt("translate_type", 2);
        TranslateTypeVO translateTypeVO = TranslationManager.getInstance(requireContext().getApplicationContext()).getTranslateType(translateType);
        if (translateTypeVO != null) {
            binding.footerText.setText(translateTypeVO.getName());
        }
    }

    /** 绑定基础监听 */
    public void bindListeners() {
        binding.firstContainer.setOnClickListener(v->onScenesClick(v));
        binding.hintText.setOnClickListener(v->onTypeClick(v));

        binding.avatarImage.setOnClickListener(v->onCaptureToggleClick(v));

        // The switch is set from the preference (default true) before its listener is attached, so
        // this initial setChecked does not trigger onAutoTextSizeChanged and rewrite the same
        // value.
        binding.switchButton.setChecked(PreferenceHelper.getInstance(requireContext().getApplicationContext()).getBoolean("TEXTSIZE_AUTO_KEY", true));
        binding.switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoTextSizeChanged(buttonView, isChecked));

        int size = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getInt("TEXTSIZE_AUTO_SIZE_KEY", 12);
        binding.valueText.setText(""+size);

        // rightIcon lowers and leftIcon raises the auto size, while menuIcon lowers and backIcon
        // raises the default size.
        binding.rightIcon.setOnClickListener(v->onAutoSizeDecrease(v));
        binding.leftIcon.setOnClickListener(v->onAutoSizeIncrease(v));
        int defaultSize = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getInt("TEXTSIZE_DEFAULT_SIZE_KEY", 12);
        binding.defaultSizeText.setText("" + defaultSize);

        binding.menuIcon.setOnClickListener(v->onDefaultSizeDecrease(v));
        binding.backIcon.setOnClickListener(v->onDefaultSizeIncrease(v));

        binding.summaryText.setOnClickListener(v->onSettingsClick(v));

        // Applied once here so the auto and fixed size rows match the stored switch state before
        // the user touches it.
        updateTextSizeVisibility();

        binding.actionIcon.setOnClickListener(v->onSwapLanguages(v));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_fragment;
    }

    /** 绑定语言选择、帮助和广告的点击事件 */
    @Override
    public void bindViewListeners() {
        // super runs first so the base class's own bindings are set before the language, help and
        // ad clicks are added.
        super.bindViewListeners();

        // 源语言点击
        binding.detailText.setOnClickListener(v->onSourceLanguageClick(v));

        // 目标语言点击
        binding.extraText.setOnClickListener(v->onTargetLanguageClick(v));

        // 帮助 & 广告
        binding.captionText.setOnClickListener(v->onHelpClick(v));
        binding.statusText.setOnClickListener(v->onAdClick(v));
    }

    // ====================== 生命周期 ======================

    @Override
    public void onResume() {
        super.onResume();
        // 刷新状态
        refreshNoAdCount();
        // The service can stop and the OCR count can change while this screen is paused, so both
        // are reread on every resume.
        refreshCaptureState();

        // 延迟弹引导
        if (pendingHappyMoment) {
            // The flag is cleared before checking the activity, so a deferred request is tried at
            // most once even if the activity is finishing.
            pendingHappyMoment = false;
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                PremiumAdHelper.requestHappyMoment((AppCompatActivity) activity, 500);
            }
        }
    }

    // ====================== Fragment 入口 ======================

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: click bindings and label refresh run before observeEvents, so events
        // delivered on subscription act on views that are already filled and wired.
        super.onViewCreated(view, savedInstanceState);
        // 初始化 ViewModel
        viewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory()).get(HomeViewModel.class);
        // 绑定控件 & 点击
        bindViewListeners();
        // 初始化数据
        refreshAll();
        // 绑定监听
        bindListeners();
        // 绑定监听
        observeEvents();

    }

    public void updateCaptureIcon() {
        // The grey icon means the service is running and a tap stops it; the green icon means it
        // is stopped.
        binding.avatarImage.setImageResource(serviceRunning ? R.drawable.ic_action_grey_600_36dp : R.drawable.ic_action_green_diao);
    }

    public void updateTextSizeVisibility() {
        // Auto mode (the default when unset) shows headerLayout and hides toolbarLayout; fixed
        // mode does the reverse, so exactly one size row is visible.
        boolean auto = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getBoolean("TEXTSIZE_AUTO_KEY", true);
        binding.headerLayout.setVisibility(auto ? View.VISIBLE : View.GONE);
        binding.toolbarLayout.setVisibility(auto ? View.GONE : View.VISIBLE);
    }
}
