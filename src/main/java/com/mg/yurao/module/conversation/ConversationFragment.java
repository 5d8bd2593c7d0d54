/*
 * Runs a two-sided spoken conversation. Each side's language is stored in the
 * "conversation_source_country_language" or "conversation_translate_country_language" preference,
 * and that side's speak button launches the system speech recognizer in that language. The first
 * recognized phrase becomes a ConversationItem, which is appended to the shared message list and
 * then translated asynchronously. The callback writes the translation or the error text back into
 * that same item. Languages and speech-support flags are reloaded on resume, on bus events and
 * after a swap, while each item keeps the languages and flags it was created with.
 */
package com.mg.yurao.module.conversation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.language.Language;
import app.language2.LanguageList;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.AppUtils;
import com.mg.base.PreferenceHelper;
import com.mg.base.Logger;
import com.mg.translation.TranslationManager;
import com.mg.translation.utils.SpeechPlayer;
import com.mg.translation.utils.AppConstants;
import com.mg.yurao.R;
import com.mg.yurao.base.BaseFragment;
import com.mg.yurao.databinding.ListPageLayoutBinding;
import com.mg.yurao.datapter.ConversationAdapter;
import com.mg.yurao.utils.SecretStore;

import java.util.ArrayList;
import java.util.List;

import translate.TranslateCallback;
import translate.TranslateParams;

public class ConversationFragment extends BaseFragment<ListPageLayoutBinding> {

    /**
     * The adapter is built over this same list instance, so adding here changes the adapter's data
     * directly, and every change must be followed by a notify call.
     */
    private List<ConversationItem> messages = new ArrayList<>();

    private ConversationAdapter adapter;


    /**
     * This and sourceLanguage are null whenever the stored preference value matches no language.
     * The matching speak button then shows a toast instead of launching recognition.
     */
    private Language translateLanguage = null;

    private Language sourceLanguage = null;

    /**
     * Speech-support flags come from the speech language list. They are written only when the
     * language lookup succeeds, so a failed lookup keeps the previous value.
     */
    private boolean sourceSupported;

