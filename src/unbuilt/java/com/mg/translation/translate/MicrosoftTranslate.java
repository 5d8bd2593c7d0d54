/*
 * Translates text through a remote service, either one string or a batch of OCR results from an
 * image, by sending a JSON array of {"text": ...} objects. Both translate methods turn the app's
 * language keys into service codes with createBaseReq, send the request through
 * TranslateRepository, and observe the returned LiveData; the observer writes results back and
 * reports through the TranslateListener. When the response is missing, is not code 200, is empty,
 * or (for batches) has the wrong item count, control passes to errorDealUserBaidu or
 * errorListDealUserBaidu. Those check connectivity and then hand the same arguments to other
 * translators looked up by numeric type. The supported-language table is built on the first
 * getSupportLanguage call and then reused.
 */
package com.mg.translation.translate;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mg.base.AppUtils;
import com.mg.base.LogManager;
import com.mg.translation.R;
import com.mg.translation.http.req.MicrosoftTranslateReq;
import com.mg.translation.http.tranlsate.TranslateRepository;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.base.BaseTranslateControl;
import com.mg.translation.translate.base.TranslateControl;
import com.mg.translation.translate.base.TranslateFactory;
import com.mg.translation.translate.base.TranslateListener;
import com.mg.translation.translate.vo.MicrosoftTranslateItemResult;
import com.mg.translation.translate.vo.MicrosoftTranslateResult;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Translator that reports type 15; it inherits mIsRetry and getSelectLanguageVO from
 * BaseTranslateControl, and both of them steer its request and fallback paths.
 */
public class MicrosoftTranslate extends BaseTranslateControl {
  /**
   * Used for string resources and the network check, and passed on to the repository and to every
   * fallback translator.
   */
  private final Context mContext;
  /**
   * Stays null until getSupportLanguage first runs initLanguage.
   */
  private List<LanguageVO> mDestLanguageList;
  /**
   * Created once in the constructor and shared by both translate methods.
   */
  private TranslateRepository mTranslateRepository;

  public MicrosoftTranslate(Context context) {
    this.mContext = context;
    this.mTranslateRepository = new TranslateRepository();
  }

