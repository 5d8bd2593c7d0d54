/*
 * Translates text on the device through an ML Kit Translator client, either as plain text or as a
 * list of OCR results tied to a bitmap. Every public translate path first calls startTranslate,
 * which resolves the language codes and builds or reuses the single shared mTranslator. The ML Kit
 * calls are asynchronous, so multi-item work is chained: each success callback advances the shared
 * mIndex counter and calls the next step. Results and errors go back through the
 * TranslateListener, and close() releases the client after a final result or any failure, so the
 * next request rebuilds it.
 */
package com.mg.translation.translate;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;
import com.mg.base.LogManager;
import com.mg.translation.R;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.base.BaseTranslateControl;
import com.mg.translation.translate.base.TranslateListener;

import java.util.ArrayList;
import java.util.List;

public class GoogleLocalTranslate extends BaseTranslateControl {
    /**
     * Source and target codes of the client currently held; startTranslate compares freshly
     * resolved codes with these to decide whether the client must be rebuilt.
     */
    private String mSrcLanguage = "ja";
    private String mDstLanguage = "zh";
    private final Context mContext;
    private List<LanguageVO> mDestLanguageList;
    /**
     * Position of the next item in a chained per-item translation; it is shared by both
     * translateEveryOne overloads and reset to 0 by each public translate call before a chain
     * starts.
     */
    private int mIndex = 0;

    public GoogleLocalTranslate(Context context) {
        mContext = context;
    }

    @Override
    public List<LanguageVO> getSupportLanguage() {
        // The list is built on the first request and then cached, so later calls return the same
        // list instance.
        if (mDestLanguageList == null) {
            initLanguage();
        }
        return mDestLanguageList;
    }

    @Override
    public int getTranslateType() {
        // The constant 3 is returned for every instance.
        return 3;
    }

    @Override
    public String getTranslateTypeName() {
        return mContext.getString(R.string.tranlsate_type_google);
    }

