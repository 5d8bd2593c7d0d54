/*
 * Text translation screen. The user types source text, or receives it as an argument, picks the
 * languages, and the translation appears in titleText. Both languages live in preferences under
 * "text_source_country_language" and "text_translate_country_language". LiveEventBus events
 * refresh the two language labels from those values. translate reads both codes and calls
 * TranslationManager.translateText. On error code 7000 it opens a dialog that downloads an offline
 * model through GoogleTranslator8. When only source text is supplied, onViewCreated translates
 * immediately.
 */
package com.mg.yurao.module.image;

import translate.google.GoogleTranslator8;

import translate.TranslateCallback;
import translate.TranslateParams;

import app.language.Language;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

import androidx.activity.result.contract.ActivityResultContracts;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.AppUtils;
import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;
import com.mg.translation.TranslationManager;
import com.mg.translation.utils.AppConstants;
import com.mg.yurao.R;
import com.mg.yurao.base.BaseFragment;
import com.mg.yurao.databinding.FormLayoutBinding;
import com.mg.yurao.module.home.HomeViewModel;
import com.mg.yurao.pop.ConfirmDialog;
import com.mg.yurao.utils.PremiumAdHelper;

public class TextTranslateFragment extends BaseFragment<FormLayoutBinding> {
    private HomeViewModel viewModel;
    private ConfirmDialog progressDialog;
    /**
     * Bound to the main looper, so delayed callbacks such as onRetryResult run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set from the "source" argument in onCreate and overwritten with the input text on each
     * translate click. translate reads this field, not the view.
     */
    private String sourceText;
    /**
     * Comes only from the arguments. When non-empty it is shown as the output and suppresses the
     * automatic translation in onViewCreated.
     */
    private String destText;

    private Uri imageUri;

    /**
     * Registered as a field initializer, so registration happens before the fragment starts, as
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> imageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onImageResult
    );
    /**
     * The event payload is ignored and the label is re-read from preferences.
     * onSourceLanguageChanged does the same for the source label.
     */
    private void onTranslateLanguageChanged(String data){
        updateTranslateLanguage();
    }

    private void onSourceLanguageChanged(String data){
        updateSourceLanguage();
    }

    private void onSourceLanguageClick(View view) {
        openLanguagePicker(true, 1);
    }

    private void onTranslateLanguageClick(View view) {
        openLanguagePicker(false, 1);
    }

    /**
     * Copies only non-empty input. A successful copy also requests a happy moment and shows a
     * toast.
     */
    private void onCopySourceClick(View view) {
        String text = binding.inputText.getText().toString();
        if(!TextUtils.isEmpty(text)){
            AppUtils.copyToClipboard(requireContext(), text);
            PremiumAdHelper.requestHappyMoment((AppCompatActivity) requireActivity(), 1000);
            showToast(requireContext().getString(R.string.copied));
        }
    }

    /**
     * Same as onCopySourceClick, but for the translated text shown in titleText.
     */
    private void onCopyDestClick(View view) {
        if(!TextUtils.isEmpty(binding.titleText.getText().toString())){
            AppUtils.copyToClipboard(requireContext(), binding.titleText.getText().toString());
            PremiumAdHelper.requestHappyMoment((AppCompatActivity) requireActivity(), 1000);
            showToast(requireContext().getString(R.string.copied));
        }
    }

    private void onCameraClick(View view) {
        openImagePicker();
    }

    private void onGalleryClick(View view) {
        openImagePicker();
    }

    /**
     * Clearing the input also fires the afterTextChanged watcher, which empties the output.
     */
    private void onClearClick(View view) {
        binding.inputText.setText("");
    }

    private void onTranslateClick(View view) {
        // Stored before calling translate, because translate reads sourceText rather than the
        // view. The progress bar shown here is hidden again in both translate callbacks.
        sourceText = binding.inputText.getText().toString();
        if(TextUtils.isEmpty(sourceText)){
            showToast(requireContext().getString(R.string.please_input_content));
        } else {
            binding.progressBar.setVisibility(View.VISIBLE);
            translate();
        }
    }

    /**
     * A null result stops here. Otherwise the returned data is logged and onRetryResult runs 1000
     * ms later on the main thread.
     */
    private void onImageResult(ActivityResult result) {
        if (result == null) {
            return;
        }
        Logger.log("返回结果:" + result.getData());
        mainHandler.postDelayed(this::onRetryResult, 1000);
    }

    public static TextTranslateFragment newInstance(){
        return new TextTranslateFragment();
    }

    /**
     * Both keys are read back in onCreate.
     */
    public static TextTranslateFragment newInstance(String source, String dest){
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("dest", dest);
        TextTranslateFragment fragment = new TextTranslateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void observeEvents() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are registered again on each onViewCreated.
        LiveEventBus.get(AppConstants.textOcrValueChangeAction, String.class).observe(getViewLifecycleOwner(), this::onSourceLanguageChanged);
        LiveEventBus.get("TEXT_TRANSLATE_VALUE_CHANGE", String.class).observe(getViewLifecycleOwner(), this::onTranslateLanguageChanged);
    }

    public void updateSourceLanguage(){
        // Yields null when no language was saved. If the lookup finds no language, the label keeps
        // its previous text.
        String apFrom = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("text_source_country_language", null);
        Language language = TranslationManager.getInstance(requireContext().getApplicationContext()).findOcrLanguage(apFrom);
        if(language != null){
            binding.sourceLanguageText.setText(requireContext().getString(language.getNameResId()));
        }
    }

