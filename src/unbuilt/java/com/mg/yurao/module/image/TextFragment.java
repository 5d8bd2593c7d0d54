/*
 * Runs a text translation screen. The user types source text, picks source and target languages
 * that are stored in preferences, and taps translate. Translation first needs an API key, then
 * passes the text and both language codes to TranslationManager and shows the result, or on error
 * code 7000 opens a dialog whose listener downloads offline models. Language labels are reread
 * from preferences when the view is created and whenever either bus event arrives. Opening the
 * image screen preloads ads in the background, and returning from it schedules an ad one second
 * later. The sourceText field is shared state: it is set from arguments, overwritten on each
 * translate click, and read by translateText and copySource.
 */
package com.mg.yurao.module.image;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.ad_module.interstitial.InterstitialAdManager;
import com.mg.ad_module.video.VideoAdManager;
import com.mg.base.AnalyticsUtil;
import com.mg.base.ClipboardUtil;
import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;
import com.mg.base.vo.ApiKeyVO;
import com.mg.translation.TranslationManager;
import com.mg.translation.utils.TranslationConstants;
import com.mg.yurao.BasicApp;
import com.mg.yurao.R;
import com.mg.yurao.base.BaseFragment;
import com.mg.yurao.databinding.TextFragmentBinding;
import com.mg.yurao.module.home.HomeViewModel;
import com.mg.yurao.module.image.image.ImageSettingsActivity;
import com.mg.yurao.pop.PopupDialog;
import com.mg.yurao.utils.ApiKeyStore;
import com.mg.yurao.utils.NetworkUtil;

import language.LanguageItem;
import translate.TranslateCallback;
import translate.TranslateResult;

/**
 * Screen fragment whose layout is inflated by BaseFragment from getLayoutId, with the generated
 * binding available as the binding field.
 */
public class TextFragment extends BaseFragment<TextFragmentBinding> {

    /**
     * Bound to the main looper, so the delayed showAd posted after the image screen returns runs
     * on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Text to translate; it comes from the "source" argument or from the edit box on each
     * translate click, and can be null.
     */
    private String sourceText;
    /**
     * Ready-made translation passed in through the "dest" argument; when present it is shown
     * instead of translating again.
     */
    private String destText;
    private Uri imageUri;
    /**
     * Holds at most one download dialog; showDownloadDialog dismisses the previous one before it
     * creates a new one.
     */
    private PopupDialog dialog;
    private HomeViewModel homeViewModel;

    public static TextFragment newInstance() {
        return new TextFragment();
    }