  /**
   * Each entry pairs a name key, a display string resource and the code sent to the service, for
   * example "zh-Hans" for Chinese and "zh-Hant" for Traditional_Chinese. The first 25 entries use
   * the three-argument constructor and the rest pass false as a fourth argument. Calling this
   * again replaces the list with a new one.
   */
  private void initLanguage() {
    this.mDestLanguageList = new ArrayList<>();
    this.mDestLanguageList.add(new LanguageVO("Chinese", R.string.language_Chinese, "zh-Hans"));
    this.mDestLanguageList.add(new LanguageVO("English", R.string.language_English, "en"));
    this.mDestLanguageList.add(new LanguageVO("Japanese", R.string.language_Japanese, "ja"));
    this.mDestLanguageList.add(new LanguageVO("French", R.string.language_French, "fr"));
    this.mDestLanguageList.add(new LanguageVO("Spanish", R.string.language_Spanish, "es"));
    this.mDestLanguageList.add(new LanguageVO("Korean", R.string.language_Korean, "ko"));
    this.mDestLanguageList.add(new LanguageVO("Russian", R.string.language_Russian, "ru"));
    this.mDestLanguageList.add(new LanguageVO("Thai", R.string.language_Thai, "th"));
    this.mDestLanguageList.add(new LanguageVO("Portuguese", R.string.language_Portuguese, "pt"));
    this.mDestLanguageList.add(new LanguageVO("Italian", R.string.language_Italian, "it"));
    this.mDestLanguageList.add(new LanguageVO("German", R.string.language_German, "de"));
    this.mDestLanguageList.add(new LanguageVO("Greek", R.string.language_Greek, "el"));
    this.mDestLanguageList.add(new LanguageVO("Dutch", R.string.language_Dutch, "nl"));
    this.mDestLanguageList.add(new LanguageVO("Polish", R.string.language_Polish, "pl"));
    this.mDestLanguageList.add(new LanguageVO("Arabic", R.string.language_Arabic, "ar"));
    this.mDestLanguageList.add(new LanguageVO("Bulgaria", R.string.language_Bulgaria, "bg"));
    this.mDestLanguageList.add(new LanguageVO("Estonian", R.string.language_Estonian, "et"));
    this.mDestLanguageList.add(new LanguageVO("Danish", R.string.language_Danish, "da"));
    this.mDestLanguageList.add(new LanguageVO("Finnish", R.string.language_Finnish, "fi"));
    this.mDestLanguageList.add(new LanguageVO("Czech", R.string.language_Czech, "cs"));
    this.mDestLanguageList.add(new LanguageVO("Romanian", R.string.language_Romanian, "ro"));
    this.mDestLanguageList.add(new LanguageVO("Slovenian", R.string.language_Slovenian, "sl"));
    this.mDestLanguageList.add(new LanguageVO("Swedish", R.string.language_Swedish, "sv"));
    this.mDestLanguageList.add(new LanguageVO("Hungarian", R.string.language_Hungarian, "hu"));
    this.mDestLanguageList.add(new LanguageVO("Vietnamese", R.string.language_Vietnamese, "vi"));
    this.mDestLanguageList.add(new LanguageVO("Albanian", R.string.language_Albanian, "sq", false));
    this.mDestLanguageList.add(new LanguageVO("Oriya", R.string.language_Oriya, "or", false));
    this.mDestLanguageList.add(new LanguageVO("irish", R.string.language_Irish, "ga", false));
    this.mDestLanguageList.add(new LanguageVO("Amharic", R.string.language_Amharic, "am", false));
    this.mDestLanguageList.add(new LanguageVO("Azerbaijani", R.string.language_Azerbaijani, "az", false));
    this.mDestLanguageList.add(new LanguageVO("Persian", R.string.language_Persian, "fa", false));
    this.mDestLanguageList.add(new LanguageVO("Assamese", R.string.language_Assamese, "as", false));
    this.mDestLanguageList.add(new LanguageVO("Icelandic", R.string.language_Icelandic, "is", false));
    this.mDestLanguageList.add(new LanguageVO("Bosnian", R.string.language_Bosnian, "bs", false));
    this.mDestLanguageList.add(new LanguageVO("Tatar", R.string.language_Tatar, "tt", false));
    this.mDestLanguageList.add(new LanguageVO("Filipino", R.string.language_Filipino, "fil", false));
    this.mDestLanguageList.add(new LanguageVO("Khmer", R.string.language_Khmer, "km", false));
    this.mDestLanguageList.add(new LanguageVO("Gujarati", R.string.language_Gujarati, "gu", false));
    this.mDestLanguageList.add(new LanguageVO("Georgian", R.string.language_Georgian, "ka", false));
    this.mDestLanguageList.add(new LanguageVO("Haitian", R.string.language_Haitian, "ht", false));
    this.mDestLanguageList.add(new LanguageVO("Kyrgyz", R.string.language_Kyrgyz, "ky", false));
    this.mDestLanguageList.add(new LanguageVO("Catalan", R.string.language_Catalan, "ca", false));
    this.mDestLanguageList.add(new LanguageVO("Kannada", R.string.language_Kannada, "kn", false));
    this.mDestLanguageList.add(new LanguageVO("Croatian", R.string.language_Croatian, "hr", false));
    this.mDestLanguageList.add(new LanguageVO("Lao", R.string.language_Lao, "lo", false));
    this.mDestLanguageList.add(new LanguageVO("Latvian", R.string.language_Latvian, "lv", false));
    this.mDestLanguageList.add(new LanguageVO("Lithuanian", R.string.language_Lithuanian, "lt", false));
    this.mDestLanguageList.add(new LanguageVO("Macedonian", R.string.language_Macedonian, "mk", false));
    this.mDestLanguageList.add(new LanguageVO("Bengali", R.string.language_Bengali, "bn", false));
    this.mDestLanguageList.add(new LanguageVO("Pashto", R.string.language_Pashto, "ps", false));
    this.mDestLanguageList.add(new LanguageVO("Malay", R.string.language_Malay, "ms", false));
    this.mDestLanguageList.add(new LanguageVO("Mauritian_Creole", R.string.language_Mauritian_Creole, "ht", false));
    this.mDestLanguageList.add(new LanguageVO("Maltese", R.string.language_Maltese, "mt", false));
    this.mDestLanguageList.add(new LanguageVO("Burmese", R.string.language_Burmese, "my", false));
    this.mDestLanguageList.add(new LanguageVO("Maori", R.string.language_Maori, "mi", false));
    this.mDestLanguageList.add(new LanguageVO("Punjabi", R.string.language_Punjabi, "pa", false));
    this.mDestLanguageList.add(new LanguageVO("Nepali", R.string.language_Nepali, "ne", false));
    this.mDestLanguageList.add(new LanguageVO("Serbian", R.string.language_Serbian, "sr-Cyrl", false));
    this.mDestLanguageList.add(new LanguageVO("Samoan", R.string.language_Samoan, "sm", false));
    this.mDestLanguageList.add(new LanguageVO("Swahili", R.string.language_Swahili, "sw", false));
    this.mDestLanguageList.add(new LanguageVO("Turkish", R.string.language_Turkish, "tr", false));
    this.mDestLanguageList.add(new LanguageVO("Telugu", R.string.language_Telugu, "te", false));
    this.mDestLanguageList.add(new LanguageVO("Tamil", R.string.language_Tamil, "ta", false));
    this.mDestLanguageList.add(new LanguageVO("Slovak", R.string.language_Slovak, "sk", false));
    this.mDestLanguageList.add(new LanguageVO("Turkmen", R.string.language_Turkmen, "tk", false));
    this.mDestLanguageList.add(new LanguageVO("Ukrainian", R.string.language_Ukrainian, "uk", false));
    this.mDestLanguageList.add(new LanguageVO("Hebrew", R.string.language_Hebrew, "he", false));
    this.mDestLanguageList.add(new LanguageVO("Urdu", R.string.language_Urdu, "ur", false));
    this.mDestLanguageList.add(new LanguageVO("Armenian", R.string.language_Armenian, "hy", false));
    this.mDestLanguageList.add(new LanguageVO("Hindi", R.string.language_Hindi, "hi", false));
    this.mDestLanguageList.add(new LanguageVO("Indonesian", R.string.language_Indonesian, "id", false));
    this.mDestLanguageList.add(new LanguageVO("Traditional_Chinese", R.string.language_Traditional_Chinese, "zh-Hant", false));
  }