    private boolean translateSupported;
    /**
     * Registered in field initializers because registerForActivityResult must be called before the
     * fragment is created. Each launcher sends its result to one side, so the side of a recognized
     * phrase follows from which launcher started it.
     */
    ActivityResultLauncher<Intent> sourceSpeechLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        onSourceSpeechResult(result);
    });
    ActivityResultLauncher<Intent> translateSpeechLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        onTranslateSpeechResult(result);
    });
    /**
     * Incremented once for each message added.
     */
    private int turnCount;


    @Override
    protected int getLayoutId() {
        return R.layout.list_page_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        // Reloads both languages, so a choice made on the picker screen shows up on return.
        super.onResume();
        refreshLanguages();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. The adapter exists before clicks are bound, so a speech result cannot
        // reach addMessage with a null adapter. The observers need the view lifecycle owner, which
        // exists only once the view is created.
        prepareViews();
        setupMessageList();
        bindClicks();
        observeEvents();
    }

    public void prepareViews() {

    }


    public void setupMessageList() {
        // Each callback uses isFirst to pick the item's source side (original text, source
        // language) or its other side (translation, target language). It does nothing when the
        // fragment is detached or the item is null.
        adapter = new ConversationAdapter(messages, requireContext(), new ConversationAdapter.OptionListen() {
            @Override
            public void copy(ConversationItem item, boolean isFirst) {
                if (isAdded() && item != null) {
                    if (isFirst) {
                        AppUtils.copyToClipboard(requireContext(), item.getSourceText());
                    } else {
                        AppUtils.copyToClipboard(requireContext(), item.getTranslatedText());
                    }
                    showToast(requireContext().getString(R.string.copy_success));
                }
            }

            @Override
            public void share(ConversationItem item, boolean isFirst) {
                if (isAdded() && item != null) {
                    if (isFirst) {
                        com.mg.yurao.utils.AppUtils.shareText(requireContext(), item.getSourceText());
                    } else {
                        com.mg.yurao.utils.AppUtils.shareText(requireContext(), item.getTranslatedText());
                    }
                }
            }

            @Override
            public void voice(ConversationItem item, boolean isFirst) {
                if (isAdded() && item != null) {
                    // Playback is refused per side using the flags captured when the item was
                    // created, not the current language settings.
                    if (isFirst && !item.isSourceSpeakable()) {
                        showToast(getString(R.string.lang_speech_not_support));
                        return;
                    }
                    if (!isFirst && !item.isTargetSpeakable()) {
                        showToast(getString(R.string.lang_speech_not_support));
                        return;
                    }
                    // Playback errors arrive through this callback and are shown as toasts.
                    SpeechPlayer.getInstance(requireContext().getApplicationContext()).speak(isFirst ? item.getSourceText() : item.getTranslatedText(), isFirst ? item.getSourceLanguage() : item.getTargetLanguage(), new SpeechPlayer.SpeechErrorCallback() {
                        @Override
                        public void error(String error) {
                            showToast(error);
                        }
                    });

                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        binding.listView.setLayoutManager(linearLayoutManager);
        binding.listView.setAdapter(adapter);

    }

    public void observeEvents() {
        // Both events only trigger a reload from preferences; their string payloads are ignored.
        // Observing with the view lifecycle owner stops delivery once the view is destroyed.
        LiveEventBus.get(AppConstants.conversationOcrValueChangeAction, String.class).observe(getViewLifecycleOwner(), s -> {
            onSourceLanguageChanged(s);
        });
        LiveEventBus.get("CONVERSATION_TRANSLATE_VALUE_CHANGE", String.class).observe(getViewLifecycleOwner(), translateValue -> {
            onTranslateLanguageChanged(translateValue);
        });
    }

    /**
     * Languages come from the item first; when one is missing, it falls back to preferences by
     * item type. Type 0 goes from the source preference to the translate preference, and type 1
     * the reverse. For example, a type-1 item with no languages is translated from the translate
     * preference value to the source preference value.
     */
    public void translateMessage(ConversationItem conversationItem) {
        // 条目没有语言时，按条目方向从设置中取语言
        String sourceLanguage = "";
        Language itemSourceLanguage = conversationItem.getSourceLanguage();
        if (itemSourceLanguage == null) {
            if (conversationItem.getItemType() == 0) {
                sourceLanguage = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("conversation_source_country_language", null);
            } else {
                sourceLanguage = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("conversation_translate_country_language", null);
            }
        } else {
            sourceLanguage = itemSourceLanguage.getValue();
        }

        String targetLanguage = null;
        Language itemTargetLanguage = conversationItem.getTargetLanguage();
        if (itemTargetLanguage == null) {
            if (conversationItem.getItemType() == 0) {
                targetLanguage = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("conversation_translate_country_language", null);
            } else {
                targetLanguage = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("conversation_source_country_language", null);
            }

        } else {
            targetLanguage = itemTargetLanguage.getValue();
        }

        // Results are matched back with indexOf, which uses ConversationItem.equals on its unique
        // id, so the right row updates even if other items were added in the meantime. An index of
        // -1 means the item is gone, and the result is dropped.
        TranslationManager.getInstance(requireContext().getApplicationContext()).translate(conversationItem.getSourceText(), sourceLanguage, targetLanguage, new TranslateCallback() {
            @Override
            public void onSuccess(TranslateParams translateEntity, boolean isLimit) {
                // Success is ignored once the fragment is detached, because the update touches the
                // adapter and the list view.
                if (ConversationFragment.this.isAdded()) {
                    Logger.log("翻译成功:" + conversationItem.getSourceText() + "\t" + translateEntity.getTranslated());
                    if (messages == null || messages.size() == 0) {
                        return;
                    }
                    int index = messages.indexOf(conversationItem);
                    if (index != -1) {
                        messages.get(index).setTranslatedText(translateEntity.getTranslated());
                        adapter.notifyItemChanged(index, "");
                        binding.listView.scrollToPosition(messages.size() - 1);
                    }
                }
            }

            @Override
            public void onError(final int errorCode, final String errorMsg) {

                if (messages == null || messages.size() == 0) {
                    return;
                }
                int index = messages.indexOf(conversationItem);
                if (index != -1) {
                    // The error message is stored as the translated text, so the failure appears
                    // in the item's own row.
                    messages.get(index).setTranslatedText(errorMsg);
                    adapter.notifyItemChanged(index, "");
                    binding.listView.scrollToPosition(messages.size() - 1);
                }


            }
        });
    }

    private void onSourceLanguageChanged(String s) {
        loadSourceLanguage();
    }

    private void onTranslateLanguageChanged(String translateValue) {
        loadTranslateLanguage();
    }

    private void onSourceSpeakClick(View view) {
        // Read only for logging; whether recognition can run is decided by isSpeechAvailable.
        String serviceComponent = Settings.Secure.getString(requireContext().getContentResolver(), "voice_recognition_service");
        Logger.log("=======serviceComponent====:" + serviceComponent);
        if (isSpeechAvailable()) {
            if (sourceLanguage == null) {
                showToast(requireContext().getString(R.string.source_not_support));
                return;
            }
            Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // Uses the free-form model in this side's speech locale and asks for one result, since
            // only the first entry is used.
            speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE, sourceLanguage.getSpeechLocale());
            speech.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
            // launch can still throw, for example ActivityNotFoundException when no activity
            // accepts this exact intent. A failure is reported as the language being unsupported.
            try {
                sourceSpeechLauncher.launch(speech);
            } catch (Exception e) {
                e.printStackTrace();
                showToast(requireContext().getString(R.string.source_not_support));
            }
        } else {
            showConfirmDialog(requireContext().getString(R.string.search_warn), requireContext().getString(R.string.speech_msg),
                    null, new InstallSearchSourceListener(this));
        }
    }

    private void onTranslateSpeakClick(View view) {
        // Mirrors onSourceSpeakClick for the translate side, using translateLanguage, its own
        // launcher and its own install listener.
        if (isSpeechAvailable()) {
            if (translateLanguage == null) {
                showToast(requireContext().getString(R.string.source_not_support));
                return;
            }
            Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE, translateLanguage.getSpeechLocale());
            speech.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
            try {
                translateSpeechLauncher.launch(speech);
            } catch (Exception e) {
                e.printStackTrace();
                showToast(requireContext().getString(R.string.source_not_support));
            }
        } else {
            showConfirmDialog(requireContext().getString(R.string.search_warn), requireContext().getString(R.string.speech_msg), null, new InstallSearchTranslateListener(this));
        }
    }

    private void onSourcePickClick(View view) {
        // Opens the language list for one side: true here for the source side, false in the
        // translate handler, with the same second argument.
        openLanguageList(true, 4);
    }

    private void onTranslatePickClick(View view) {
        openLanguageList(false, 4);
    }

    private void onSwapClick(View view) {
        // Exchanges the two stored values and adds them to the history, the new source with true
        // and the new target with false. It then reloads both sides so the labels and speech flags
        // follow the swap. Items already in the list keep their own languages.
        String sourceLanguage = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("conversation_source_country_language", null);
        String translateLanguage = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("conversation_translate_country_language", null);
        PreferenceHelper.getInstance(requireContext().getApplicationContext()).putString("conversation_source_country_language", translateLanguage);
        PreferenceHelper.getInstance(requireContext().getApplicationContext()).putString("conversation_translate_country_language", sourceLanguage);
        SecretStore.getInstance(requireContext()).addHistory(translateLanguage, true);
        SecretStore.getInstance(requireContext()).addHistory(sourceLanguage, false);
        refreshLanguages();

    }

    public void refreshLanguages() {
        loadSourceLanguage();
        loadTranslateLanguage();
    }

    public void bindClicks() {
        binding.loadingAnimation.setOnClickListener(view -> onSourceSpeakClick(view));
        binding.bottomAnimation.setOnClickListener(view -> onTranslateSpeakClick(view));
        binding.firstActionText.setOnClickListener(view -> onSourcePickClick(view));
        binding.secondActionText.setOnClickListener(view -> onTranslatePickClick(view));
        binding.bottomIcon.setOnClickListener(view -> onSwapClick(view));
    }

    private void onSourceSpeechResult(ActivityResult result) {
        // Adds a message only for a successful result with a non-empty EXTRA_RESULTS list;
        // cancellation or no match adds nothing. The first entry is used, the only one requested.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
                    String match = stringArrayListExtra.get(0);
                    Logger.log("=====================:" + match);
                    addMessage(match, true);
                }
            }
        }
    }

    private void onTranslateSpeechResult(ActivityResult result) {
        // Same handling as onSourceSpeechResult, but the phrase is added as the translate side.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
                    String match = stringArrayListExtra.get(0);
                    Logger.log("=====================:" + match);
                    addMessage(match, false);
                }
            }
        }
    }


    /**
     * Values go in through setArguments, so they survive fragment re-creation.
     */
    public static ConversationFragment newInstance() {

        Bundle args = new Bundle();
        args.putBoolean("hideTitle", false);
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Same pattern, storing the source and dest strings under "source" and "dest" with the
     * hideTitle flag.
     */
    public static ConversationFragment newInstanceWithLanguages(boolean hideTitle, String source, String dest) {

        Bundle args = new Bundle();
        args.putString("source", source);
        args.putString("dest", dest);
        args.putBoolean("hideTitle", hideTitle);
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the item from the current language objects and flags, reversed for the second side.
     * isFirst gives type 0 from sourceLanguage to translateLanguage; otherwise it is type 1 from
     * translateLanguage to sourceLanguage.
     */
    public void addMessage(String message, boolean isFirst) {
        ConversationItem conversationItem = new ConversationItem();
        conversationItem.setSourceText(message);
        if (isFirst) {
            conversationItem.setSourceLanguage(sourceLanguage);
            conversationItem.setTargetLanguage(translateLanguage);
            conversationItem.setType(0);
            conversationItem.setSourceSpeakable(sourceSupported);
            conversationItem.setTargetSpeakable(translateSupported);
        } else {
            conversationItem.setSourceLanguage(translateLanguage);
            conversationItem.setTargetLanguage(sourceLanguage);
            conversationItem.setType(1);
            conversationItem.setSourceSpeakable(translateSupported);
            conversationItem.setTargetSpeakable(sourceSupported);
        }
        // The item is added and notified before translation starts, so the callback's indexOf can
        // find it.
        messages.add(conversationItem);
        adapter.notifyItemInserted(messages.size() - 1);
        // The first message replaces the bottom layout with the list.
        binding.listView.setVisibility(View.VISIBLE);
        binding.bottomLayout.setVisibility(View.GONE);
        binding.listView.scrollToPosition(messages.size() - 1);
        translateMessage(conversationItem);
        turnCount++;

    }


    public boolean isSpeechAvailable() {
        // True when at least one activity can handle the recognize-speech intent. This is the
        // check that chooses between launching recognition and showing the install prompt.
        Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        List<ResolveInfo> activities = requireContext().getPackageManager().queryIntentActivities(speech, 0);
        return activities.size() != 0;
    }

    public void loadSourceLanguage() {
        String sourceLanguageValue = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("conversation_source_country_language", null);
        // Looked up in the imported app.language2 list. The speech check below uses
        // languages.LanguageList, a different class reached by its full name. When this lookup
        // fails, the label and the speech flag keep their previous values.
        sourceLanguage = LanguageList.getInstance(requireContext()).findLanguage(sourceLanguageValue, true);

        if (sourceLanguage != null) {
            binding.firstActionText.setText(requireContext().getString(sourceLanguage.getNameResId()));
            int index = languages.LanguageList.getInstance(requireContext()).indexOfLanguage(sourceLanguageValue, false);
            // Speech support means the value appears in the speech language list.
            sourceSupported = !(index == -1);
            Logger.log("====initSourceCountryLanguage======index====:" + index);
        }
    }

    public void loadTranslateLanguage() {
        // Same steps as loadSourceLanguage for the translate side, updating the second label and
        // translateSupported.
        String translateLanguageValue = PreferenceHelper.getInstance(requireContext().getApplicationContext()).getString("conversation_translate_country_language", null);
        translateLanguage = LanguageList.getInstance(requireContext()).findLanguage(translateLanguageValue, true);
        if (translateLanguage != null) {
            binding.secondActionText.setText(requireContext().getString(translateLanguage.getNameResId()));
            int index = languages.LanguageList.getInstance(requireContext()).indexOfLanguage(translateLanguageValue, false);
            translateSupported = !(index == -1);
            Logger.log("====initTranslateCountryLanguage======index====:" + index);
        }

    }
}
