/*
 * Translates text through the Youdao online service via TranslateClient, signing each request with
 * an app id and a secret from TranslateUtils. translate sends OCR params to translateList, which
 * puts all source strings into one request, and other params to translateText, which splits the
 * text into lines. Both build the request with buildRequest and observe the returned result.
 * Missing keys, a non-zero error code, or a result count that differs from the request count hand
 * the work to startTranslate. An error code also stores the current time under
 * YOUDAO_TRANSLATE_STATE in preferences.
 */
package translate.google;

import translate.DefaultTranslator;
import translate.OcrTranslateParams;
import translate.TranslateCallback;
import translate.TranslateParams;

import android.content.Context;
import android.text.TextUtils;

import com.mg.base.PreferenceHelper;
import com.mg.base.SignUtils;
import com.mg.base.Logger;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.YoudaoTranslateReq;
import com.mg.translation.http.result.YoudaoTranslateHttpResult;
import com.mg.translation.http.tranlsate.TranslateClient;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.TranslateUtils;

import app.language.Language;

import java.util.ArrayList;
import java.util.List;

public class YoudaoTranslator extends DefaultTranslator {
    private final Context context;
    /**
     * Filled lazily by getLanguages on first use.
     */
    private List<Language> languages;

    public YoudaoTranslator(Context context) {
        this.context = context;
    }

    @Override
    public List<Language> getLanguages() {
        if (languages == null) {
            loadLanguages();
        }
        return languages;
    }

    private void loadLanguages() {
        languages = new ArrayList<>();
        // Chinese uses the code "zh-CHS" here instead of "zh".
        languages.add(new Language("Chinese", R.string.language_Chinese, "zh-CHS"));
        languages.add(new Language("English", R.string.language_English, "en"));
        languages.add(new Language("Japanese", R.string.language_Japanese, "ja"));
        languages.add(new Language("Korean", R.string.language_Korean, "ko"));
        languages.add(new Language("French", R.string.language_French, "fr"));
        languages.add(new Language("Arabic", R.string.language_Arabic, "ar"));
        languages.add(new Language("German", R.string.language_German, "de"));
        languages.add(new Language("Russian", R.string.language_Russian, "ru"));
        languages.add(new Language("Portuguese", R.string.language_Portuguese, "pt"));
        languages.add(new Language("Dutch", R.string.language_Dutch, "nl"));
        languages.add(new Language("Thai", R.string.language_Thai, "th"));
        languages.add(new Language("Italian", R.string.language_Italian, "it"));
        languages.add(new Language("Spanish", R.string.language_Spanish, "es"));
        languages.add(new Language("Vietnamese", R.string.language_Vietnamese, "vi"));
        languages.add(new Language("Indonesian", R.string.language_Indonesian, "id"));
    }

    @Override
    public String getName() {
        return context.getString(R.string.name_youdao_str);
    }

    /**
     * Holds no client or other resource, so there is nothing to release.
     */
    @Override
    public void close() {

    }

    @Override
    public int getTypeId() {
        return 23;
    }

    @Override
    public void translate(TranslateParams tranParams, TranslateCallback tranCallBack) {
        if (tranCallBack == null) {
            return;
        }

        if (tranParams == null) {
            return;
        }

        String appId = TranslateUtils.getSpareApiKey(context);
        String appecret = TranslateUtils.getSecretApiKey(context);
        // If either key is empty, no request is built and the params go straight to
        // startTranslate.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appecret)) {
            Logger.log(" Youddao translate  appId  null error");
            startTranslate(context, tranParams, tranCallBack);
            return;

        }

