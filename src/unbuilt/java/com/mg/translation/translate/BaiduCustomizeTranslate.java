/*
 * Sends text to the Baidu translate endpoint through TranslateRepository, using an app id and
 * secret that the user stores in preferences as JSON. There are two entry points, one for OCR
 * results and one for plain text. Both reload the credentials with initCustomizeChannel, build a
 * signed request with createBaseReq, and then wait for the result by observing the LiveData that
 * the repository returns. For OCR input, every entry's source text is joined into one
 * newline-separated query. The returned segments are then mapped back onto the same OcrResultVO
 * objects, by position, exact match or substring match, before the listener is told. The supported
 * language list is built on first request and kept in a field.
 */
package com.mg.translation.translate;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.mg.base.AppUtils;
import com.mg.base.GsonUtils;
import com.mg.base.PreferenceHelper;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.BaiduTranslateReq;
import com.mg.translation.http.tranlsate.TranslateRepository;
import com.mg.translation.http.tranlsate.baidu.BaiduTranslateHttpResult;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.base.BaseTranslateControl;
import com.mg.translation.translate.base.TranslateListener;
import com.mg.translation.translate.vo.BaiduCustomizeVO;
import com.mg.translation.translate.vo.TransResultBean;
import com.mg.base.LogManager;
import com.mg.base.MD5Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Holds mutable state: the credentials are replaced on each translate call, and the language list
 * is filled lazily. Callers share one instance's view of both.
 */
public class BaiduCustomizeTranslate extends BaseTranslateControl {

    /**
     * Used both to read preferences and to resolve localized string resources for names and error
     * messages.
     */
    private final Context mContext;
    /**
     * Stays null until initCustomizeChannel finds a non-empty stored JSON string. It is only ever
     * assigned, never cleared, so a later empty preference leaves the previously parsed
     * credentials in place.
     */
    private BaiduCustomizeVO mBaiduCustomizeVO;
    /**
     * Null until getSupportLanguage first runs initLanguage; afterwards the same list instance is
     * returned every time.
     */
    private List<LanguageVO> mDestLanguageList;
    /**
     * Created once in the constructor and reused for every request this instance sends.
     */
    private TranslateRepository mTranslateRepository;

    public BaiduCustomizeTranslate(Context context) {
        this.mContext = context;
        this.mTranslateRepository = new TranslateRepository();
    }

    /**
     * Reads the "BAIDU_CUSTOMIZE_KEY" preference and parses it into BaiduCustomizeVO. A null or
     * empty string skips parsing, so the field keeps whatever it held before, which may still be
     * null.
     */
    public void initCustomizeChannel() {
        String customizeJson = PreferenceHelper.getInstance(mContext).getString("BAIDU_CUSTOMIZE_KEY", null);
        if (!TextUtils.isEmpty(customizeJson)) {
            mBaiduCustomizeVO = GsonUtils.fromJson2(customizeJson, BaiduCustomizeVO.class);
        }
    }

