/*
 * Shows a dialog that lets the user pick the source or target language for one of several
 * translation modes, saves each pick to preferences and announces it on the event bus. onCreate
 * builds the list, and after a short delay reloadLanguageList fills it from the mode's language
 * source with recently used entries on top, while refreshSelection loads the saved pair into the
 * header. Taps go through selectLanguage, which saves the key for the side being edited and closes
 * the dialog. The header views switch between the two sides or exchange the two saved languages. A
 * language that needs OCR training data first goes through a download prompt and a DownloadTask,
 * whose completion feeds the language back into selectLanguage. The fields isSourceMode, mode and
 * items and the adapter are shared by all these paths, so each path that changes the side or the
 * saved keys rebuilds items and calls refreshSelection again.
 */
package com.mg.yurao.pop;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.BaseConstants;
import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;
import com.mg.translation.TranslationManager;
import com.mg.translation.utils.ActivityNames;
import com.mg.translation.utils.AppConstants;
import com.mg.translation.utils.LanguageComparator;
import com.mg.translation.utils.TranslateUtils;
import com.mg.yurao.BasicApp;
import com.mg.yurao.R;
import com.mg.yurao.databinding.FragmentChatBinding;
import com.mg.yurao.datapter.LanguageSourceAdapter;
import com.mg.yurao.dialog.ResponsiveDialog;
import com.mg.yurao.utils.AppUtils;
import com.mg.yurao.utils.SecretStore;