  @Override
  public void close() {
  }

  /**
   * Resolves both language keys through getSelectLanguageVO with false as the second argument. An
   * unresolved target becomes an empty to code, while an unresolved source becomes "auto". For
   * example, a source that resolves to null and a target that resolves to the French entry give
   * from="auto" and to="fr". The content is the already serialized JSON array and is passed
   * through unchanged.
   */
  @Override
  public MicrosoftTranslateReq createBaseReq(String content, String sourceCountry, String toCountry) {
    MicrosoftTranslateReq microsoftTranslateReq = new MicrosoftTranslateReq();
    LanguageVO selectLanguageVO = getSelectLanguageVO(toCountry, false);
    String value = selectLanguageVO != null ? selectLanguageVO.getValue() : "";
    // Logs the raw toCountry key, not the resolved code.
    LogManager.e("toValue:" + toCountry);
    LanguageVO sourceLanguageVO = getSelectLanguageVO(sourceCountry, false);
    microsoftTranslateReq.setFrom(sourceLanguageVO != null ? sourceLanguageVO.getValue() : "auto");
    microsoftTranslateReq.setTo(value);
    microsoftTranslateReq.setContent(content);
    return microsoftTranslateReq;
  }

  /**
   * Fallback for single-text failures, checked in this order. With no network it reports
   * net_error_str with code -1 and stops. With mIsRetry set it goes straight to factory type 21
   * and skips the other types. Otherwise it tries type 9, then type 16, and reports
   * translate_error_str only when TranslateUtils returns null for both. The caller's listener is
   * handed on, so the caller gets its eventual result from whichever translator runs.
   */
  public void errorDealUserBaidu(String text, String sourceCountry, String toCountry, TranslateListener translateListener) {
    if (!AppUtils.isNetworkAvailable(this.mContext)) {
      translateListener.onFail(-1, this.mContext.getString(R.string.net_error_str));
    } else if (this.mIsRetry) {
      TranslateFactory.createTranslate(this.mContext, 21).translate(text, sourceCountry, toCountry, translateListener);
    } else {
      TranslateControl translateByType = TranslateUtils.getTranslateByType(9, sourceCountry, toCountry, this.mContext);
      if (translateByType != null) {
        translateByType.translate(text, sourceCountry, toCountry, translateListener);
        return;
      }
      TranslateControl fallbackTranslate = TranslateUtils.getTranslateByType(16, sourceCountry, toCountry, this.mContext);
      if (fallbackTranslate != null) {
        fallbackTranslate.translate(text, sourceCountry, toCountry, translateListener);
      } else {
        translateListener.onFail(-1, this.mContext.getString(R.string.translate_error_str));
      }
    }
  }

