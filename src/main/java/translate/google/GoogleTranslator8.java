/*
 * Translates text on the device with the ML Kit on-device Translator client, either one text at a
 * time or a batch of OCR results. translate sends OcrTranslateParams to translateBatch and any
 * other params to translateSingle. Both first call updateLanguages, which maps the requested
 * languages to codes and rebuilds the shared translator client when a code changes or no client
 * exists. Results arrive asynchronously through Task listeners that report to the
 * TranslateCallback. An empty result or a failure reports an error and closes the client, so the
 * next request builds a fresh one.
 */
package translate.google;

import translate.DefaultTranslator;
import translate.OcrTranslateParams;
import translate.TranslateCallback;
import translate.TranslateParams;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;
import com.mg.base.Logger;
import com.mg.translation.R;
import com.mg.translation.ocr.vo.OcrResultVO;

import app.language.Language;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Mlkit谷歌翻译器
 */
public class GoogleTranslator8 extends DefaultTranslator {
    /**
     * Used only to read localized strings for the name and the error messages.
     */
    private final Context context;
    /**
     * 源语言
     */
    private String srcLanguage = "ja";
    /**
     * 目标语言
     */
    private String dstLanguage = "zh";

    /**
     * Filled lazily by getLanguages on first use and kept for the lifetime of the instance.
     */
    private List<Language> languages;
    /**
     * Null until the first updateLanguages call and again after close(), so both translate paths
     * rely on updateLanguages to recreate it before use.
     */
    private Translator translator;

    public GoogleTranslator8(Context context) {
        this.context = context;
    }

    @Override
    public List<Language> getLanguages() {
        // Builds the list only once; later calls return the same list instance.
        if (languages == null) {
            loadLanguages();
        }
        return languages;
    }