        if (tranParams instanceof OcrTranslateParams) {
            OcrTranslateParams ocrParams = (OcrTranslateParams) tranParams;
            translateList(ocrParams, appId, appecret, tranCallBack);
        } else {
            translateText(tranParams, appId, appecret, tranCallBack);
        }
    }

    /**
     * The salt is the time in milliseconds and curtime is the time in seconds; the sign hashes
     * appId, the abbreviated text, salt, curtime and the secret in that order. The target is set
     * only when dstLanguage matches a known language, otherwise it is left unset. The text itself
     * is passed separately to youdaoTranslate.
     */
    public BaseReq buildRequest(String[] needTranstString, String dstLanguage, String appId, String appecret) {
        YoudaoTranslateReq req = new YoudaoTranslateReq();
        String salt = String.valueOf(System.currentTimeMillis());
        String curtime = String.valueOf(System.currentTimeMillis() / 1000);
        req.setAppKey(appId);
        req.setSalt(salt);
        req.setCurtime(curtime);
        String signStr = appId + abbreviateText(needTranstString) + salt + curtime + appecret;
        req.setSign(SignUtils.hash(signStr, null));
        Language dstLang = findLanguage(dstLanguage, false);
        if (dstLang != null) {
            req.setTo(dstLang.getTypeId());
        }
        return req;
    }

    // 签名输入: 超过20个字符时取前10个字符 + 总长度 + 后10个字符
    public static String abbreviateText(String[] text) {
        // The pieces are joined without separators before measuring. For example, the 25 letters
        // "a" to "y" give "abcdefghij25pqrstuvwxy", while a join of exactly 20 characters is
        // returned unchanged.
        if (text == null) {
            return null;
        }

        String joinedText = String.join("", text);
        int length = joinedText.length();

        if (length > 20) {
            String start = joinedText.substring(0, 10);
            String end = joinedText.substring(length - 10, length);
            return start + length + end;
        } else {
            return joinedText;
        }
    }

    /**
     * Each line is sent as its own entry, and the translations are rejoined with newlines and
     * trimmed, so the line structure of the input is kept.
     */
    public void translateText(TranslateParams tranParams, String appId, String appecret, TranslateCallback tranCallBack) {
        //2.构建翻译请求参数
        String[] text = tranParams.getText().split("\n");
        BaseReq param = buildRequest(text, tranParams.getTargetLang(), appId, appecret);
        //3.调用翻译接口
        TranslateClient.getInstance().youdaoTranslate(param, text).observeForever(httpResult -> {
            //4.处理翻译结果
            if (httpResult.getErrorCode() == 0) {
                List<YoudaoTranslateHttpResult.TranslateResult> translateList = httpResult.getTranslateResults();
                StringBuilder stringBuilder = new StringBuilder();
                for (YoudaoTranslateHttpResult.TranslateResult tText : translateList) {
                    stringBuilder.append(tText.getTranslation()).append("\n");
                }
                tranParams.setTranslated(stringBuilder.toString().trim());
                //10.翻译结果回调
                tranCallBack.onSuccess(tranParams, false);
            }else {
                // Records when the service failed before the request falls back to startTranslate.
                PreferenceHelper.getInstance(context).putLong("YOUDAO_TRANSLATE_STATE", System.currentTimeMillis());
                startTranslate(context, tranParams, tranCallBack);
            }
        });

    }

    /**
     * The lock covers only building and sending the request; the observer runs later, outside it.
     */
    public synchronized void translateList(OcrTranslateParams tranParams, String appId, String appecret, TranslateCallback tranCallBack) {
        Logger.log(" Youddao translate   list");
        //加锁
        //2.构建翻译请求参数
        List<OcrResultVO> ocrResultList = tranParams.getOcrResults();
        String[] text = TranslateUtils.toSourceStringArray(ocrResultList);
        BaseReq param = buildRequest(text, tranParams.getTargetLang(), appId, appecret);
        //3.调用翻译接口
        TranslateClient.getInstance().youdaoTranslate(param, text).observeForever(httpResult -> {
            //4.处理翻译结果
            Logger.log(" Youddao translate   list  state ");
            if (httpResult.getErrorCode() == 0) {
                List<YoudaoTranslateHttpResult.TranslateResult> translateList = httpResult.getTranslateResults();
                // Translations are mapped to OCR pieces by index, which is valid only when the
                // counts match; otherwise the whole batch goes to startTranslate.
                if (ocrResultList.size() == translateList.size()) {
                    for (int i = 0; i < ocrResultList.size(); i++) {
                        ocrResultList.get(i).setDestStr(translateList.get(i).getTranslation());
                    }
                    tranCallBack.onSuccess(tranParams, true);
                } else {
                    //翻译结果和原始请求数量不一致
                    startTranslate(context, tranParams, tranCallBack);
                }
            } else {
                PreferenceHelper.getInstance(context).putLong("YOUDAO_TRANSLATE_STATE", System.currentTimeMillis());

                startTranslate(context, tranParams, tranCallBack);
            }
        });
    }
}