  /**
   * Batch counterpart of errorDealUserBaidu, except that it never consults mIsRetry. After the
   * network check it tries type 9 and then type 16. The bitmap, the list and the x/y values are
   * forwarded unchanged, so the fallback works on the same OcrResultVO objects.
   */
  public void errorListDealUserBaidu(Bitmap bitmap, String sourceCountry, String toCountry, List<OcrResultVO> list, int x, int y, TranslateListener translateListener) {
    if (!AppUtils.isNetworkAvailable(this.mContext)) {
      translateListener.onFail(-1, this.mContext.getString(R.string.net_error_str));
      return;
    }
    TranslateControl translateByType = TranslateUtils.getTranslateByType(9, sourceCountry, toCountry, this.mContext);
    if (translateByType != null) {
      translateByType.translate(bitmap, sourceCountry, toCountry, list, x, y, translateListener);
      return;
    }
    TranslateControl fallbackTranslate = TranslateUtils.getTranslateByType(16, sourceCountry, toCountry, this.mContext);
    if (fallbackTranslate == null) {
      translateListener.onFail(-1, this.mContext.getString(R.string.translate_error_str));
    } else if (fallbackTranslate instanceof BaiduTranslate) {
      ((BaiduTranslate) fallbackTranslate).translate(bitmap, sourceCountry, toCountry, list, x, y, translateListener);
    } else {
      fallbackTranslate.translate(bitmap, sourceCountry, toCountry, list, x, y, translateListener);
    }
  }

  /**
   * Builds the table on first use and returns the same list object on every later call, so changes
   * a caller makes to it are seen by the next caller. The check is not synchronized.
   */
  @Override
  public List<LanguageVO> getSupportLanguage() {
    if (this.mDestLanguageList == null) {
      initLanguage();
    }
    return this.mDestLanguageList;
  }

  /**
   * Fixed type id for this translator, distinct from the ids 9, 16 and 21 used for fallbacks.
   */
  @Override
  public int getTranslateType() {
    return 15;
  }

  @Override
  public String getTranslateTypeName() {
    return this.mContext.getString(R.string.tranlsate_type_microsfot);
  }