    // Multi-line text is translated line by line, otherwise in one request
    @Override
    public void translate(String srcTxt, String srcCountry, String destCountry, TranslateListener mListener) {
        // Runs before the split so that mTranslator exists and matches the requested languages for
        // both the single-request and the per-line path.
        startTranslate(srcCountry, destCountry);
        mIndex = 0;
        if (!TextUtils.isEmpty(srcTxt)) {
            // Only text that yields more than one piece is chained; "Hello\nWorld" gives two
            // pieces and goes line by line, while "Hello" or "Hello\n" gives one piece and is sent
            // whole, as is empty or null text.
            String[] split = srcTxt.split("\n");
            if (split != null && split.length > 1) {
                translateEveryOne(split, srcCountry, destCountry, new StringBuffer(), mListener);
                return;
            }
        }

        mTranslator.translate(srcTxt)
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogManager.e("翻译成功:" + result);
                        // An empty translation is reported as failure code -1 with two joined
                        // string resources, and the client is released.
                        if (TextUtils.isEmpty(result)) {
                            mListener.onFail(-1, mContext.getString(R.string.tranlsate_type_google_offline) + mContext.getString(R.string.translation_result_error_change_type));
                            close();
                            return;
                        }
                        mListener.onSuccess(null, result, 0, null, 0, 0, false);
                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                e.printStackTrace();
                                LogManager.e("翻译失败:" + e.getMessage());
                                // Any exception from the translation task is reported as code 7000
                                // with its message, and the client is released.
                                mListener.onFail(7000, e.getMessage());
                                close();
                            }
                        });
    }

    // Translates all OCR results joined in one request; falls back to one by one if the split count differs
    @Override
    public void translate(Bitmap bitmap, String srcCountry, String destCountry, List<OcrResultVO> resultVOList, int offsetX, int offsetY, TranslateListener mListener) {
        LogManager.e("翻" + "translate");
        startTranslate(srcCountry, destCountry);
        // A null list fails at once with code -1 and makes no request; a non-empty list of zero
        // items still goes on and sends an empty joined string.
        if (resultVOList == null) {
            mListener.onFail(-1, mContext.getString(R.string.tranlsate_type_google_offline) + mContext.getString(R.string.translation_result_error_change_type));
            return;
        }

        mIndex = 0;
        // All items go in one request, with a separator after every item including the last, so
        // one round trip can cover the whole list when the separators survive translation.
        mTranslator.translate(getSourceText(resultVOList))
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogManager.e("翻译成功:" + result);
                        if (TextUtils.isEmpty(result)) {
                            mListener.onFail(-1, mContext.getString(R.string.tranlsate_type_google_offline) + mContext.getString(R.string.translation_result_error_change_type));
                            close();
                            return;
                        }
                        // The translated text is cut on every "/" and each part is trimmed; if a
                        // translated phrase gains or loses a slash, the part count differs from
                        // the item count and the code falls back to translating item by item.
                        String[] split = result.split("/");
                        LogManager.e("====one ==== :" + split.length + "\t" + resultVOList.size());
                        // With matching counts, part i is stored as the destination text of item
                        // i, so the order of items in the list must match the order used in
                        // getSourceText.
                        if (split.length == resultVOList.size()) {
                            int l = split.length;
                            int i;
                            for (i = 0; i < l; i++) {
                                OcrResultVO ocrResultVO = resultVOList.get(i);
                                ocrResultVO.setDestStr(split[i].trim());
                            }
                            // The client is released before the listener sees the filled list.
                            close();
                            mListener.onSuccess(resultVOList, null, 0, bitmap, offsetX, offsetY, false);
                        } else {
                            LogManager.e("====one ==== translate");
                            // mIndex is still 0 here, so the fallback starts again from the first
                            // item and overwrites nothing that was set.
                            translateEveryOne(mIndex, bitmap, srcCountry, destCountry, resultVOList, offsetX, offsetY, mListener);

                        }
                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                e.printStackTrace();
                                LogManager.e("翻译失败:" + e.getMessage());
                                mListener.onFail(7000, e.getMessage());
                                close();
                            }
                        });
    }

    /**
     * Translates one OCR item per call and recurses from the success callback until every item has
     * a destination string; the current item is taken from the mIndex field, so callers must reset
     * it to 0 before the first call.
     */
    public void translateEveryOne(int index, Bitmap bitmap, String srcCountry, String destCountry, List<OcrResultVO> resultVOList, int offsetX, int offsetY, TranslateListener mListener) {
        int size = resultVOList.size();
        // Called on every step; when the languages are unchanged and the client still exists, it
        // reuses the same client instead of rebuilding it.
        startTranslate(srcCountry, destCountry);
        // This is the end of the chain: once mIndex reaches the list size, the client is closed
        // and the filled list is delivered with the bitmap and offsets that were passed in.
        if (mIndex >= size) {
            close();
            mListener.onSuccess(resultVOList, null, 0, bitmap, offsetX, offsetY, false);
            return;
        }

        OcrResultVO ocrResultVO = resultVOList.get(mIndex);
        String sourceStr = ocrResultVO.getSourceStr();

        mTranslator.translate(sourceStr)
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogManager.e("翻译成功:" + result);
                        // An empty result for any single item stops the whole chain with code -1,
                        // and items already translated keep their destination text.
                        if (TextUtils.isEmpty(result)) {
                            mListener.onFail(-1, mContext.getString(R.string.tranlsate_type_google_offline) + mContext.getString(R.string.translation_result_error_change_type));
                            close();
                            return;
                        }
                        ocrResultVO.setDestStr(result);
                        // The index is advanced only after a successful store, so a failure leaves
                        // mIndex pointing at the item that failed.
                        mIndex++;

                        translateEveryOne(mIndex, bitmap, srcCountry, destCountry, resultVOList, offsetX, offsetY, mListener);
                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                e.printStackTrace();
                                LogManager.e("翻译失败:" + e.getMessage());
                                mListener.onFail(7000, e.getMessage());
                                close();
                            }
                        });
    }

    /**
     * Translates text pieces one per call and collects them into the shared buffer. Progress is
     * tracked by mIndex, which the text translate method resets before the first call.
     */
    public void translateEveryOne(String[] stringArray, String srcCountry, String destCountry, StringBuffer buffer, TranslateListener mListener) {
        startTranslate(srcCountry, destCountry);
        if (mIndex >= stringArray.length) {
            close();
            // The buffer holds each translated piece followed by "\n", so two pieces "Hello" and
            // "World" yield something like "X\nY\n", with a trailing newline.
            mListener.onSuccess(null, buffer.toString(), 0, null, 0, 0, false);
            return;
        }
        String sourceStr = stringArray[mIndex];
        mTranslator.translate(sourceStr)
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogManager.e("翻译成功:" + result);
                        // Unlike the OCR path, an empty result is not treated as failure here; it
                        // adds an empty line to the buffer.
                        buffer.append(result + "\n");
                        mIndex++;
                        translateEveryOne(stringArray, srcCountry, destCountry, buffer, mListener);
                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                e.printStackTrace();
                                LogManager.e("翻译失败:" + e.getMessage());
                                // A failure on any piece ends the chain with code 7000, and the
                                // text already collected in the buffer is not delivered.
                                mListener.onFail(7000, e.getMessage());
                                close();
                            }
                        });
    }

    /**
     * Joins the source strings in list order; the items "A" and "B" become "A   /   B   /   ". The
     * slashes are what the batch path splits on after translation.
     */
    private String getSourceText(List<OcrResultVO> resultVOList) {
        StringBuffer buffer = new StringBuffer();
        for (OcrResultVO resultVO : resultVOList) {
            buffer.append(resultVO.getSourceStr() + "   /   ");
        }
        return buffer.toString();
    }

    /**
     * The one client held by the instance; it is null before the first startTranslate and after
     * close(), and every method that translates or downloads assumes it is non-null.
     */
    private Translator mTranslator;

    public void startTranslate(String srcCountry, String destCountry) {
        LanguageVO srcLanguage = getSelectLanguageVO(srcCountry, false);
        // If the source cannot be resolved, the code falls back to "auto", and an unresolved
        // target falls back to an empty string; both are passed on to the client options as they
        // are.
        String src = (srcLanguage != null ? srcLanguage.getValue() : "auto");
        boolean isChange = false;
        if (!src.equals(mSrcLanguage)) {
            mSrcLanguage = src;
            isChange = true;
        }

        LanguageVO destLanguage = getSelectLanguageVO(destCountry, false);
        String dest = (destLanguage != null ? destLanguage.getValue() : "");
        if (!dest.equals(mDstLanguage)) {
            mDstLanguage = dest;
            isChange = true;
        }
        // The client is rebuilt when either code differs from the stored one. For example, going
        // from ja→zh to en→zh changes the source code, so the old client is closed and a new one
        // is built.
        if (isChange) {
            initTextTranslate();
        }
        // This covers a client released by close() while the codes stayed the same; after a
        // rebuild the client is already non-null, so it is not built twice.
        if (mTranslator == null) {
            initTextTranslate();
        }
    }


    @Override
    public void close() {
        // The field is set to null after closing, so repeated close() calls do nothing and the
        // next startTranslate builds a fresh client.
        if (mTranslator != null) {
            mTranslator.close();
            mTranslator = null;
        }
    }

    public void initTextTranslate() {
        LogManager.e("mSrcLanguage:" + mSrcLanguage + "\tmDstLanguage:" + mDstLanguage);
        TranslatorOptions options =
                new TranslatorOptions.Builder()
                        .setSourceLanguage(mSrcLanguage)
                        .setTargetLanguage(mDstLanguage)
                        .build();
        // The previous client is closed before it is replaced, so only one client is held at a
        // time.
        if (mTranslator != null) {
            mTranslator.close();
            mTranslator = null;
        }
        mTranslator = Translation.getClient(options);
    }

    /**
     * Fills the cached list with entries of a display name, a string resource and the language
     * code used by the client; some entries pass an extra false argument.
     */
    private void initLanguage() {
        mDestLanguageList = new ArrayList<>();
        mDestLanguageList.add(new LanguageVO("Chinese", R.string.language_Chinese, "zh"));
        mDestLanguageList.add(new LanguageVO("English", R.string.language_English, "en"));
        mDestLanguageList.add(new LanguageVO("Japanese", R.string.language_Japanese, "ja"));
        mDestLanguageList.add(new LanguageVO("French", R.string.language_French, "fr"));
        mDestLanguageList.add(new LanguageVO("Spanish", R.string.language_Spanish, "es"));
        mDestLanguageList.add(new LanguageVO("Korean", R.string.language_Korean, "ko"));
        mDestLanguageList.add(new LanguageVO("Russian", R.string.language_Russian, "ru"));
        mDestLanguageList.add(new LanguageVO("Thai", R.string.language_Thai, "th"));
        mDestLanguageList.add(new LanguageVO("Portuguese", R.string.language_Portuguese, "pt"));
        mDestLanguageList.add(new LanguageVO("Italian", R.string.language_Italian, "it"));
        mDestLanguageList.add(new LanguageVO("German", R.string.language_German, "de"));
        mDestLanguageList.add(new LanguageVO("Greek", R.string.language_Greek, "el"));
        mDestLanguageList.add(new LanguageVO("Dutch", R.string.language_Dutch, "nl"));
        mDestLanguageList.add(new LanguageVO("Polish", R.string.language_Polish, "pl"));
        mDestLanguageList.add(new LanguageVO("Afrikaans", R.string.language_Afrikaans, "af"));
        mDestLanguageList.add(new LanguageVO("Arabic", R.string.language_Arabic, "ar"));
        mDestLanguageList.add(new LanguageVO("Bulgaria", R.string.language_Bulgaria, "bg"));
        mDestLanguageList.add(new LanguageVO("Belarusian", R.string.language_Belarusian, "be"));
        mDestLanguageList.add(new LanguageVO("Bengali", R.string.language_Bengali, "bn", false));
        mDestLanguageList.add(new LanguageVO("Catalan", R.string.language_Catalan, "ca", false));
        mDestLanguageList.add(new LanguageVO("Czech", R.string.language_Czech, "cs"));
        mDestLanguageList.add(new LanguageVO("Welsh", R.string.language_Welsh, "cy", false));
        mDestLanguageList.add(new LanguageVO("Danish", R.string.language_Danish, "da"));
        mDestLanguageList.add(new LanguageVO("Estonian", R.string.language_Estonian, "et"));
        mDestLanguageList.add(new LanguageVO("Persian", R.string.language_Persian, "fa", false));
        mDestLanguageList.add(new LanguageVO("Finnish", R.string.language_Finnish, "fi"));
        mDestLanguageList.add(new LanguageVO("irish", R.string.language_Irish, "ga", false));
        mDestLanguageList.add(new LanguageVO("Galician", R.string.language_Galician, "gl", false));
        mDestLanguageList.add(new LanguageVO("Gujarati", R.string.language_Gujarati, "gu", false));
        mDestLanguageList.add(new LanguageVO("Hebrew", R.string.language_Hebrew, "he", false));
        mDestLanguageList.add(new LanguageVO("Hindi", R.string.language_Hindi, "hi", false));
        mDestLanguageList.add(new LanguageVO("Croatian", R.string.language_Croatian, "hr", false));
        mDestLanguageList.add(new LanguageVO("Haitian", R.string.language_Haitian, "ht", false));
        mDestLanguageList.add(new LanguageVO("Hungarian", R.string.language_Hungarian, "hu"));
        mDestLanguageList.add(new LanguageVO("Indonesian", R.string.language_Indonesian, "id", false));
        mDestLanguageList.add(new LanguageVO("Icelandic", R.string.language_Icelandic, "is", false));
        mDestLanguageList.add(new LanguageVO("Georgian", R.string.language_Georgian, "ka", false));
        mDestLanguageList.add(new LanguageVO("Kannada", R.string.language_Kannada, "kn", false));
        mDestLanguageList.add(new LanguageVO("Lithuanian", R.string.language_Lithuanian, "lt", false));
        mDestLanguageList.add(new LanguageVO("Latvian", R.string.language_Latvian, "lv", false));
        mDestLanguageList.add(new LanguageVO("Macedonian", R.string.language_Macedonian, "mk", false));
        mDestLanguageList.add(new LanguageVO("Marathi", R.string.language_Marathi, "mr"));
        mDestLanguageList.add(new LanguageVO("Malay", R.string.language_Malay, "ms", false));
        mDestLanguageList.add(new LanguageVO("Maltese", R.string.language_Maltese, "mt", false));
        mDestLanguageList.add(new LanguageVO("Norwegian", R.string.language_Norwegian, "no", false));
        mDestLanguageList.add(new LanguageVO("Romanian", R.string.language_Romanian, "ro"));
        mDestLanguageList.add(new LanguageVO("Slovak", R.string.language_Slovak, "sk", false));
        mDestLanguageList.add(new LanguageVO("Slovenian", R.string.language_Slovenian, "sl", false));
        mDestLanguageList.add(new LanguageVO("Albanian", R.string.language_Albanian, "sq", false));
        mDestLanguageList.add(new LanguageVO("Swedish", R.string.language_Swedish, "sv"));
        mDestLanguageList.add(new LanguageVO("Swahili", R.string.language_Swahili, "sw", false));
        mDestLanguageList.add(new LanguageVO("Tamil", R.string.language_Tamil, "ta", false));
        mDestLanguageList.add(new LanguageVO("Telugu", R.string.language_Telugu, "te", false));
        mDestLanguageList.add(new LanguageVO("Tagalog", R.string.language_Tagalog, "tl", false));
        mDestLanguageList.add(new LanguageVO("Turkish", R.string.language_Turkish, "tr", false));
        mDestLanguageList.add(new LanguageVO("Ukrainian", R.string.language_Ukrainian, "uk", false));
        mDestLanguageList.add(new LanguageVO("Urdu", R.string.language_Urdu, "ur", false));
        mDestLanguageList.add(new LanguageVO("Vietnamese", R.string.language_Vietnamese, "vi"));
    }

    /**
     * The download runs on the current mTranslator, so startTranslate or initTextTranslate must be
     * called first to build it for the wanted language pair.
     */
    public void downloadLanguage(OnSuccessListener<Void> successListener, OnFailureListener failureListener) {
        DownloadConditions.Builder conditionsBuilder = new DownloadConditions.Builder();
        // The builder is left at its defaults, so no extra conditions are set for the model
        // download.
        DownloadConditions conditions = conditionsBuilder.build();

        mTranslator.downloadModelIfNeeded(conditions)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener);
    }


}