    /**
     * Stores both texts under "source" and "dest", which onCreate reads back; a non-empty source
     * with an empty dest makes onViewCreated translate at once.
     */
    public static TextFragment newInstance(String sourceText, String destText) {
        Bundle bundle = new Bundle();
        bundle.putString("source", sourceText);
        bundle.putString("dest", destText);
        TextFragment fragment = new TextFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses the fragment itself as lifecycle owner, so events arrive only while it is at least
     * started; the payload string is ignored and each event just rereads the stored language.
     */
    public void observeLiveEvents() {
        LiveEventBus.get(TranslationConstants.TEXT_CHANGE_KEY, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String key) {
                updateSourceLanguage();
            }
        });
        LiveEventBus.get("TEXT_TRANSLATE_VALUE_CHANGE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String key) {
                updateTargetLanguage();
            }
        });
    }

    /**
     * Reads the stored code, which is null when unset; if TranslationManager finds no matching
     * language, the label keeps its previous text.
     */
    public void updateSourceLanguage() {
        String sourceCountryLanguage = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("text_source_country_language", null);
        LanguageItem languageItem = TranslationManager.getInstance(requireContext().getApplicationContext()).findSourceLanguage(sourceCountryLanguage);
        if (languageItem != null) {
            binding.sourceLanguageView.setText(requireContext().getString(languageItem.getNameResId()));
        }
    }

    public void updateTargetLanguage() {
        String translateCountryLanguage = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("text_translate_country_language", null);
        LanguageItem languageItem = TranslationManager.getInstance(requireContext().getApplicationContext()).findTargetLanguage(translateCountryLanguage);
        if (languageItem != null) {
            binding.targetLanguageView.setText(requireContext().getString(languageItem.getNameResId()));
        }
    }

    /**
     * Wires the copy, open-image, clear and translate buttons, plus a watcher on the source box.
     */
    public void setListeners() {
        binding.copySourceView.setOnClickListener(this::copySource);
        binding.copyResultView.setOnClickListener(this::copyResult);
        binding.openImageView.setOnClickListener(this::handleOpenImage);
        binding.openImageAltView.setOnClickListener(this::handleOpenImageAlt);
        binding.clearView.setOnClickListener(this::clearSourceText);
        binding.sourceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the source box also empties the result, so a translation of text that
                // is gone is not left on screen.
                if (TextUtils.isEmpty(editable.toString())) {
                    binding.resultTextView.setText("");
                }
            }
        });
        binding.translateView.setOnClickListener(this::translateClicked);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu is not called and the settings entry never
        // appears.
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            sourceText = arguments.getString("source");
            destText = arguments.getString("dest");
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.image_setting, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_settings) {
            Intent intent = new Intent(requireContext(), ImageSettingsActivity.class);
            startActivity(intent);
        }
        // Still delegates to super after starting the settings screen and returns whatever it
        // returns.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        BasicApp.getInstance().setActiveState(false);
    }

    @Override
    public void onViewCreated(@NonNull @o4.k_2 View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment's own ViewModelStore rather than the activity's, so this
        // HomeViewModel instance belongs to this fragment.
        ViewModelProvider viewModelProvider = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory());
        homeViewModel = viewModelProvider.get(HomeViewModel.class);
        // Observers go first, then initViews puts the text and labels in place, then listeners are
        // attached; setListeners runs before the text is set again below, so the watcher sees that
        // change.
        observeLiveEvents();
        initViews();
        setListeners();
        if (!TextUtils.isEmpty(sourceText)) {
            binding.sourceEditText.setText(sourceText);
            // Places the cursor after the preset text, e.g. at 5 for "hello".
            binding.sourceEditText.setSelection(sourceText.length());
        }
        // Example: arguments ("hello", null) start a translation here, while ("hello", "hola")
        // just show "hola" with no request; the progress view is not turned on for this path.
        if (TextUtils.isEmpty(destText) && !TextUtils.isEmpty(sourceText)) {
            translateText();
        }
        if (!TextUtils.isEmpty(destText)) {
            binding.resultTextView.setText(destText);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.text_fragment;
    }

    @Override
    public void initViews() {
        super.initViews();
        // sourceText may be null here, which leaves the box empty.
        binding.sourceEditText.setText(sourceText);
        binding.sourceLanguageView.setOnClickListener(this::onFirstLanguageSelect);
        binding.targetLanguageView.setOnClickListener(this::onSecondLanguageSelect);
        updateSourceLanguage();
        updateTargetLanguage();
    }

    /**
     * Skips the work entirely when offline; otherwise the ad check runs on the app's background
     * executor, away from the UI thread.
     */
    public void preloadAds() {
        if (NetworkUtil.isOffline(requireContext())) {
            return;
        }
        BasicApp.getInstance().getAppExecutors().getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                loadAdsIfNeeded();
            }
        });
    }

    // Loads the video and interstitial ads only when neither of them is loaded yet
    private void loadAdsIfNeeded() {
        // The catch also covers requireContext throwing IllegalStateException if the fragment was
        // detached before the background task ran.
        try {
            if (VideoAdManager.getInstance().isAdLoaded(requireContext())) {
                Logger.log("已经加载过广告VideoAdManager  不在加载");
                return;
            }
            if (InterstitialAdManager.getInstance().isAdLoaded(requireContext())) {
                Logger.log("已经加载过广告InterstitialAdManager  不在加载");
                return;
            }
            Logger.log("没有加载过广告VideoAdManager  加载");
            VideoAdManager.getInstance().loadAd(requireContext());
            Logger.log("没有加载过广告InterstitialAdManager  加载");
            InterstitialAdManager.getInstance().loadAd(requireContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is shown before its message, title and listener are set; the two language codes
     * are handed to the listener for the model download.
     */
    public void showDownloadDialog(String message, String sourceCountryLanguage, String translateLanguage) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new PopupDialog(requireActivity(), R.style.dialog);
        dialog.show();
        dialog.setMessage(message);
        dialog.setTitle(requireContext().getString(R.string.download_title_str));
        dialog.setListener(new TextFragmentDownloadCallback(this, sourceCountryLanguage, translateLanguage));
    }

    public void requestApiKey() {
        runWithApiKey(this::fetchApiKey);
    }

    /**
     * Called after a one-second delay, so it first checks that the fragment is still attached. It
     * prefers a loaded interstitial, falls back to a loaded video ad, and releases the matching
     * manager when the ad closes; if neither is loaded, it only logs.
     */
    public void showAd() {
        if (!isAdded()) {
            return;
        }
        if (NetworkUtil.isOffline(requireContext())) {
            return;
        }
        if (InterstitialAdManager.getInstance().isAdLoaded(requireContext())) {
            Logger.log("显示插屏广告");
            AnalyticsUtil.logEvent(requireContext(), "text_show_ad");
            InterstitialAdManager.getInstance().showAd(requireActivity(), new InterstitialAdManager.InterstitialAdListener() {
                @Override
                public void onAdFailed(boolean userCanceled, String error) {

                }

                @Override
                public void onAdClosed(boolean show) {
                    InterstitialAdManager.getInstance().release();
                }
            });
        } else {
            Logger.log("没有加载好插屏广告");
            if (VideoAdManager.getInstance().isAdLoaded(requireContext())) {
                Logger.log("显示视频广告");
                AnalyticsUtil.logEvent(requireContext(), "text_show_ad");
                VideoAdManager.getInstance().showAd(requireActivity(), new VideoAdManager.VideoAdListener() {
                    @Override
                    public void onAdFailed(boolean userCanceled, String error) {

                    }

                    @Override
                    public void onAdClosed(boolean show) {
                        VideoAdManager.getInstance().release();
                    }
                });
            } else {
                Logger.log("没有加载好广告");
            }
        }
    }

    /**
     * The source label opens the selector with false and the target label with true; both pass 1
     * as the second argument.
     */
    private void onFirstLanguageSelect(View view) {
        openLanguageSelector(false, 1);
    }

    private void onSecondLanguageSelect(View view) {
        openLanguageSelector(true, 1);
    }

    /**
     * Copies the sourceText field, which holds the text from the last translate click or from the
     * arguments, then shows the copied toast.
     */
    private void copySource(View view) {
        ClipboardUtil.copyText(requireContext(), sourceText);
        showToast(requireContext().getString(R.string.translate_copy_str));
    }

    private void copyResult(View view) {
        // Copies whatever the result view currently shows, which may be an error message.
        ClipboardUtil.copyText(requireContext(), binding.resultTextView.getText().toString());
        showToast(requireContext().getString(R.string.translate_copy_str));
    }

    private void handleOpenImage(View view) {
        openImageActivity();
    }


    public void openImageActivity() {
        // Ad preloading starts before the image screen opens, so an ad may be ready when
        // handleImageResult schedules showAd.
        preloadAds();
        imageLauncher.launch(new Intent(requireContext(), ImageActivity.class));
    }

    private void handleOpenImageAlt(View view) {
        openImageActivity();
    }

    /**
     * Registered during field initialization, before the fragment is created, as
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> imageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleImageResult);

    /**
     * Reads both language codes at call time and translates the sourceText field, not the current
     * edit box; both callbacks check isAdded because the result arrives asynchronously and the
     * view may be gone.
     */
    public void translateText() {
        String sourceCountryLanguage = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("text_source_country_language", null);
        String translateCountryLanguage = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("text_translate_country_language", null);
        TranslationManager.getInstance(requireContext().getApplicationContext()).translate(sourceText, sourceCountryLanguage, translateCountryLanguage, new TranslateCallback() {
            @Override
            public void onSuccess(TranslateResult result, boolean isFromCache) {
                if (!isAdded()) {
                    return;
                }
                binding.progressView.setVisibility(View.GONE);
                binding.resultTextView.setText(result.getText());
                binding.resultTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
            }

            @Override
            public void onError(int errorCode, String error) {
                if (!isAdded() || getView() == null) {
                    return;
                }
                binding.progressView.setVisibility(View.GONE);
                binding.resultTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
                // The offline language model is missing: offer to download it
                if (errorCode == 7000) {
                    // Hands the same two codes used for this request to the download dialog, so
                    // the downloaded model matches the failed language pair.
                    showDownloadDialog(requireContext().getString(R.string.google_offline_language_model_no_exists_str), sourceCountryLanguage, translateCountryLanguage);
                } else {
                    binding.resultTextView.setText(error);
                }
            }
        });
    }

    /**
     * The result code is only logged; any non-null result schedules showAd 1000 ms later on the
     * main handler.
     */
    private void handleImageResult(ActivityResult activityResult) {
        if (activityResult == null) {
            return;
        }
        Logger.log("返回结果:" + activityResult.getResultCode());
        handler.postDelayed(this::showAd, 1000);
    }

    /**
     * Checks run in order: empty text shows a toast, and a missing API key requests one without
     * translating, so the user must tap again once the key arrives. Only then are analytics
     * logged, progress shown and the translation started.
     */
    private void translateClicked(View view) {
        sourceText = binding.sourceEditText.getText().toString();
        if (TextUtils.isEmpty(sourceText)) {
            showToast(requireContext().getString(R.string.result_edittext_empty_str));
            return;
        }
        String apiKey = NetworkUtil.getApiKey(requireContext());
        if (TextUtils.isEmpty(apiKey)) {
            requestApiKey();
            return;
        }
        AnalyticsUtil.logEvent(requireContext(), "text_translate");
        binding.progressView.setVisibility(View.VISIBLE);
        translateText();
    }

    private void clearSourceText(View view) {
        binding.sourceEditText.setText("");
    }

    /**
     * A null value means the fetch failed; a non-null key is set on the app instance and saved to
     * ApiKeyStore.
     */
    private void handleApiKey(ApiKeyVO apiKey) {
        dismissLoading();
        if (apiKey != null) {
            BasicApp.getInstance().setApiKey(apiKey);
            ApiKeyStore.getInstance(requireContext().getApplicationContext()).save(apiKey);
            showToast(requireContext().getString(R.string.main_get_success_str));
        } else {
            showToast(requireContext().getString(R.string.main_get_fail_str));
        }
    }

    private void fetchApiKey() {
        showLoading();
        // Observed with the view lifecycle owner, so the observer is dropped when the view is
        // destroyed; each call adds an observer to whatever LiveData loadApiKey returns.
        LiveData<ApiKeyVO> apiKeyVOLiveData = homeViewModel.loadApiKey(requireContext());
        apiKeyVOLiveData.observe(getViewLifecycleOwner(), new Observer<ApiKeyVO>() {
            @Override
            public void onChanged(ApiKeyVO apiKeyVO) {
                handleApiKey(apiKeyVO);
            }
        });
    }

}