  /**
   * The synchronized block covers only building the request and registering the observer;
   * onChanged runs later, after the lock is released.
   */
  @Override
  public synchronized void translate(final Bitmap bitmap, final String sourceCountry, final String toCountry, final List<OcrResultVO> list, final int x, final int y, final TranslateListener translateListener) {
    LogManager.e("======translate======");
    // Builds one {"text": sourceStr} object per OCR item in list order. For example, items "a",
    // "b" and "c" become [{"text":"a"},{"text":"b"},{"text":"c"}], and an empty list sends "[]".
    JsonArray jsonArray = new JsonArray();
    for (int index = 0; index < list.size(); index++) {
      OcrResultVO ocrResultVO = list.get(index);
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("text", ocrResultVO.getSourceStr());
      jsonArray.add(jsonObject);
    }
    final String content = jsonArray.toString();
    // Each call registers a new observer on the LiveData returned by the repository, and onChanged
    // runs whenever that LiveData delivers a value. mIsRetry is forwarded to the repository call.
    this.mTranslateRepository.microsoftTranslate(this.mContext, createBaseReq(content, sourceCountry, toCountry), this.mIsRetry).observeForever(new Observer<MicrosoftTranslateResult>() {
      @Override
      public void onChanged(MicrosoftTranslateResult microsoftTranslateResult) {
        List<MicrosoftTranslateItemResult> result;
        // A null response, a code other than 200, a null result or an empty result all send the
        // whole batch to the fallback chain; the assignment to result happens inside the
        // condition.
        if (microsoftTranslateResult == null || microsoftTranslateResult.getCode() != 200 || (result = microsoftTranslateResult.getResult()) == null || result.size() == 0) {
          MicrosoftTranslate.this.errorListDealUserBaidu(bitmap, sourceCountry, toCountry, list, x, y, translateListener);
          return;
        }
        int size = result.size();
        // Results are matched to OCR items by index, so a count that differs from the input would
        // misalign them. For example, three items with two results go to the fallback instead of
        // being partly filled.
        if (size != list.size()) {
          MicrosoftTranslate.this.errorListDealUserBaidu(bitmap, sourceCountry, toCountry, list, x, y, translateListener);
          return;
        }
        // Items without a translation keep their previous destination text
        for (int index = 0; index < size; index++) {
          MicrosoftTranslateItemResult microsoftTranslateItemResult = result.get(index);
          // Only the first translation of each item is used.
          if (microsoftTranslateItemResult != null && microsoftTranslateItemResult.getTranslations() != null && microsoftTranslateItemResult.getTranslations().size() != 0) {
            ((OcrResultVO) list.get(index)).setDestStr(((MicrosoftTranslateItemResult.MicrosoftTranslateText) microsoftTranslateItemResult.getTranslations().get(0)).getText());
          }
        }
        // Reports the same list, updated in place, together with the original bitmap and x/y
        // values; the text slot is null and its length is 0.
        translateListener.onSuccess(list, null, 0, bitmap, x, y, false);
      }
    });
  }

  /**
   * Single-string path: the text is wrapped as a one-element array, so "Hello" is sent as
   * [{"text":"Hello"}].
   */
  @Override
  public void translate(final String text, final String sourceCountry, final String toCountry, final TranslateListener translateListener) {
    JsonArray jsonArray = new JsonArray();
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("text", text);
    jsonArray.add(jsonObject);
    final String content = jsonArray.toString();
    this.mTranslateRepository.microsoftTranslate(this.mContext, createBaseReq(content, sourceCountry, toCountry), this.mIsRetry).observeForever(new Observer<MicrosoftTranslateResult>() {
      @Override
      public void onChanged(MicrosoftTranslateResult microsoftTranslateResult) {
        List<MicrosoftTranslateItemResult> result;
        // The same failure test as the batch path, but it routes to errorDealUserBaidu, which can
        // take the mIsRetry branch.
        if (microsoftTranslateResult == null || microsoftTranslateResult.getCode() != 200 || (result = microsoftTranslateResult.getResult()) == null || result.size() == 0) {
          MicrosoftTranslate.this.errorDealUserBaidu(text, sourceCountry, toCountry, translateListener);
          return;
        }
        // This path has no count check; every returned item that has a translation is
        // concatenated.
        int size = result.size();
        StringBuffer stringBuffer = new StringBuffer();
        for (int index = 0; index < size; index++) {
          MicrosoftTranslateItemResult microsoftTranslateItemResult = result.get(index);
          if (microsoftTranslateItemResult != null && microsoftTranslateItemResult.getTranslations() != null && microsoftTranslateItemResult.getTranslations().size() != 0) {
            MicrosoftTranslateItemResult.MicrosoftTranslateText microsoftTranslateText = (MicrosoftTranslateItemResult.MicrosoftTranslateText) microsoftTranslateItemResult.getTranslations().get(0);
            // Each translation is followed by a newline, so a single result "Hola" yields "Hola\n"
            // with length 5. Items without translations are skipped, so a response whose items all
            // lack translations still succeeds, with "" and length 0.
            stringBuffer.append(microsoftTranslateText.getText() + "\n");
          }
        }
        // Reports the text and its character count; the list and bitmap slots are null and the x/y
        // values are 0.
        translateListener.onSuccess(null, stringBuffer.toString(), stringBuffer.length(), null, 0, 0, false);
      }
    });
  }
}