import app.language2.LanguageList;
import app.language.Language;
import app.language.LanguageNames;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LanguageSelectDialog extends ResponsiveDialog {

    /**
     * Single-method callback taking no arguments, so it can be given as a lambda.
     */
    @FunctionalInterface
    public interface Callback2 {
        void onComplete();
    }

    /**
     * Stays null until the first reloadLanguageList, and filterLanguages does nothing while it is
     * null.
     */
    private List<Language> allItems = null;       // Full selectable language list
    /**
     * Rows shown when no search is active; reloadLanguageList clears and refills this same
     * instance, which setupList and onLanguagesLoaded hand to the adapter.
     */
    private List<Language> items = new ArrayList<>();
    /**
     * Cloned history entries plus their header row, rebuilt on every reload and then copied into
     * items.
     */
    private final List<Language> recentItems = new ArrayList<>();
    private LanguageSourceAdapter adapter;
    /**
     * Set while a download runs and reset to null in onPostExecute, so the progress dialog's
     * dismiss listener only cancels a task that is still active.
     */
    private DownloadTask downloadTask;
    /**
     * Language waiting on a training data download; once the file is present, onPostExecute passes
     * it back to selectLanguage.
     */
    private Language pendingItem;
    private final Context context;
    /**
     * Stays -1 until a download is confirmed; onPostExecute uses it to refresh that row.
     */
    private int pendingPosition = -1;

    /**
     * Created in onPreExecute and cleared in onPostExecute; onProgressUpdate writes to it only
     * while it exists.
     */
    ProgressDialog progressDialog;
    AlertDialog confirmDialog;
    // Current mode: 0 = default, 1 = text translation, 2 = picture translation, 4 = conversation mode

    private Language sourceItem;
    private Language targetItem;
    /**
     * True while the source side is being edited; it decides which list reloadLanguageList builds,
     * which preference selectLanguage writes and which header is highlighted.
     */
    private boolean isSourceMode;

    /**
     * Chooses the preference keys, event names and language sources used on every selection path;
     * selectLanguage and refreshSelection have branches only for 0, 1, 2 and 4.
     */
    private final int mode;
    /**
     * True when the device locale's language is English; it is passed to the adapter.
     */
    private boolean englishUi;

    /**
     * Bound to the main looper, so the delayed load and loadLanguages both run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentChatBinding binding;

    public LanguageSelectDialog(@NonNull Context context, int themeResId, boolean isSourceMode, int mode) {
        super(context, themeResId);
        this.context = context;
        this.isSourceMode = isSourceMode;
        this.mode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is created before setupList and setupListeners because both reach their
        // views through it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_chat, null, false);
        setContentView(binding.getRoot());

        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = configuration.locale;
        // Only the language part is compared, so English with any country, such as en-GB, also
        // counts.
        if (Locale.ENGLISH.getLanguage().equals(locale.getLanguage())) {
            englishUi = true;
        }

        setupList();
        setupListeners();
        applyBottomFullLayout();

        // The list is filled 500 ms after creation; until then allItems is null and typing in the
        // search box changes nothing.
        handler.postDelayed(this::observeLanguages, 500);
    }

    /**
     * Rebuilds items synchronously on the handler's thread and then signals the observer; the
     * posted value carries no data.
     */
    private void loadLanguages(MutableLiveData liveData) {
        Logger.log("=========initLanguageList==111=======");
        reloadLanguageList();
        liveData.postValue(true);
    }

    /**
     * Returns at once with an empty LiveData; the load is queued on the main handler, and the
     * LiveData receives true after the load finishes.
     */
    public MutableLiveData<Boolean> loadLanguageData() {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        handler.post(() -> loadLanguages(liveData));
        return liveData;
    }

    /**
     * Hands the rebuilt items to the adapter, reveals the list, hides the loading indicator and
     * loads the saved pair into the header.
     */
    private void onLanguagesLoaded(Boolean aBoolean) {
        adapter.setNewInstance(items);
        binding.listView.setVisibility(View.VISIBLE);
        binding.loadingProgress.setVisibility(View.GONE);
        refreshSelection();
    }

    private void observeLanguages() {
        // The observer is attached with observeForever, so delivery does not depend on any
        // lifecycle owner.
        loadLanguageData().observeForever(this::onLanguagesLoaded);
    }

    // ====================== Initialization Methods ======================

    /**
     * Initialize RecyclerView + Adapter
     */
    public void setupList() {
        // items is still empty here; the rows arrive later through onLanguagesLoaded.
        adapter = new LanguageSourceAdapter(context, items, englishUi);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        binding.listView.setLayoutManager(linearLayoutManager);
        binding.listView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Bind the search watcher and click listeners: cancel, target language, source language, confirm
     */
    public void setupListeners() {
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including when onConfirmClick clears the box with setText,
                // which restores the unfiltered items.
                filterLanguages(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The back image dismisses the dialog, the subtitle switches to the target side, the title
        // switches to the source side, and the clear image runs the exchange in onConfirmClick.
        binding.backImage.setOnClickListener(this::onCancelClick);
        binding.subtitleText.setOnClickListener(this::onTargetClick);
        binding.titleText.setOnClickListener(this::onSourceClick);
        binding.clearImage.setOnClickListener(this::onConfirmClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Header rows are also Language objects; selectLanguage rejects them by their title.
        Language item = (Language) adapter.getItem(position);
        selectLanguage(item, position);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Exchanges the saved source and target of the current mode: the target key is written as the
     * new source and the source key as the new target, and each key is added to the history of its
     * new side.
     */
    private void onConfirmClick(View view) {
        // Nothing happens until refreshSelection has found a target.
        if (targetItem == null) return;
        // Text mode and conversation mode exchange without any support check; after the writes,
        // the list and header are rebuilt for the side being edited.
        if (mode == 1) {
            PreferenceHelper.getInstance(context).putString("text_source_country_language", targetItem.getKey());
            PreferenceHelper.getInstance(context).putString("text_translate_country_language", sourceItem.getKey());
            LiveEventBus.get(AppConstants.textOcrValueChangeAction, String.class).post("");
            LiveEventBus.get("TEXT_TRANSLATE_VALUE_CHANGE", String.class).post("");
            SecretStore.getInstance(context).addHistory(targetItem.getKey(), true);
            SecretStore.getInstance(context).addHistory(sourceItem.getKey(), false);
            reloadLanguageList();
            adapter.setNewInstance(items);
            binding.searchInput.setText("");
            refreshSelection();
            return;
        } else if (mode == 4) {
            PreferenceHelper.getInstance(context).putString("conversation_source_country_language", targetItem.getKey());
            PreferenceHelper.getInstance(context).putString("conversation_translate_country_language", sourceItem.getKey());
            LiveEventBus.get(AppConstants.conversationOcrValueChangeAction, String.class).post("");
            LiveEventBus.get("CONVERSATION_TRANSLATE_VALUE_CHANGE", String.class).post("");
            SecretStore.getInstance(context).addHistory(targetItem.getKey(), true);
            SecretStore.getInstance(context).addHistory(sourceItem.getKey(), false);
            reloadLanguageList();
            adapter.setNewInstance(items);
            binding.searchInput.setText("");
            refreshSelection();
            return;
        } else {
            // Other modes first check that the target can serve as an OCR source and the source as
            // a translation target; a lookup result of -1 stops the exchange.
            int pos = TranslationManager.getInstance(context).indexOfOcrLanguage(targetItem.getKey(), false);
            if (-1 == pos) {
                // The toast appears only when the saved engine type, default 2, resolves; in
                // either case nothing is written.
                int sType = PreferenceHelper.getInstance(context).getInt("ocr_type", 2);
                if (TranslationManager.getInstance(context).findOcrType(sType) != null) {
                    Toast.makeText(context, context.getString(R.string.ocr_prefix) + " " + context.getString(targetItem.getNameRes()) + "," + context.getString(R.string.language_not_supported_toast), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            pos = TranslationManager.getInstance(context).indexOfTranslateLanguage(sourceItem.getKey(), false);
            if (-1 == pos) {
                int type = PreferenceHelper.getInstance(context).getInt("translate_type", 2);
                if (TranslationManager.getInstance(context).getTranslateType(type) != null) {
                    Toast.makeText(context, context.getString(R.string.translation_prefix) + " " + context.getString(sourceItem.getNameRes()) + "," + context.getString(R.string.translation_not_supported_toast), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }

        // Only modes 0 and 2 write here; any other mode that passes both checks just reloads.
        if (mode == 0) {
            PreferenceHelper.getInstance(context).putString("source_country_language", targetItem.getKey());
            PreferenceHelper.getInstance(context).putString("translate_country_language", sourceItem.getKey());
            SecretStore.getInstance(context).addHistory(targetItem.getKey(), true);
            SecretStore.getInstance(context).addHistory(sourceItem.getKey(), false);
            LiveEventBus.get(AppConstants.sourceValueChangeAction, String.class).post("");
            LiveEventBus.get("TRANSLATE_VALUE_CHANGE", String.class).post("");
        } else if (mode == 2) {
            PreferenceHelper.getInstance(context).putString("picture_source_country_language", targetItem.getKey());
            PreferenceHelper.getInstance(context).putString("picture_translate_country_language", sourceItem.getKey());
            SecretStore.getInstance(context).addHistory(targetItem.getKey(), true);
            SecretStore.getInstance(context).addHistory(sourceItem.getKey(), false);
            LiveEventBus.get(AppConstants.pictureOcrValueChangeAction, String.class).post("");
            LiveEventBus.get("PICTURE_TRANSLATE_VALUE_CHANGE", String.class).post("");
        }
        // Rebuilding after the writes brings the list, the highlight and the header in line with
        // the exchanged keys.
        reloadLanguageList();
        adapter.setNewInstance(items);
        binding.searchInput.setText("");
        refreshSelection();
    }

    private void onSourceClick(View view) {
        // Does nothing when the source side is already active; otherwise the list is rebuilt from
        // the source-side languages and history.
        if (!isSourceMode) {
            isSourceMode = !isSourceMode;
            reloadLanguageList();
            adapter.setNewInstance(items);
            refreshSelection();
        }
    }

    private void onTargetClick(View view) {
        // Mirror of onSourceClick for the target side.
        if (isSourceMode) {
            isSourceMode = !isSourceMode;
            reloadLanguageList();
            adapter.setNewInstance(items);
            refreshSelection();
        }
    }

    /**
     * Filter the full language list by display name, code or native name
     */
    public void filterLanguages(String query) {
        // Searching needs the full list, so queries typed before the first load are ignored.
        if (allItems == null) return;

        // An empty query restores items with its history section; a non-empty one searches
        // allItems, which has no headers and no recent copies.
        if (TextUtils.isEmpty(query)) {
            adapter.setNewInstance(items);
            return;
        }

        List<Language> filteredList = new ArrayList<>();
        // Each language is added at most once, because each continue skips the remaining checks
        // after a match. Both sides are lower-cased with Locale.ROOT, so a query of "DE" matches
        // the code "de".
        for (Language language : allItems) {
            // Match localized display name
            if (context.getString(language.getNameRes()).toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                filteredList.add(language);
                continue;
            }
            // Match language code
            if (language.getCode() != null && language.getCode().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                filteredList.add(language);
                continue;
            }
            // Match native name
            String nativeName = language.getNativeName();
            // The native name is looked up once and stored on the Language object, so later
            // searches reuse it.
            if (TextUtils.isEmpty(nativeName)) {
                nativeName = LanguageNames.nativeNameOf(language.getCode());
                language.setNativeName(nativeName);
            }
            if (nativeName != null && nativeName.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                filteredList.add(language);
            }
        }

        // Results keep the sorted order of allItems.
        adapter.setNewInstance(filteredList);
    }

    /**
     * position is used only on the download path; the save itself depends on the language alone.
     */
    public void selectLanguage(Language language, int position) {
        // Rows with a non-empty title (section headers) cannot be selected.
        if (language == null || !TextUtils.isEmpty(language.getTitle())) return;

        String name = context.getString(language.getNameRes());
        String key = language.getKey();
        // Only languages marked for dedicated OCR need training data; all others skip the file
        // check.
        boolean needDownload = language.isDedicatedOcr();
        // Does this language require OCR training data download?
        if (needDownload && !ActivityNames.isTrainedDataPresent(context, language)) {
            // Not downloaded: show download prompt dialog
            showDownloadPrompt(context, language, position);
            return;
        }

        // Select and save based on current mode
        if (mode == 0) {
            // Each mode branch follows the same pattern: set sourceItem or targetItem, write the
            // preference and post the event only if the key differs, then update the header text.
            // For example, picking the saved source again writes and posts nothing, yet the dialog
            // still closes.
            if (isSourceMode) {
                sourceItem = language;
                String sourceCountryLanguage = PreferenceHelper.getInstance(context).getString("source_country_language", null);
                // The preference write and the event happen only when the key actually changes. A
                // null key is never stored.
                if (key != null && !key.equals(sourceCountryLanguage)) {
                    PreferenceHelper.getInstance(context).putString("source_country_language", key);
                    LiveEventBus.get(AppConstants.sourceValueChangeAction, String.class).post(key);
                    if (TranslateUtils.isAutoDetectPair(language)) {
                        name += (" (" + context.getString(R.string.auto_detect) + ")");
                        // The tip flag is cleared before the toast, so the tip shows once, and
                        // only on a change of key to an auto-detect language.
                        if (PreferenceHelper.getInstance(context).getBoolean(BaseConstants.googleAutoTips, true)) {
                            PreferenceHelper.getInstance(context).putBoolean(BaseConstants.googleAutoTips, false);
                            Toast.makeText(context, context.getString(R.string.google_auto_tips), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                binding.titleText.setText(name);
            } else {
                targetItem = language;
                String translateCountryLanguage = PreferenceHelper.getInstance(context).getString("translate_country_language", null);
                if (key != null && !key.equals(translateCountryLanguage)) {
                    PreferenceHelper.getInstance(context).putString("translate_country_language", key);
                    LiveEventBus.get("TRANSLATE_VALUE_CHANGE", String.class).post(key);
                }
                binding.subtitleText.setText(name);
            }
        } else if (mode == 1) {
            if (isSourceMode) {
                sourceItem = language;
                String sourceCountryLanguage = PreferenceHelper.getInstance(context).getString("text_source_country_language", null);
                if (key != null && !key.equals(sourceCountryLanguage)) {
                    PreferenceHelper.getInstance(context).putString("text_source_country_language", key);
                    LiveEventBus.get(AppConstants.textOcrValueChangeAction, String.class).post(key);
                    if (TranslateUtils.isAutoDetectPair(language)) {
                        name += (" (" + context.getString(R.string.auto_detect) + ")");
                        if (PreferenceHelper.getInstance(context).getBoolean(BaseConstants.googleAutoTips, true)) {
                            PreferenceHelper.getInstance(context).putBoolean(BaseConstants.googleAutoTips, false);
                            Toast.makeText(context, context.getString(R.string.google_auto_tips), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                binding.titleText.setText(name);
            } else {
                targetItem = language;
                String translateCountryLanguage = PreferenceHelper.getInstance(context).getString("text_translate_country_language", null);
                if (key != null && !key.equals(translateCountryLanguage)) {
                    PreferenceHelper.getInstance(context).putString("text_translate_country_language", key);
                    LiveEventBus.get("TEXT_TRANSLATE_VALUE_CHANGE", String.class).post(key);
                }
                binding.subtitleText.setText(name);
            }
        } else if (mode == 2) {
            // Picture mode
            if (isSourceMode) {
                // Picture mode adds no auto-detect suffix and no tip.
                sourceItem = language;
                String sourceCountryLanguage = PreferenceHelper.getInstance(context).getString("picture_source_country_language", null);
                if (key != null && !key.equals(sourceCountryLanguage)) {
                    PreferenceHelper.getInstance(context).putString("picture_source_country_language", key);
                    LiveEventBus.get(AppConstants.pictureOcrValueChangeAction, String.class).post(key);
                }
                binding.titleText.setText(name);
            } else {
                targetItem = language;
                String translateCountryLanguage = PreferenceHelper.getInstance(context).getString("picture_translate_country_language", null);
                if (key != null && !key.equals(translateCountryLanguage)) {
                    PreferenceHelper.getInstance(context).putString("picture_translate_country_language", key);
                    LiveEventBus.get("PICTURE_TRANSLATE_VALUE_CHANGE", String.class).post(key);
                }
                binding.subtitleText.setText(name);
            }
        } else if (mode == 4) {
            // Conversation mode
            if (isSourceMode) {
                // Conversation mode saves and posts like the other modes but leaves both header
                // texts unchanged.
                sourceItem = language;
                String sourceCountryLanguage = PreferenceHelper.getInstance(context).getString("conversation_source_country_language", null);
                if (key != null && !key.equals(sourceCountryLanguage)) {
                    PreferenceHelper.getInstance(context).putString("conversation_source_country_language", key);
                    LiveEventBus.get(AppConstants.conversationOcrValueChangeAction, String.class).post(key);
                }
            } else {
                targetItem = language;
                String translateCountryLanguage = PreferenceHelper.getInstance(context).getString("conversation_translate_country_language", null);
                if (key != null && !key.equals(translateCountryLanguage)) {
                    PreferenceHelper.getInstance(context).putString("conversation_translate_country_language", key);
                    LiveEventBus.get("CONVERSATION_TRANSLATE_VALUE_CHANGE", String.class).post(key);
                }
            }
        }

        // Highlights the chosen key in the list. History is recorded under the side being edited
        // before the dialog closes.
        adapter.setCounty(key);
        adapter.notifyDataSetChanged();
        SecretStore.getInstance(context).addHistory(language.getKey(), isSourceMode);
        // Every accepted selection ends here with the dialog closed.
        dismiss();
    }

    /**
     * Refresh list items (can be called after external data changes)
     */
    public void refreshItems(List<Language> newItems) {
        // Does nothing before setupList has created the adapter.
        if (adapter != null) {
            adapter.setNewInstance(newItems);
        }
    }

    // ====================== Training Data Download Related ======================

    /**
     * Show model download prompt dialog
     */
    public void showDownloadPrompt(Context ctx, Language item, int position) {
        // The prompt is not cancelable, so the user must press one of its buttons. Confirming
        // stores the language and position for onPostExecute and starts a DownloadTask with the
        // tesseract code as the file name.
        confirmDialog = new AlertDialog.Builder(ctx)
                .setTitle(ctx.getString(item.getNameRes()) + ctx.getString(R.string.ocr_model_suffix))
                .setCancelable(false)
                .setMessage(R.string.download_ocr_prompt_content)
                .setPositiveButton(R.string.download_confirm, (dialog, id) -> {
                    dialog.cancel();
                    pendingItem = item;
                    pendingPosition = position;
                    downloadTask = new DownloadTask();
                    // doInBackground downloads the file named by the second argument.
                    downloadTask.execute("best", item.getTesseractCode());
                })
                .setNegativeButton(R.string.cancel, (dialog, id) -> {
                    dialog.cancel();
                })
                .create();

        confirmDialog.show();
    }

    /**
     * Download task: executed in background thread
     */
    private class DownloadTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * Formatted content length, appended to each progress message.
         */
        private String sizeText;

        /**
         * Swallows close errors, so cleanup in finally cannot replace the method's result.
         */
        private void closeQuietly(Closeable c) {
            if (c == null) return;
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }

        /**
         * Execute actual download operation (called in doInBackground)
         */
        private boolean downloadModel(String traineddataName) {
            // Builds the file URL from the name and lets the shared Retrofit factory resolve it;
            // the loop below repeats only after a redirect is followed.
            String downloadPath = com.mg.base.http.http.RetrofitFactory.getInstance().resolveUrl(String.format("https://files.example/%s.traineddata", traineddataName));
            Logger.log("下载路径:" + downloadPath);
            while (true) {
                HttpURLConnection conn = null;
                InputStream input = null;
                OutputStream output = null;
                File outFile = null;
                boolean done = false;
                try {
                    URL url;
                    try {
                        url = new URL(downloadPath);
                    } catch (MalformedURLException e) {
                        return false;
                    }
                    conn = (HttpURLConnection) url.openConnection();
                    // Six-second connect and read timeouts. Redirects are handled by hand below,
                    // with automatic following turned off, so each Location can be resolved
                    // against the current URL.
                    conn.setReadTimeout(6000);
                    conn.setConnectTimeout(6000);
                    conn.setRequestMethod("GET");
                    conn.setUseCaches(false);
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.setRequestProperty("Connection", "close");
                    conn.setInstanceFollowRedirects(false);

                    int code = conn.getResponseCode();
                    if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP) {
                        // Follow the redirect manually and retry with the new location
                        String newUrl = conn.getHeaderField("Location");
                        // A relative Location is resolved against the current URL and keeps its
                        // host. The finally block still runs on continue and closes this
                        // connection; no file exists yet at that point.
                        URL base = new URL(downloadPath);
                        downloadPath = new URL(base, newUrl).toExternalForm();
                        continue;
                    }
                    // Establish connection
                    conn.connect();
                    // A length of -1, meaning unknown, leaves the progress value at 0.
                    int length = conn.getContentLength();
                    Logger.log("文件大小:" + length);
                    sizeText = AppUtils.formatFileSize(length);
                    input = new BufferedInputStream(conn.getInputStream());
                    // The file is written under best/tessdata in the app's external files, named
                    // after the language file; mkdirs has no effect when the folders already
                    // exist.
                    String dataPath = context.getExternalFilesDir("best").getAbsolutePath();
                    File dirFile = new File(dataPath);
                    dirFile.mkdirs();
                    File outDir = new File(dirFile, "tessdata");
                    outDir.mkdirs();
                    outFile = new File(outDir, String.format("%s.traineddata", traineddataName));
                    outFile.createNewFile();
                    output = new FileOutputStream(outFile);
                    byte[] data = new byte[6 * 1024];
                    int downloadedSize = 0;
                    int len;
                    while ((len = input.read(data)) != -1) {
                        output.write(data, 0, len);
                        downloadedSize += len;
                        // Multiplying by 100L keeps the product in long, so files larger than
                        // about 21 MB cannot overflow int. Example: 3,000,000 of 12,000,000 bytes
                        // gives 25.
                        int progress = length > 0 ? (int) (downloadedSize * 100L / length) : 0;
                        publishProgress(progress);
                    }
                    // Flush buffer and close stream
                    output.flush();
                    // done turns true only after the whole body is written and both streams close;
                    // finally deletes the file whenever done is still false.
                    output.close();
                    input.close();
                    done = true;
                    return true;
                } catch (Exception e) {
                    // Any failure, timeouts included, ends the loop with false; there is no retry.
                    e.printStackTrace();
                } finally {
                    closeQuietly(output);
                    closeQuietly(input);
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (!done && outFile != null) {
                        outFile.delete();
                    }
                }
                return false;
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String language = params[0];
            String traineddataName = params[1];
            // Runs off the main thread; the boolean result goes to onPostExecute.
            return downloadModel(traineddataName);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Cleared before the progress dialog is cancelled, because cancel triggers its dismiss
            // listener, which would otherwise call cancel on this finished task.
            downloadTask = null;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog = null;
            }
            if (pendingItem != null) {
                // Success is judged by the file check rather than by result. On success the flow
                // re-enters selectLanguage, which now passes the trained-data check, saves the
                // pick and closes the dialog.
                boolean trained = ActivityNames.isTrainedDataPresent(context, pendingItem);
                Toast.makeText(context, context.getString(trained ? R.string.download_trained_data_success : R.string.download_trained_data_failed), Toast.LENGTH_SHORT).show();
                if (trained) {
                    selectLanguage(pendingItem, pendingPosition);
                    adapter.notifyItemChanged(pendingPosition);
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The spinner is indeterminate, so progress goes into the message text, for example
            // "25 % " followed by the label and the file size.
            int progress = values[0];
            if (progressDialog != null) {
                progressDialog.setMessage(progress + " % " + context.getString(R.string.ocr_recognizing_progress) + sizeText);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            // Dismissing the progress dialog, including with back, cancels the task with
            // interruption; AsyncTask then calls onCancelled instead of onPostExecute, so no
            // result toast appears.
            progressDialog.setCancelable(true);
            progressDialog.setTitle(context.getString(R.string.language_file_download));
            progressDialog.setMessage(context.getString(R.string.downloading_please_wait));
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (downloadTask != null) {
                        downloadTask.cancel(true);
                    }
                }
            });
            progressDialog.show();
        }
    }


    /**
     * Load the saved source/target languages of the current mode and update the header
     */
    public void refreshSelection() {
        // Source lookups differ by mode: modes 0 and 2 search OCR languages, mode 1 searches
        // translation languages and mode 4 searches LanguageList. Targets come from translation
        // languages except in mode 4.
        String sourceCode = null;
        String targetCode = null;
        if (mode == 0) {
            sourceCode = PreferenceHelper.getInstance(context).getString("source_country_language", null);
            sourceItem = TranslationManager.getInstance(context).findOcrLanguage(sourceCode);
            targetCode = PreferenceHelper.getInstance(context).getString("translate_country_language", null);
            targetItem = TranslationManager.getInstance(context).getTranslateLanguage(targetCode);
        } else if (mode == 1) {
            sourceCode = PreferenceHelper.getInstance(context).getString("text_source_country_language", null);
            sourceItem = TranslationManager.getInstance(context).getTranslateLanguage(sourceCode);
            targetCode = PreferenceHelper.getInstance(context).getString("text_translate_country_language", null);
            targetItem = TranslationManager.getInstance(context).getTranslateLanguage(targetCode);
        } else if (mode == 2) {
            sourceCode = PreferenceHelper.getInstance(context).getString("picture_source_country_language", null);
            sourceItem = TranslationManager.getInstance(context).findOcrLanguage(sourceCode);
            targetCode = PreferenceHelper.getInstance(context).getString("picture_translate_country_language", null);
            targetItem = TranslationManager.getInstance(context).getTranslateLanguage(targetCode);
        } else if (mode == 4) {
            sourceCode = PreferenceHelper.getInstance(context).getString("conversation_source_country_language", null);
            sourceItem = LanguageList.getInstance(context).findLanguage(sourceCode, true);
            targetCode = PreferenceHelper.getInstance(context).getString("conversation_translate_country_language", null);
            targetItem = LanguageList.getInstance(context).findLanguage(targetCode, true);
        }
        if (isSourceMode) {
            // The list highlights the saved key of the side being edited.
            adapter.setCounty(sourceCode);
            adapter.notifyDataSetChanged();
            // The active side gets color1 and the other side color2; the else branch swaps them.
            binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.color1));
            binding.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.color2));
        } else {
            adapter.setCounty(targetCode);
            adapter.notifyDataSetChanged();
            binding.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.color1));
            binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.color2));
        }

        // The title shows the source name, with the auto-detect suffix when the language is an
        // auto-detect pair, and the subtitle shows the target name.
        String sn = context.getString(sourceItem.getNameRes());
        if (TranslateUtils.isAutoDetectPair(sourceItem)) {
            sn += (" (" + context.getString(R.string.auto_detect) + ")");
        }
        binding.titleText.setText(sn);
        binding.subtitleText.setText(context.getString(targetItem.getNameRes()));
    }

    /**
     * Rebuild the list: recently used languages first, then all languages sorted
     */
    public void reloadLanguageList() {
        // On the source side, text mode uses translation languages, conversation mode uses
        // LanguageList and the other modes use OCR languages. On the target side, conversation
        // mode uses LanguageList and all others use translation languages.
        if (isSourceMode) {
            if (1 == mode) {
                //文字
                allItems = TranslationManager.getInstance(context).getTranslateLanguages();
            } else if (4 == mode) {
                //对话
                allItems = LanguageList.getInstance(context).getLanguages();
            } else {
                allItems = TranslationManager.getInstance(context).getOcrLanguages();
            }
        } else {
            if (4 == mode) {
                //对话
                allItems = LanguageList.getInstance(context).getLanguages();
            } else {
                allItems = TranslationManager.getInstance(context).getTranslateLanguages();
            }
        }
        // Both lists are cleared in place, because the adapter may still hold items.
        recentItems.clear();
        items.clear();
        List<String> historyList = SecretStore.getInstance(context).getHistoryList(isSourceMode);
        try {
            // Sorts in place with LanguageComparator; a failure is logged and the list is used as
            // it stands.
            Collections.sort(allItems, new LanguageComparator(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (historyList != null) {
            for (String history : historyList) {
                // History keys are matched through indexOf with a probe built from the key
                // alone. Keys that are no longer in the list are skipped.
                Language probe = new Language(history, 0, "");
                int position = allItems.indexOf(probe);
                if (position != -1) {
                    try {
                        Language item = allItems.get(position);
                        // Cloning gives each recent row its own object, separate from the entry in
                        // allItems.
                        Language recentCopy = (Language) item.clone();
                        recentItems.add(recentCopy);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            if (recentItems.size() > 0) {
                // Headers are added only when at least one history key matched. For history
                // [French, German] the list is the recent header, French, German, the recommended
                // header, then every language sorted.
                recentItems.add(0, new Language(context.getString(R.string.language_history_recent)));
                items.addAll(recentItems);
                items.add(new Language(context.getString(R.string.language_header_recommended)));
            }
        }
        // The full sorted list always follows, so a recent language appears twice: once as a clone
        // near the top and once in sorted position.
        items.addAll(allItems);
    }

}