    /**
     * Translates OCR results in place: joins the entries' sources, sends one request, then writes
     * each translation into the matching entry's destStr and hands the same list back through
     * onSuccess. Only the setup runs under the synchronized lock; the observer callback runs
     * later, when the LiveData emits.
     */
    @Override
    public synchronized void translate(Bitmap bitmap,String srcLanguagae,String destLangugae, List<OcrResultVO> list, int x, int y, TranslateListener translateListener) {

        // Despite its name, appId holds the joined source text, one line per OCR entry with a
        // trailing newline each. For example, entries "Hello" and "World" give "Hello\nWorld\n".
        String appId = getSourceText(list);
        // Credentials are re-read on every call, so edits to the stored JSON apply to the next
        // request without recreating this object.
        initCustomizeChannel();
        // Without credentials no request can be signed, so the listener gets code -1 with the
        // localized message and nothing is sent.
        if (mBaiduCustomizeVO == null) {
            translateListener.onFail(-1, mContext.getString(R.string.customize_channel_null));
            return;
        }
        // observeForever registers the callback without a lifecycle owner, so onChanged runs
        // whenever the repository's LiveData emits a value for this request.
        mTranslateRepository.baiduTranslate(createBaseReq(appId, srcLanguagae,destLangugae))
                .observeForever(new Observer<BaiduTranslateHttpResult<List<TransResultBean>>>() {
            @Override
            public void onChanged(BaiduTranslateHttpResult<List<TransResultBean>> baiduTranslateHttpResult) {
                if (translateListener == null) {
                    return;
                }
                // A null emission is reported as code -2 with an empty message at the matching
                // else branch.
                if (baiduTranslateHttpResult != null) {
                    // A non-zero service error code is passed to the listener unchanged, together
                    // with the service's message.
                    if (baiduTranslateHttpResult.getErrorCode() != 0) {
                        translateListener.onFail(baiduTranslateHttpResult.getErrorCode(), baiduTranslateHttpResult.getErrorMsg());
                    } else {
                        if (baiduTranslateHttpResult.getData() != null) {
                            // size is the number of segments the service returned. It is compared
                            // with the number of OCR entries to choose between positional mapping
                            // and the matching strategies below.
                            int size = baiduTranslateHttpResult.getData().size();
                            if (list.size() != size) {//出现解析不对应
                                // temp collects returned segments whose source text matched no OCR
                                // entry exactly; the substring pass below consumes them.
                                List<OcrResultVO> temp = new ArrayList<>();
                                // isChange records whether any OCR entry received a translation,
                                // by exact match or by substring merge. It decides which fallback
                                // runs.
                                boolean isChange = false;
                                //循环匹配不一致的数据
                                int count = 0;
                                // First pass: each returned segment is looked up by its source
                                // text. count adds up the length of every destination string,
                                // whether or not a matching entry is found.
                                for (int i = 0; i < size; i++) {
                                    OcrResultVO ocrResultVO = new OcrResultVO();
                                    String sourceStr = baiduTranslateHttpResult.getData().get(i).getSrc().toString();
                                    ocrResultVO.setSourceStr(sourceStr);
                                    // indexOf compares this probe, which carries only a source
                                    // string, against the list using OcrResultVO.equals. The first
                                    // equal entry wins, so duplicate source lines all resolve to
                                    // the earliest one.
                                    int index = list.indexOf(ocrResultVO);
                                    String destStr = baiduTranslateHttpResult.getData().get(i).getDst().toString();
                                    count = count + (destStr == null ? 0 : destStr.length());
                                    if (index != -1) {
                                        // An exact source match writes the translation straight
                                        // onto the caller's OCR entry, so the list passed in is
                                        // the result.
                                        list.get(index).setDestStr(destStr);
                                        isChange = true;
                                    } else {
                                        // Unmatched segments keep both their source and
                                        // translation so the substring pass can merge them into
                                        // entries that contain them.
                                        ocrResultVO.setDestStr(destStr);
                                        temp.add(ocrResultVO);
                                    }
                                }
                                // Second pass: each entry still without a translation collects, in
                                // temp order, every unmatched segment whose source appears
                                // case-insensitively inside the entry's trimmed source. For
                                // example, entry "Hello world" with leftovers "Hello"->"你好" and
                                // "world"->"世界" ends up as "你好世界", because the trimmed pieces are
                                // appended with no separator.
                                for (OcrResultVO vo : list) {
                                    if (TextUtils.isEmpty(vo.getDestStr())) {
                                        String newStr = vo.getSourceStr().trim();
                                        // Blank sources and an empty temp list are skipped, which
                                        // leaves those entries untouched.
                                        if (!TextUtils.isEmpty(newStr) && temp.size() != 0) {
                                            int s = temp.size();
                                            StringBuffer stringBuffer = new StringBuffer();
                                            for (int i = 0; i < s; i++) {
                                                OcrResultVO vo1 = temp.get(i);
                                                if (!TextUtils.isEmpty(vo1.getDestStr()) && !TextUtils.isEmpty(vo1.getSourceStr())) {
                                                    if (newStr.toLowerCase().contains(vo1.getSourceStr().toLowerCase())) {
                                                        stringBuffer.append(vo1.getDestStr().trim());
                                                        // Blanking a consumed segment's translation makes
                                                        // the isEmpty check skip it for later entries, so
                                                        // each leftover segment is merged into at most one
                                                        // entry.
                                                        vo1.setDestStr("");
                                                        isChange = true;
                                                    }
                                                }
                                            }
                                            // Runs even when nothing matched, so such an entry
                                            // gets an empty string and still counts as
                                            // untranslated to later isEmpty checks.
                                            vo.setDestStr(stringBuffer.toString());
                                        }
                                    }
                                }
                                // Once at least one entry was filled, the whole list is reported,
                                // including any entries that are still empty, with the summed
                                // character count.
                                if (isChange) {
                                    temp.clear();
                                    // The text argument is null for OCR results; the bitmap and
                                    // the x and y offsets are passed through unchanged from the
                                    // caller.
                                    translateListener.onSuccess(list, null, count, bitmap,x,y,false);
                                } else {
                                    // With nothing matched and exactly one segment, the service
                                    // treated the whole joined query as a single block, so the
                                    // code splits it back into lines.
                                    if (size == 1) {
                                        String s = baiduTranslateHttpResult.getData().get(0).getDst().toString();
                                        String ov = baiduTranslateHttpResult.getData().get(0).getSrc().toString();
                                        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s)) {
                                            // source holds the translated lines and origin the
                                            // echoed source lines. String.split drops trailing
                                            // empty strings, so the final newline added by
                                            // getSourceText does not create an extra element.
                                            String source[] = s.split("\n");
                                            String origin[] = ov.split("\n");
                                            // When the translated line count equals the OCR entry
                                            // count, lines are assigned by position. For example,
                                            // entries "A","B","C" sent as "A\nB\nC\n" and returned
                                            // with dst "a\nb\nc" give a, b, c in order.
                                            if (source.length == list.size()) {
                                                for (int k = 0; k < source.length; k++) {
                                                    list.get(k).setDestStr(source[k].trim());
                                                }
                                            } else {
                                                // Otherwise, lines can still be paired only if the
                                                // translated and source line counts agree. Each pair
                                                // then goes through the same exact-match and
                                                // leftover logic as the first pass.
                                                if (source.length == origin.length) {
                                                    // Leftovers from the first pass are discarded so
                                                    // only the per-line pairs built here feed the
                                                    // substring merge.
                                                    temp.clear();
                                                    for (int k = 0; k < origin.length; k++) {
                                                        OcrResultVO ocrResultVO = new OcrResultVO();
                                                        String sourceStr = origin[k].trim();
                                                        if (sourceStr != null && sourceStr.endsWith("\n")) {
                                                            sourceStr = AppUtils.trimTrailingNewline(sourceStr);
                                                        }
                                                        ocrResultVO.setSourceStr(sourceStr);
                                                        String destStr = source[k].trim();
                                                        // count keeps growing from the first pass total,
                                                        // adding the length of each trimmed translated line.
                                                        count = count + (destStr == null ? 0 : destStr.length());
                                                        int index = list.indexOf(ocrResultVO);
                                                        if (index != -1) {
                                                            list.get(index).setDestStr(destStr);
                                                        } else {
                                                            ocrResultVO.setDestStr(destStr);
                                                            temp.add(ocrResultVO);
                                                        }
                                                    }
                                                    // This merge differs from the earlier one: the
                                                    // entry's source is not trimmed, each candidate's
                                                    // source is trimmed, and pieces are joined with a
                                                    // space and trimmed at the end. For example, "Good
                                                    // morning" with "Good"->"Bon" and "morning"->"matin"
                                                    // gives "Bon matin".
                                                    for (OcrResultVO vo : list) {
                                                        if (TextUtils.isEmpty(vo.getDestStr())) {
                                                            String newStr = vo.getSourceStr();
                                                            if (!TextUtils.isEmpty(newStr) && temp.size() != 0) {
                                                                StringBuffer stringBuffer = new StringBuffer();
                                                                for (OcrResultVO vo1 : temp) {
                                                                    if (!TextUtils.isEmpty(vo1.getDestStr()) && !TextUtils.isEmpty(vo1.getSourceStr())) {
                                                                        LogManager.e("===========:" + vo1.getSourceStr().trim().toLowerCase());
                                                                        if (newStr.toLowerCase().contains(vo1.getSourceStr().trim().toLowerCase())) {
                                                                            stringBuffer.append(vo1.getDestStr() + " ");
                                                                            vo1.setDestStr("");
                                                                        }
                                                                    } else {
                                                                        LogManager.e("====null=======:");
                                                                    }
                                                                }
                                                                vo.setDestStr(stringBuffer.toString().trim());
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // When the line counts differ, the mismatch is only
                                                    // logged. The list is left as it was and success is
                                                    // still reported below.
                                                    LogManager.e("=========翻译出现问题=数据不一致=:");
                                                }
                                            }
                                        } else {
                                            LogManager.e("=========翻译出现问题==:");
                                        }
                                    } else {
                                        // With several segments and no matches, each segment goes
                                        // to the first still-untranslated entry whose trimmed
                                        // source contains the segment's source. The break stops
                                        // after one entry, so a segment fills at most one entry.
                                        for (int j = 0; j < size; j++) {
                                            String src = baiduTranslateHttpResult.getData().get(j).getSrc().toString();
                                            // A trailing newline on the echoed source would stop
                                            // the contains check from matching, so it is removed
                                            // first.
                                            if (src != null && src.endsWith("\n")) {
                                                src = AppUtils.trimTrailingNewline(src);
                                            }
                                            String destStr = baiduTranslateHttpResult.getData().get(j).getDst().toString();
                                            count = count + (destStr == null ? 0 : destStr.length());
                                            for (OcrResultVO vo : list) {
                                                if (TextUtils.isEmpty(vo.getDestStr())) {
                                                    if (!TextUtils.isEmpty(vo.getSourceStr())) {
                                                        if (vo.getSourceStr().trim().contains(src)) {
                                                            vo.setDestStr(destStr);
                                                            isChange = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Failing to place any segment is only logged; the branch
                                        // still ends in onSuccess.
                                        if (!isChange) {
                                            LogManager.e("=========翻译出现11111111baidu111111问题==:");
                                        }
                                    }
                                    // This branch always reports success, even when no entry
                                    // received a translation, so callers must tolerate entries
                                    // with empty or null destStr.
                                    temp.clear();
                                    translateListener.onSuccess(list, null, count, bitmap,x,y,false);
                                }
                            } else {//正常的一对一
                                // Counts match, so segment j is paired with OCR entry j by
                                // position and its translation overwrites any destStr already
                                // there. The count is the sum of the destination lengths.
                                int count = 0;
                                for (int j = 0; j < size; j++) {
                                    OcrResultVO ocrResultVO = list.get(j);
                                    String destStr = baiduTranslateHttpResult.getData().get(j).getDst().toString();
                                    count = count + (destStr == null ? 0 : destStr.length());
                                    ocrResultVO.setDestStr(destStr);
                                }
                                translateListener.onSuccess(list, null, count, bitmap,x,y,false);
                            }
                        } else {
                            // A response with no error code but no data is treated as failure code
                            // -2 with an empty message.
                            translateListener.onFail(-2, "");
                        }
                    }
                } else {
                    translateListener.onFail(-2, "");
                }
            }
        });
    }

    /**
     * Translates a plain string. After the same credential check and request, it joins every
     * returned destination string, each followed by "\n". For example, segments "a" and "bc"
     * produce "a\nbc\n", and the reported count is that string's length, 5, newlines included.
     */
    @Override
    public void translate(String str,String srcLanguagae,String destLangugae, TranslateListener translateListener) {
        initCustomizeChannel();
        if (mBaiduCustomizeVO == null) {
            translateListener.onFail(-1, mContext.getString(R.string.customize_channel_null));
            return;
        }
        mTranslateRepository.baiduTranslate(createBaseReq(str, srcLanguagae,destLangugae))
                .observeForever(new Observer<BaiduTranslateHttpResult<List<TransResultBean>>>() {
            @Override
            public void onChanged(BaiduTranslateHttpResult<List<TransResultBean>> baiduTranslateHttpResult) {
                if (translateListener == null) {
                    return;
                }
                if (baiduTranslateHttpResult != null) {
                    if (baiduTranslateHttpResult.getErrorCode() != 0) {
                        translateListener.onFail(baiduTranslateHttpResult.getErrorCode(), baiduTranslateHttpResult.getErrorMsg());
                    } else {
                        if (baiduTranslateHttpResult.getData() != null) {
                            StringBuffer stringBuffer = new StringBuffer();
                            if (baiduTranslateHttpResult.getData() != null) {
                                int size = baiduTranslateHttpResult.getData().size();
                                for (int i = 0; i < size; i++) {
                                    TransResultBean transResultBean = baiduTranslateHttpResult.getData().get(i);
                                    stringBuffer.append(baiduTranslateHttpResult.getData().get(i).getDst() + "\n");
                                }
                            }
                            // No OCR list, bitmap or offsets apply to plain text, so null and zero
                            // values are passed and the joined string carries the result.
                            translateListener.onSuccess(null, stringBuffer.toString(), stringBuffer.length(), null,0,0,false);
                        } else {
                            translateListener.onFail(-2, "");
                        }
                    }
                } else {
                    translateListener.onFail(-2, "");
                }
            }
        });

    }

    /**
     * Builds the signed request. It requires mBaiduCustomizeVO to be non-null, which both
     * translate methods check first. The destination name must resolve through
     * getSelectLanguageVO, because its value is read without a null check. The source falls back
     * to "auto" when its lookup returns null.
     */
    @Override
    public BaseReq createBaseReq(String text,String srcLanguagae,String destLangugae) {
        BaiduTranslateReq newService = new BaiduTranslateReq();
        LanguageVO languageVO = getSelectLanguageVO(destLangugae,false);
        LanguageVO languageVO1 = getSelectLanguageVO(srcLanguagae,false);
        // tl carries the source code sent as from, not the target.
        String tl = "auto";
        if(languageVO1 != null){
            tl = languageVO1.getValue();
        }
        newService.setAppid(mBaiduCustomizeVO.getAppid());
        newService.setFrom(tl);
        newService.setTo(languageVO.getValue());
        // Dividing the current time in milliseconds by 100000 means the salt changes once every
        // 100 seconds. For example, 12,345,678 ms gives 123.
        newService.setSalt((int) (System.currentTimeMillis() / 100000));
        newService.setQ(text);
        // sign = MD5(appid + query + salt + secret)
        String sign = MD5Utils.getMD5Code(mBaiduCustomizeVO.getAppid() + text + newService.getSalt() + mBaiduCustomizeVO.getAppSecret());
        newService.setSign(sign);
        return newService;
    }

    /**
     * Returns a pseudo-random int from 0 up to start minus one for a positive start, and 0 for
     * zero or negative input. A fresh Random is created on each call.
     */
    public static int getNum(int start) {
        Random random = new Random();
        if(start>0){
            return random.nextInt(start);
        }
        return 0;
    }

    /**
     * Every entry's source is appended with "\n", including the last one, so the line order
     * matches the list order that the mapping logic relies on. An empty list yields an empty
     * string, and a null source is appended as the text "null" by string concatenation.
     */
    private String getSourceText(List<OcrResultVO> list) {
        StringBuffer stringBuffer = new StringBuffer();
        for (OcrResultVO vo : list) {
            stringBuffer.append(vo.getSourceStr() + "\n");
        }
        LogManager.e("数据的哈:" + stringBuffer.toString());
        return stringBuffer.toString();
    }

    /**
     * The list is built on first call and the same instance is returned afterwards, so changes
     * callers make to it persist for this object.
     */
    @Override
    public List<LanguageVO> getSupportLanguage() {
        if(mDestLanguageList == null){
            initLanguage();
        }
       return mDestLanguageList;
    }

    @Override
    public String getTranslateTypeName() {
        // The display name comes from a string resource, so it follows the device locale.
        return mContext.getString(R.string.tranlsate_type_baidu);
    }

    @Override
    public int getTranslateType() {
        // Returns the fixed channel identifier 7, the value the base control uses to tell this
        // translator apart from others.
        return 7;
    }

    /**
     * Each entry pairs an English name, a localized string resource and a short code string. The
     * first 25 entries use the three-argument constructor, and every entry after them passes true
     * as a fourth argument.
     */
    private void initLanguage(){
        mDestLanguageList = new ArrayList<>();
        mDestLanguageList.add(new LanguageVO("Chinese", R.string.language_Chinese, "zh"));
        mDestLanguageList.add(new LanguageVO("English", R.string.language_English, "en"));
        mDestLanguageList.add(new LanguageVO("Japanese", R.string.language_Japanese, "jp"));
        mDestLanguageList.add(new LanguageVO("French", R.string.language_French, "fra"));
        mDestLanguageList.add(new LanguageVO("Spanish", R.string.language_Spanish, "spa"));
        mDestLanguageList.add(new LanguageVO("Korean", R.string.language_Korean, "kor"));
        mDestLanguageList.add(new LanguageVO("Russian", R.string.language_Russian, "ru"));
        mDestLanguageList.add(new LanguageVO("Thai", R.string.language_Thai, "th"));
        mDestLanguageList.add(new LanguageVO("Portuguese",R.string.language_Portuguese,  "pt"));
        mDestLanguageList.add(new LanguageVO("Italian", R.string.language_Italian, "it"));
        mDestLanguageList.add(new LanguageVO("German",R.string.language_German,  "de"));
        mDestLanguageList.add(new LanguageVO("Greek", R.string.language_Greek, "el"));
        mDestLanguageList.add(new LanguageVO("Dutch",R.string.language_Dutch,  "nl"));
        mDestLanguageList.add(new LanguageVO("Polish",R.string.language_Polish,  "pl"));
        mDestLanguageList.add(new LanguageVO("Arabic",R.string.language_Arabic,  "ara"));
        mDestLanguageList.add(new LanguageVO("Bulgaria",R.string.language_Bulgaria,  "bul"));
        mDestLanguageList.add(new LanguageVO("Estonian",R.string.language_Estonian,  "est"));
        mDestLanguageList.add(new LanguageVO("Danish",R.string.language_Danish,  "dan"));
        mDestLanguageList.add(new LanguageVO("Finnish",R.string.language_Finnish,  "fin"));
        mDestLanguageList.add(new LanguageVO("Czech",R.string.language_Czech,  "cs"));
        mDestLanguageList.add(new LanguageVO("Romanian",R.string.language_Romanian,  "rom"));
        mDestLanguageList.add(new LanguageVO("Slovenian",R.string.language_Slovenian,  "slo"));
        mDestLanguageList.add(new LanguageVO("Swedish",R.string.language_Swedish,  "swe"));
        mDestLanguageList.add(new LanguageVO("Hungarian",R.string.language_Hungarian,  "hu"));
        mDestLanguageList.add(new LanguageVO("Vietnamese",R.string.language_Vietnamese,  "vie"));
        // From here to the end of the list, every entry is built with the extra true flag.
        mDestLanguageList.add(new LanguageVO("Albanian",R.string.language_Albanian,  "alb", true));
        mDestLanguageList.add(new LanguageVO("Aragorn",R.string.language_Aragorn,  "arg", true));
        mDestLanguageList.add(new LanguageVO("Aymara",R.string.language_Aymara,  "aym", true));
        mDestLanguageList.add(new LanguageVO("Ossetian",R.string.language_Ossetian,  "oss", true));
        mDestLanguageList.add(new LanguageVO("Oriya",R.string.language_Oriya,  "ori", true));
        mDestLanguageList.add(new LanguageVO("irish",R.string.language_Irish,  "gle", true));
        mDestLanguageList.add(new LanguageVO("Algerian_Arabic",R.string.language_Algerian_Arabic,  "arq", true));
        mDestLanguageList.add(new LanguageVO("Amharic",R.string.language_Amharic,  "amh", true));
        mDestLanguageList.add(new LanguageVO("Azerbaijani",R.string.language_Azerbaijani,  "aze", true));
        mDestLanguageList.add(new LanguageVO("Oromo",R.string.language_Oromo,  "orm", true));
        mDestLanguageList.add(new LanguageVO("Persian",R.string.language_Persian,  "per", true));
        mDestLanguageList.add(new LanguageVO("Occitan",R.string.language_Occitan,  "oci", true));
        mDestLanguageList.add(new LanguageVO("Akan",R.string.language_Akan,  "aka", true));
        mDestLanguageList.add(new LanguageVO("Assamese",R.string.language_Assamese,  "asm", true));
        mDestLanguageList.add(new LanguageVO("Bashkir",R.string.language_Bashkir,  "bak", true));
        mDestLanguageList.add(new LanguageVO("Belarusian",R.string.language_Belarusian,  "bel", true));
        mDestLanguageList.add(new LanguageVO("Bumba",R.string.language_Bumba,  "bem", true));
        mDestLanguageList.add(new LanguageVO("Baluchi",R.string.language_Baluchi,  "bal", true));
        mDestLanguageList.add(new LanguageVO("Bhojpur",R.string.language_Bhojpur,  "bho", true));
        mDestLanguageList.add(new LanguageVO("Berber",R.string.language_Berber,  "ber", true));
        mDestLanguageList.add(new LanguageVO("Northern Sami",R.string.language_Northern_Sami,  "sme", true));
        mDestLanguageList.add(new LanguageVO("Biling",R.string.language_Biling,  "bli", true));
        mDestLanguageList.add(new LanguageVO("Icelandic",R.string.language_Icelandic,  "ice", true));
        mDestLanguageList.add(new LanguageVO("Breton",R.string.language_Breton,  "bre", true));
        mDestLanguageList.add(new LanguageVO("Pampanga",R.string.language_Pampanga,  "pam", true));
        mDestLanguageList.add(new LanguageVO("Northern Sotho",R.string.language_Northern_Sotho,  "ped", true));
        mDestLanguageList.add(new LanguageVO("Bislama",R.string.language_Bislama,  "bis", true));
        mDestLanguageList.add(new LanguageVO("Bosnian",R.string.language_Bosnian,  "bos", true));
        mDestLanguageList.add(new LanguageVO("Chuvash",R.string.language_Chuvash,  "chv", true));
        mDestLanguageList.add(new LanguageVO("Tsunga",R.string.language_Tsunga,  "tso", true));
        mDestLanguageList.add(new LanguageVO("Shan",R.string.language_Shan,  "sha", true));
        mDestLanguageList.add(new LanguageVO("Low German",R.string.language_Low_German,  "log", true));
        mDestLanguageList.add(new LanguageVO("Teton",R.string.language_Teton,  "tet", true));
        mDestLanguageList.add(new LanguageVO("Tatar",R.string.language_Tatar,  "tat", true));
        mDestLanguageList.add(new LanguageVO("Dhivehi",R.string.language_Dhivehi,  "div", true));
        mDestLanguageList.add(new LanguageVO("Sanskrit",R.string.language_Sanskrit,  "san", true));
        mDestLanguageList.add(new LanguageVO("Faroese",R.string.language_Faroese,  "fao", true));
        mDestLanguageList.add(new LanguageVO("Filipino",R.string.language_Filipino,  "fil", true));
        mDestLanguageList.add(new LanguageVO("Friuli",R.string.language_Friuli,  "fri", true));
        mDestLanguageList.add(new LanguageVO("Fulani",R.string.language_Fulani,  "ful", true));
        mDestLanguageList.add(new LanguageVO("Gaelic",R.string.language_Gaelic,  "gla", true));
        mDestLanguageList.add(new LanguageVO("Khmer",R.string.language_Khmer,  "hkm", true));
        mDestLanguageList.add(new LanguageVO("Gujarati",R.string.language_Gujarati,  "guj", true));
        mDestLanguageList.add(new LanguageVO("Guarani",R.string.language_Guarani,  "grn", true));
        mDestLanguageList.add(new LanguageVO("Congo",R.string.language_Congo,  "kon", true));
        mDestLanguageList.add(new LanguageVO("Greenlandic",R.string.language_Greenlandic,  "kal", true));
        mDestLanguageList.add(new LanguageVO("Ancient Greek",R.string.language_Ancient_Greek,  "gra", true));
        mDestLanguageList.add(new LanguageVO("Highland Sorbian",R.string.language_Highland_Sorbian,  "ups", true));
        mDestLanguageList.add(new LanguageVO("Georgian",R.string.language_Georgian,  "geo", true));
        mDestLanguageList.add(new LanguageVO("Hakachin",R.string.language_Hakachin,  "hak", true));
        mDestLanguageList.add(new LanguageVO("Hausa",R.string.language_Hausa,  "hau", true));
        mDestLanguageList.add(new LanguageVO("Montenegrin",R.string.language_Montenegrin,  "mot", true));
        mDestLanguageList.add(new LanguageVO("Hupa",R.string.language_Hupa,  "hup", true));
        mDestLanguageList.add(new LanguageVO("Haitian",R.string.language_Haitian,  "ht", true));
        mDestLanguageList.add(new LanguageVO("Kyrgyz",R.string.language_Kyrgyz,  "kir", true));
        mDestLanguageList.add(new LanguageVO("Catalan",R.string.language_Catalan,  "cat", true));
        mDestLanguageList.add(new LanguageVO("Galician",R.string.language_Galician,  "glg", true));
        mDestLanguageList.add(new LanguageVO("Kabyle",R.string.language_Kabyle,  "kab", true));
        mDestLanguageList.add(new LanguageVO("Kashubian",R.string.language_Kashubian,  "kah", true));
        mDestLanguageList.add(new LanguageVO("Corsican",R.string.language_Corsican,  "cos", true));
        mDestLanguageList.add(new LanguageVO("Klingon",R.string.language_Klingon,  "kli", true));
        mDestLanguageList.add(new LanguageVO("Kashmiri",R.string.language_Kashmiri,  "kas", true));
        mDestLanguageList.add(new LanguageVO("Kannada",R.string.language_Kannada,  "kan", true));
        mDestLanguageList.add(new LanguageVO("Cornish",R.string.language_Cornish,  "cor", true));
        mDestLanguageList.add(new LanguageVO("Creek",R.string.language_Creek,  "cre", true));
        mDestLanguageList.add(new LanguageVO("Croatian",R.string.language_Croatian,  "hrv", true));
        mDestLanguageList.add(new LanguageVO("Konkani",R.string.language_Konkani,  "kok", true));
        mDestLanguageList.add(new LanguageVO("Kanuri",R.string.language_Kanuri,  "kau", true));
        mDestLanguageList.add(new LanguageVO("Xhosa",R.string.language_Xhosa,  "xho", true));
        mDestLanguageList.add(new LanguageVO("Quechua",R.string.language_Quechua,  "que", true));
        mDestLanguageList.add(new LanguageVO("Latin",R.string.language_Latin,  "lat", true));
        mDestLanguageList.add(new LanguageVO("Latjalai",R.string.language_Latjalai,  "lag", true));
        mDestLanguageList.add(new LanguageVO("Lingala",R.string.language_Lingala,  "lin", true));
        mDestLanguageList.add(new LanguageVO("Rusynian",R.string.language_Rusynian,  "ruy", true));
        mDestLanguageList.add(new LanguageVO("Romansh",R.string.language_Romansh,  "roh", true));
        mDestLanguageList.add(new LanguageVO("Lao",R.string.language_Lao,  "lao", true));
        mDestLanguageList.add(new LanguageVO("Latvian",R.string.language_Latvian,  "lav", true));
        mDestLanguageList.add(new LanguageVO("Luganda",R.string.language_Luganda,  "lug", true));
        mDestLanguageList.add(new LanguageVO("Kinyarwanda",R.string.language_Kinyarwanda,  "kin", true));
        // Romani is stored with code "ro" here, which is separate from Romanian's "rom" earlier in
        // the list.
        mDestLanguageList.add(new LanguageVO("Romani",R.string.language_Romani,  "ro", true));
        mDestLanguageList.add(new LanguageVO("Limburgish",R.string.language_Limburgish,  "lim", true));
        mDestLanguageList.add(new LanguageVO("Luxembourgish",R.string.language_Luxembourgish,  "ltz", true));
        mDestLanguageList.add(new LanguageVO("Lithuanian",R.string.language_Lithuanian,  "lit", true));
        mDestLanguageList.add(new LanguageVO("Logical language",R.string.language_Logical_language,  "loj", true));
        mDestLanguageList.add(new LanguageVO("Marathi",R.string.language_Marathi,  "mar", true));
        mDestLanguageList.add(new LanguageVO("Macedonian",R.string.language_Macedonian,  "mac", true));
        mDestLanguageList.add(new LanguageVO("Manks",R.string.language_Manks,  "glv", true));
        mDestLanguageList.add(new LanguageVO("Bengali",R.string.language_Bengali,  "ben", true));
        mDestLanguageList.add(new LanguageVO("Norwegian",R.string.language_Norwegian,  "nor", true));
        mDestLanguageList.add(new LanguageVO("Pashto",R.string.language_Pashto,  "pus", true));
        mDestLanguageList.add(new LanguageVO("Malay",R.string.language_Malay,  "may", true));
        mDestLanguageList.add(new LanguageVO("Malagasy",R.string.language_Malagasy,  "mg", true));
        mDestLanguageList.add(new LanguageVO("Marshallese",R.string.language_Marshallese,  "mah", true));
        mDestLanguageList.add(new LanguageVO("Mauritian Creole",R.string.language_Mauritian_Creole,  "mau", true));
        mDestLanguageList.add(new LanguageVO("Maltese",R.string.language_Maltese,  "mlt", true));
        mDestLanguageList.add(new LanguageVO("Burmese",R.string.language_Burmese,  "bur", true));
        mDestLanguageList.add(new LanguageVO("Malayalam",R.string.language_Malayalam,  "mal", true));
        mDestLanguageList.add(new LanguageVO("Maitili",R.string.language_Maitili,  "mai", true));
        mDestLanguageList.add(new LanguageVO("Maori",R.string.language_Maori,  "mao", true));
        mDestLanguageList.add(new LanguageVO("Neapolitan",R.string.language_Neapolitan,  "nea", true));
        mDestLanguageList.add(new LanguageVO("South Sotho",R.string.language_South_Sotho,  "sot", true));
        mDestLanguageList.add(new LanguageVO("Punjabi",R.string.language_Punjabi,  "pan", true));
        mDestLanguageList.add(new LanguageVO("South Ndebele",R.string.language_Kashubian,  "nbl", true));
        mDestLanguageList.add(new LanguageVO("Nepali",R.string.language_Nepali,  "nep", true));
        mDestLanguageList.add(new LanguageVO("Papiamento",R.string.language_Papiamento,  "pap", true));
        mDestLanguageList.add(new LanguageVO("Chichewa",R.string.language_Chichewa,  "nya", true));
        mDestLanguageList.add(new LanguageVO("Twi",R.string.language_Twi,  "twi", true));
        mDestLanguageList.add(new LanguageVO("Cherokee",R.string.language_Cherokee,  "chr", true));
        mDestLanguageList.add(new LanguageVO("Sardinian",R.string.language_Sardinian,  "srd", true));
        mDestLanguageList.add(new LanguageVO("Serbian",R.string.language_Serbian,  "srp", true));
        mDestLanguageList.add(new LanguageVO("Somali",R.string.language_Somali,  "som", true));
        mDestLanguageList.add(new LanguageVO("Samoan",R.string.language_Samoan,  "sm", true));
        mDestLanguageList.add(new LanguageVO("Songhai",R.string.language_Songhai,  "sol", true));
        mDestLanguageList.add(new LanguageVO("Swahili",R.string.language_Swahili,  "swa", true));
        mDestLanguageList.add(new LanguageVO("Turkish",R.string.language_Turkish,  "tr", true));
        mDestLanguageList.add(new LanguageVO("Tagalog",R.string.language_Tagalog,  "tgl", true));
        mDestLanguageList.add(new LanguageVO("Telugu",R.string.language_Telugu,  "tel", true));
        mDestLanguageList.add(new LanguageVO("Tamil",R.string.language_Tamil,  "tam", true));
        mDestLanguageList.add(new LanguageVO("Tunisian Arabic",R.string.language_Tunisian_Arabic,  "tua", true));
        mDestLanguageList.add(new LanguageVO("Sinhala",R.string.language_Sinhala,  "sin", true));
        mDestLanguageList.add(new LanguageVO("Slovak",R.string.language_Slovak,  "sk", true));
        mDestLanguageList.add(new LanguageVO("Tajik",R.string.language_Tajik,  "tgk", true));
        mDestLanguageList.add(new LanguageVO("Tigrinya",R.string.language_Tigrinya,  "tir", true));
        mDestLanguageList.add(new LanguageVO("Turkmen",R.string.language_Turkmen,  "tuk", true));
        mDestLanguageList.add(new LanguageVO("Ukrainian",R.string.language_Ukrainian,  "ukr", true));
        mDestLanguageList.add(new LanguageVO("Venda",R.string.language_Venda,  "ven", true));
        mDestLanguageList.add(new LanguageVO("Walloon",R.string.language_Walloon,  "wln", true));
        mDestLanguageList.add(new LanguageVO("Wolof",R.string.language_Wolof,  "wol", true));
        mDestLanguageList.add(new LanguageVO("Hebrew",R.string.language_Hebrew,  "heb", true));
        mDestLanguageList.add(new LanguageVO("West Frisian",R.string.language_West_Frisian,  "fry", true));
        mDestLanguageList.add(new LanguageVO("Lower Sorbian",R.string.language_Lower_Sorbian,  "los", true));
        mDestLanguageList.add(new LanguageVO("Cebuano",R.string.language_Cebuano,  "ceb", true));
        mDestLanguageList.add(new LanguageVO("Welsh",R.string.language_Welsh,  "wel", true));
        mDestLanguageList.add(new LanguageVO("Urdu",R.string.language_Urdu,  "urd", true));
        mDestLanguageList.add(new LanguageVO("Silesian",R.string.language_Silesian,  "sil", true));
        mDestLanguageList.add(new LanguageVO("Hawaiian",R.string.language_Hawaiian,  "haw", true));
        mDestLanguageList.add(new LanguageVO("Sindhi",R.string.language_Sindhi,  "snd", true));
        mDestLanguageList.add(new LanguageVO("Syriac",R.string.language_Syriac,  "syr", true));
        mDestLanguageList.add(new LanguageVO("Hiliganun",R.string.language_Hiliganun,  "hil", true));
        mDestLanguageList.add(new LanguageVO("Shona",R.string.language_Shona,  "sna", true));
        mDestLanguageList.add(new LanguageVO("Sundanese",R.string.language_Sundanese,  "sun", true));
        mDestLanguageList.add(new LanguageVO("Inter",R.string.language_Inter,  "ina", true));
        mDestLanguageList.add(new LanguageVO("Igbo",R.string.language_Igbo,  "ibo", true));
        mDestLanguageList.add(new LanguageVO("Armenian",R.string.language_Armenian,  "arm", true));
        mDestLanguageList.add(new LanguageVO("Iranian",R.string.language_Iranian,  "ir", true));
        mDestLanguageList.add(new LanguageVO("Hindi",R.string.language_Hindi,  "hi", true));
        mDestLanguageList.add(new LanguageVO("Aceh",R.string.language_Aceh,  "ach", true));
        mDestLanguageList.add(new LanguageVO("Ido",R.string.language_Ido,  "ido", true));
        mDestLanguageList.add(new LanguageVO("Inuktitut",R.string.language_Inuktitut,  "iku", true));
        mDestLanguageList.add(new LanguageVO("Indonesian",R.string.language_Indonesian,  "id", true));
        mDestLanguageList.add(new LanguageVO("Yiddish",R.string.language_Yiddish,  "yid", true));
        mDestLanguageList.add(new LanguageVO("Ingush",R.string.language_Ingush,  "ing", true));
        mDestLanguageList.add(new LanguageVO("Yoruba",R.string.language_Yoruba,  "yor", true));
        mDestLanguageList.add(new LanguageVO("Zulu",R.string.language_Zulu,  "zul", true));
        mDestLanguageList.add(new LanguageVO("Zazaqi",R.string.language_Zazaqi,  "zaz", true));
        mDestLanguageList.add(new LanguageVO("Javanese",R.string.language_Javanese,  "jav", true));
        // Traditional Chinese has its own code "cht", distinct from the "zh" entry at the top of
        // the list.
        mDestLanguageList.add(new LanguageVO("Traditional_Chinese",R.string.language_Traditional_Chinese,  "cht", true));
    }
}