    /**
     * The third argument of each entry is the language code, and the add order is the order
     * callers receive.
     */
    private void loadLanguages() {
        languages = new ArrayList<>();
        languages.add(new Language("Chinese", R.string.language_Chinese, "zh"));
        languages.add(new Language("English", R.string.language_English, "en"));
        languages.add(new Language("Japanese", R.string.language_Japanese, "ja"));
        languages.add(new Language("French", R.string.language_French, "fr"));
        languages.add(new Language("Spanish", R.string.language_Spanish, "es"));
        languages.add(new Language("Korean", R.string.language_Korean, "ko"));
        languages.add(new Language("Russian", R.string.language_Russian, "ru"));
        languages.add(new Language("Thai", R.string.language_Thai, "th"));
        languages.add(new Language("Portuguese", R.string.language_Portuguese, "pt"));
        languages.add(new Language("Italian", R.string.language_Italian, "it"));
        languages.add(new Language("German", R.string.language_German, "de"));
        languages.add(new Language("Greek", R.string.language_Greek, "el"));
        languages.add(new Language("Dutch", R.string.language_Dutch, "nl"));
        languages.add(new Language("Polish", R.string.language_Polish, "pl"));
        languages.add(new Language("Afrikaans", R.string.language_Afrikaans, "af"));
        languages.add(new Language("Arabic", R.string.language_Arabic, "ar"));
        languages.add(new Language("Bulgaria", R.string.language_Bulgaria, "bg"));
        languages.add(new Language("Belarusian", R.string.language_Belarusian, "be"));
        languages.add(new Language("Bengali", R.string.language_Bengali, "bn"));
        languages.add(new Language("Catalan", R.string.language_Catalan, "ca"));
        languages.add(new Language("Czech", R.string.language_Czech, "cs"));
        languages.add(new Language("Welsh", R.string.language_Welsh, "cy"));
        languages.add(new Language("Danish", R.string.language_Danish, "da"));
        languages.add(new Language("Estonian", R.string.language_Estonian, "et"));
        languages.add(new Language("Persian", R.string.language_Persian, "fa"));
        languages.add(new Language("Finnish", R.string.language_Finnish, "fi"));
        languages.add(new Language("irish", R.string.language_Irish, "ga"));
        languages.add(new Language("Galician", R.string.language_Galician, "gl"));
        languages.add(new Language("Gujarati", R.string.language_Gujarati, "gu"));
        languages.add(new Language("Hebrew", R.string.language_Hebrew, "he"));
        languages.add(new Language("Hindi", R.string.language_Hindi, "hi"));
        languages.add(new Language("Croatian", R.string.language_Croatian, "hr"));
        languages.add(new Language("Haitian", R.string.language_Haitian, "ht"));
        languages.add(new Language("Hungarian", R.string.language_Hungarian, "hu"));
        languages.add(new Language("Indonesian", R.string.language_Indonesian, "id"));
        languages.add(new Language("Icelandic", R.string.language_Icelandic, "is"));
        languages.add(new Language("Georgian", R.string.language_Georgian, "ka"));
        languages.add(new Language("Kannada", R.string.language_Kannada, "kn"));
        languages.add(new Language("Lithuanian", R.string.language_Lithuanian, "lt"));
        languages.add(new Language("Latvian", R.string.language_Latvian, "lv"));
        languages.add(new Language("Macedonian", R.string.language_Macedonian, "mk"));
        languages.add(new Language("Marathi", R.string.language_Marathi, "mr"));
        languages.add(new Language("Malay", R.string.language_Malay, "ms"));
        languages.add(new Language("Maltese", R.string.language_Maltese, "mt"));
        languages.add(new Language("Norwegian", R.string.language_Norwegian, "no"));
        languages.add(new Language("Romanian", R.string.language_Romanian, "ro"));
        languages.add(new Language("Slovak", R.string.language_Slovak, "sk"));
        languages.add(new Language("Slovenian", R.string.language_Slovenian, "sl"));
        languages.add(new Language("Albanian", R.string.language_Albanian, "sq"));
        languages.add(new Language("Swedish", R.string.language_Swedish, "sv"));
        languages.add(new Language("Swahili", R.string.language_Swahili, "sw"));
        languages.add(new Language("Tamil", R.string.language_Tamil, "ta"));
        languages.add(new Language("Telugu", R.string.language_Telugu, "te"));
        languages.add(new Language("Tagalog", R.string.language_Tagalog, "tl"));
        languages.add(new Language("Turkish", R.string.language_Turkish, "tr"));
        languages.add(new Language("Ukrainian", R.string.language_Ukrainian, "uk"));
        languages.add(new Language("Urdu", R.string.language_Urdu, "ur"));
        languages.add(new Language("Vietnamese", R.string.language_Vietnamese, "vi"));
    }

    @Override
    public String getName() {
        return context.getString(R.string.tranlsate_type_google);
    }

    /**
     * Also called after failed translations; nulling the field is what makes the next
     * updateLanguages call rebuild the client.
     */
    @Override
    public void close() {
        if (translator != null) {
            translator.close();
            translator = null;
        }
    }

    @Override
    public int getTypeId() {
        return 3;
    }