    public void updateTranslateLanguage(){
        String apTo = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("text_translate_country_language", null);
        // Unlike updateSourceLanguage, this resolves the code through getTranslateLanguage and
        // writes the name into footerText.
        Language language = TranslationManager.getInstance(requireContext().getApplicationContext()).getTranslateLanguage(apTo);
        if(language != null){
            binding.footerText.setText(requireContext().getString(language.getNameResId()));
        }
    }

    public void bindListeners() {
        binding.shareIcon.setOnClickListener(this::onCopySourceClick);
        binding.menuIcon.setOnClickListener(this::onCopyDestClick);
        binding.closeIcon.setOnClickListener(this::onCameraClick);
        binding.headerIcon.setOnClickListener(this::onGalleryClick);
        binding.backIcon.setOnClickListener(this::onClearClick);
        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only this callback acts. Emptying the input clears the output, so no old
                // translation stays next to empty input.
                if(TextUtils.isEmpty(s.toString())){
                    binding.titleText.setText("");
                }
            }
        });
        binding.submitButton.setOnClickListener(this::onTranslateClick);
    }

    public void showErrorDialog(String tip, String apFrom, String apTo){
        // Any earlier dialog is dismissed first, so progressDialog holds at most one dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ConfirmDialog(requireActivity(), R.style.AlertDialog);
        progressDialog.show();
        progressDialog.setTitleText(tip);
        progressDialog.setConfirmText(requireContext().getString(R.string.confirm));
        progressDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming builds a new translator for the same language pair that failed,
                // rebuilds it, and starts the model download. Cancelling does nothing.
                GoogleTranslator8 translator = new GoogleTranslator8(requireContext());
                translator.rebuildTranslator();
                translator.updateLanguages(apFrom, apTo);
                translator.downloadModel(aVoid ->onSuccess(translator, aVoid), e -> onFailure(translator, e));
                // The download runs asynchronously, so the loading indicator is shown after it
                // starts. Both outcomes close the translator and hide the indicator.
                showLoading(true, requireContext().getString(R.string.downloading_model));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void onSuccess(GoogleTranslator8 translator, Void aVoid){
        // The translator is closed on success and on failure alike, because each download creates
        // its own instance.
        translator.close();
        showToast(R.string.model_downloaded);
        hideLoading();
    }

    private void onFailure(GoogleTranslator8 translator, Exception e){
        translator.close();
        showToast(R.string.model_undownloaded);
        hideLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.form_layout;
    }

    public void onRetryResult() {
        // This runs from a delayed post, so the fragment may already be detached one second after
        // the image result.
        if (!isAdded()) {
            return;
        }
        PremiumAdHelper.isPremium();
    }

    public void openImagePicker(){
        Intent intent = new Intent(requireContext(), ImageActivity.class);
        imageLauncher.launch(intent);
    }

    /**
     * Called from onViewCreated. It fills the input from sourceText, wires the two language labels
     * to the picker, and refreshes both labels.
     */
    @Override
    public void initView() {
        super.initView();
        binding.inputText.setText(sourceText);
        binding.sourceLanguageText.setOnClickListener(this::onSourceLanguageClick);
        binding.footerText.setOnClickListener(this::onTranslateLanguageClick);
        updateSourceLanguage();
        updateTranslateLanguage();
    }

    public void translate(){
        // The language codes are read at call time. The same values are captured for the download
        // dialog, so the offered model matches the pair that failed.
        String apFrom = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("text_source_country_language", null);
        String apTo = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("text_translate_country_language", null);
        TranslationManager.getInstance(requireContext().getApplicationContext()).translateText(sourceText, apFrom, apTo, new TranslateCallback() {
            @Override
            public void onSuccess(TranslateParams translateParams, boolean isSegmented) {
                // The callback can arrive after the fragment is removed. Returning early avoids
                // requireActivity throwing.
                if(!isAdded()){
                    return;
                }
                PremiumAdHelper.requestHappyMoment((AppCompatActivity) requireActivity(), 500);
                binding.progressBar.setVisibility(View.GONE);
                binding.titleText.setText(translateParams.getTranslated());
                binding.titleText.setMovementMethod(ScrollingMovementMethod.getInstance());
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The error path also checks getView, because it touches binding and may open a
                // dialog.
                if(!isAdded() || getView() == null){
                    return;
                }
                binding.progressBar.setVisibility(View.GONE);
                binding.titleText.setMovementMethod(ScrollingMovementMethod.getInstance());
                // Offline model missing: offer to download it
                if(errorCode == 7000){
                    showErrorDialog(requireContext().getString(R.string.model_undownloaded_for_sure), apFrom, apTo);
                } else {
                    binding.titleText.setText(errorMessage);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Reading the arguments here means sourceText and destText are set before onViewCreated
        // uses them.
        Bundle arguments = getArguments();
        if(arguments != null){
            sourceText = arguments.getString("source");
            destText = arguments.getString("dest");
        }
    }

    @Override
    public void onViewCreated(@NotNull @NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory()).get(HomeViewModel.class);
        observeEvents();
        initView();
        bindListeners();
        // initView already set the text. This moves the cursor to the end, for example to position
        // 5 for "hello".
        if(!TextUtils.isEmpty(sourceText)){
            binding.inputText.setText(sourceText);
            binding.inputText.setSelection(sourceText.length());
        }
        // Translates automatically only when source text is present and no destination was given.
        // Source "hi" with a null destination is translated, "hi" with "hola" just shows "hola",
        // and two empty values do nothing.
        if(TextUtils.isEmpty(destText) && !TextUtils.isEmpty(sourceText)){
            translate();
        }
        if(!TextUtils.isEmpty(destText)){
            binding.titleText.setText(destText);
        }
    }
}