    /**
     * 下载模型
     *
     * @param onSuccessListener 下载成功
     * @param onFailureListener 下载失败
     */
    public void downloadModel(OnSuccessListener<Void> onSuccessListener, OnFailureListener onFailureListener) {
        // A builder with no requirements set, so the download is not limited to Wi-Fi or to
        // charging.
        DownloadConditions conditions = new DownloadConditions.Builder().build();
        // Needs a non-null translator, so updateLanguages or rebuildTranslator must have run
        // first; both outcomes are delivered only through the given listeners.
        translator.downloadModelIfNeeded(conditions)
                .addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener);
    }

    @Override
    public void translate(TranslateParams tranParams, TranslateCallback tranCallBack) {
        // A null callback or null params returns without any callback, so the caller gets no
        // result or error.
        if (tranCallBack == null) {
            return;
        }
        if (tranParams == null) {
            return;
        }
        // OCR params carry many text pieces and are translated one request per piece; anything
        // else is a single text.
        if (tranParams instanceof OcrTranslateParams) {
            OcrTranslateParams ocrParams = (OcrTranslateParams) tranParams;
            translateBatch(ocrParams, tranCallBack);
        } else {
            translateSingle(tranParams, tranCallBack);
        }
    }

    /**
     * 语言变更:重建翻译器
     * Step1 设置选项
     */
    public void rebuildTranslator() {
        // Builds options from the current field values, so the fields must be set before this
        // call.
        Logger.log("mSrcLanguage:" + srcLanguage + "\tmDstLanguage:" + dstLanguage);
        TranslatorOptions options =
                new TranslatorOptions.Builder()
                        .setSourceLanguage(srcLanguage)
                        .setTargetLanguage(dstLanguage)
                        .build();
        // The old client is closed before it is replaced so its resources are released;
        // Translation.getClient then returns a client for the new pair.
        if (translator != null) {
            translator.close();
            translator = null;
        }
        //Step2 创建翻译器
        translator = Translation.getClient(options);
    }

    /**
     * Resolves both codes and rebuilds only on change. For example, with the fields at ja/zh, a
     * request for en→zh sets srcLanguage to "en" and rebuilds, while a repeat ja→zh request keeps
     * the existing client.
     */
    public void updateLanguages(String srcLang, String dstLang) {
        boolean isNeedUpdate = false;
        Language source = findLanguage(srcLang, false);
        // An unmatched source falls back to "auto"; an unmatched target falls back to "".
        String sourceLang = "auto";
        if (source != null) {
            sourceLang = source.getTypeId();
        }
        if (!sourceLang.equals(srcLanguage)) {
            srcLanguage = sourceLang;
            isNeedUpdate = true;
        }
        Language target = findLanguage(dstLang, false);
        String targetLang = "";
        if (target != null) {
            targetLang = target.getTypeId();
        }
        if (!targetLang.equals(dstLanguage)) {
            dstLanguage = targetLang;
            isNeedUpdate = true;
        }

        if (isNeedUpdate) {
            rebuildTranslator();//重建翻译器
        }
        // Covers the first call and the state after close(), when the codes match but no client
        // exists; after a rebuild the client is non-null, so this step does not rebuild twice.
        if (translator == null) {
            rebuildTranslator();
        }

    }

    /**
     * An empty translation counts as an offline failure: the callback gets code -1 with a message
     * suggesting another translator type, and the client is closed.
     */
    private void onTranslated(TranslateCallback tranCallBack, TranslateParams tranParams, String translatedText) {
        //8.翻译结果回调
        Logger.log("翻译成功:" + translatedText);
        if (TextUtils.isEmpty(translatedText)) {
            //离线失败
            tranCallBack.onError(-1, context.getString(R.string.tranlsate_type_google_offline)
                    + context.getString(R.string.translation_result_error_change_type));
            close();
        } else {
            tranParams.setTranslated(translatedText);
            tranCallBack.onSuccess(tranParams, false);
        }
    }

    /**
     * Every single-text failure reports code 7000 with the exception message, then drops the
     * client so the next request rebuilds it.
     */
    private void onTranslateError(TranslateCallback tranCallBack, Exception e) {
        e.printStackTrace();
        Logger.log("翻译失败:" + e.getMessage());
        //Step8 翻译失败的回调
        tranCallBack.onError(7000, e.getMessage());
        close();
    }

    /**
     * Updates languages before reading the text so the client exists and matches this request's
     * language pair.
     */
    public void translateSingle(TranslateParams tranParams, TranslateCallback tranCallBack) {
        updateLanguages(tranParams.getSourceLang(), tranParams.getTargetLang());
        String text = tranParams.getText();
        //Step7 开始翻译
        translator.translate(text).addOnSuccessListener(translatedText -> {
            onTranslated(tranCallBack, tranParams, translatedText);
        }).addOnFailureListener(e -> {
            onTranslateError(tranCallBack, e);
        });

    }

    /**
     * The counters are shared by all items of one batch; the batch succeeds when the finished
     * count reaches sum. For example, with sum=3 and two earlier outcomes, the third success fires
     * onSuccess with the batch flag true.
     */
    private static void onBatchItemSuccess(AtomicInteger succeed, OcrResultVO ocrResult, AtomicInteger fail, int sum, TranslateCallback tranCallBack, OcrTranslateParams ocrTranParams, String translatedText) {
        succeed.getAndIncrement();
        Logger.log("翻译成功:" + ocrResult.getSourceStr() + "\t" + translatedText + "\t" + "index:" + succeed.get());
        ocrResult.setDestStr(translatedText);
        //判断是否全部完成
        if (succeed.get() + fail.get() == sum) {
            Logger.log("==== 处理完毕");
            tranCallBack.onSuccess(ocrTranParams, true);
        }
    }


    /**
     * Reports an error only when every item failed. For example, with sum=3 and three failures,
     * the third failure sends code 7000 with its message and closes the client; mixed outcomes are
     * finished by the caller's failure listener instead.
     */
    private void onBatchItemError(AtomicInteger fail, OcrResultVO ocrResult, AtomicInteger succeed, int sum, TranslateCallback tranCallBack, Exception e) {
        e.printStackTrace();
        fail.getAndIncrement();
        Logger.log("翻译失败:" + ocrResult.getSourceStr() + "\t" + e.getMessage() + "\t" + "index:" + succeed.get());
        //判断是否全部完成
        if (succeed.get() == 0 && fail.get() == sum) {
            Logger.log("==== 处理完毕");
            tranCallBack.onError(7000, e.getMessage());
            close();

        }
    }

    /**
     * Appends a separator after every item, including the last, so ["a","b"] gives "a   /   b   /
     * ".
     */
    private String joinSourceStrings(List<OcrResultVO> ocrResultList) {
        StringBuilder combinedText = new StringBuilder();
        for (OcrResultVO ocrResult : ocrResultList) {
            combinedText.append(ocrResult.getSourceStr()).append("   / ").append("  ");
        }
        return combinedText.toString();
    }

    /**
     * Translates each OCR piece separately and writes each result back into its OcrResultVO in
     * place.
     */
    public void translateBatch(OcrTranslateParams ocrTranParams, TranslateCallback tranCallBack) {
        Logger.log("翻translate");
        updateLanguages(ocrTranParams.getSourceLang(), ocrTranParams.getTargetLang());

        //Step6 遍历识别OCR结果集，判断多段翻译是否完毕
        List<OcrResultVO> ocrResultList = ocrTranParams.getOcrResults();
        // A null result list is reported as the offline error with code -1; unlike the other error
        // paths, the client is not closed here.
        if (ocrResultList == null) {
            //离线失败
            tranCallBack.onError(-1, context.getString(R.string.tranlsate_type_google_offline)
                    + context.getString(R.string.translation_result_error_change_type));
            return;
        }
        int sum = ocrResultList.size();
        // An empty list completes at once as a successful batch with nothing translated.
        if (sum == 0) {
            tranCallBack.onSuccess(ocrTranParams, true);
            return;
        }
        // Atomic holders let the per-item lambdas update shared counts, which plain local ints
        // captured in lambdas cannot.
        AtomicInteger succeed = new AtomicInteger();
        AtomicInteger fail = new AtomicInteger();
        //Step7 每个文本对象调用翻译器进行翻译
        for (OcrResultVO ocr : ocrResultList) {
            // Requests go out together, and their completion order need not match list order, so
            // completion is judged by counts and not by index.
            translator.translate(ocr.getSourceStr()).addOnSuccessListener(translatedText -> {
                onBatchItemSuccess(succeed, ocr, fail, sum, tranCallBack, ocrTranParams, translatedText);
            }).addOnFailureListener(e -> {
                onBatchItemError(fail, ocr, succeed, sum, tranCallBack, e);
                // Finishes a mixed batch whose last outcome is a failure. For example, with sum=3,
                // one success and then two failures trigger onSuccess here.
                if (succeed.get() > 0 && succeed.get() + fail.get() == sum) {
                    Logger.log("==== 处理完毕");
                    tranCallBack.onSuccess(ocrTranParams, true);
                }
            });
        }
    }
}
