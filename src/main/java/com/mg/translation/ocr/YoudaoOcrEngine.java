/*
 * Recognizes text in a bitmap through a remote OCR request and turns the response regions into
 * OcrResultVO entries for an OcrCallback. recognize first checks that the source language maps to
 * this engine and that both API keys exist, and otherwise hands off to recognizeWithFallback. It
 * then waits for an asynchronous base64 encoding of the bitmap, and requestOcr builds a signed
 * request whose response reaches onOcrResult. onOcrResult either merges neighbouring vertical
 * regions (comic mode), emits one entry per region (paragraph mode), or emits one entry per line.
 * All three paths fill the single shared ocrResults list, and any error code or parsing exception
 * ends in the fallback engine instead.
 */
package com.mg.translation.ocr;

import app.language.Language;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import com.mg.base.AppUtils;
import com.mg.base.Logger;
import com.mg.base.SignUtils;
import com.mg.translation.R;
import com.mg.translation.http.req.YoudaoOcrReq;
import com.mg.translation.http.result.YoudaoOcrResult;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.RegionComparator;
import com.mg.translation.utils.TranslateUtils;

import translation.ocr.BaiduOcrRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description: 有道ocr引擎
 */
public class YoudaoOcrEngine extends BaseOcrEngine {
    /**
     * Needed after construction for the mode settings read through AppUtils, the API keys, the
     * engine name resource and the fallback call.
     */
    private final Context context;
    /**
     * One list reused by every recognition: it is cleared at the start of each successful response
     * and the same instance is handed to the callback, so a caller keeping it sees its contents
     * replaced by the next result.
     */
    private List<OcrResultVO> ocrResults;
    /**
     * Built lazily by getLanguages; stays null until the first call.
     */
    private List<Language> languages;

    public YoudaoOcrEngine(Context context) {
        this.context = context;
        // Created here so onOcrResult normally finds a list ready to clear and refill.
        ocrResults = new ArrayList<>();
    }

    @Override
    public List<Language> getLanguages() {
        // The list is built once on the first call and the same instance is returned on every
        // later call.
        if (languages == null) initLanguages();
        return languages;
    }

    /**
     * Each entry pairs a display name and string resource with the code this engine associates
     * with that language; recognize looks the source language up among these before sending
     * anything.
     */
    private void initLanguages() {
        languages = new ArrayList<>();
        // The 9 passed here is the same value getOcrType returns, which is the engine type
        // recognize accepts besides -1.
        languages.add(new Language("Auto", R.string.language_Auto_Identify, "auto", 9,true));
        languages.add(new Language("Albanian", R.string.language_Albanian, "sq"));
        languages.add(new Language("Azerbaijani", R.string.language_Azerbaijani, "az"));
        languages.add(new Language("Basque ", R.string.language_Basque, "eu"));
        languages.add(new Language("Belarusian", R.string.language_Belarusian, "be"));
        languages.add(new Language("Bosnian", R.string.language_Bosnian, "bs"));
        languages.add(new Language("Bulgaria", R.string.language_Bulgaria, "bg"));
        languages.add(new Language("Catalan", R.string.language_Catalan, "ca"));
        languages.add(new Language("Cebuano", R.string.language_Cebuano, "ceb"));
        languages.add(new Language("Chichewa", R.string.language_Chichewa, "ny"));
        languages.add(new Language("Chinese", R.string.language_Chinese, "zh-CHS"));
        languages.add(new Language("Traditional_Chinese", R.string.language_Traditional_Chinese, "zh-CHT"));
        languages.add(new Language("Corsican", R.string.language_Corsican, "co"));
        languages.add(new Language("Croatian", R.string.language_Croatian, "hr"));
        languages.add(new Language("Czech", R.string.language_Czech, "cs"));
        languages.add(new Language("Danish", R.string.language_Danish, "da"));
        languages.add(new Language("Dutch", R.string.language_Dutch, "nl"));
        languages.add(new Language("English", R.string.language_English, "en"));
        languages.add(new Language("Esperanto ", R.string.language_Esperanto, "eo"));
        languages.add(new Language("Estonian", R.string.language_Estonian, "et"));
        languages.add(new Language("Finnish", R.string.language_Finnish, "fi"));
        languages.add(new Language("French", R.string.language_French, "fr"));
        languages.add(new Language("Scottish_Gaelic", R.string.language_Scottish_Gaelic, "gd"));
        languages.add(new Language("Galician", R.string.language_Galician, "gl"));
        languages.add(new Language("German", R.string.language_German, "de"));
        languages.add(new Language("Haitian", R.string.language_Haitian, "ht"));
        languages.add(new Language("Hausa", R.string.language_Hausa, "ha"));
        languages.add(new Language("Hawaiian", R.string.language_Hawaiian, "haw"));
        languages.add(new Language("Hindi", R.string.language_Hindi, "hi"));
        languages.add(new Language("Hungarian", R.string.language_Hungarian, "hu"));
        languages.add(new Language("Icelandic", R.string.language_Icelandic, "is"));
        languages.add(new Language("Igbo", R.string.language_Igbo, "ig"));
        languages.add(new Language("Indonesian", R.string.language_Indonesian, "id"));
        languages.add(new Language("irish", R.string.language_Irish, "ga"));
        languages.add(new Language("Italian", R.string.language_Italian, "it"));
        languages.add(new Language("Japanese", R.string.language_Japanese, "ja"));
        languages.add(new Language("Javanese", R.string.language_Javanese, "jw"));
        languages.add(new Language("Korean", R.string.language_Korean, "ko"));
        languages.add(new Language("Kurdish", R.string.language_Kurdish, "ku"));
        languages.add(new Language("Latin", R.string.language_Latin, "la"));
        languages.add(new Language("Latvian", R.string.language_Latvian, "lv"));
        languages.add(new Language("Lithuanian", R.string.language_Lithuanian, "lt"));
        languages.add(new Language("Luxembourgish", R.string.language_Luxembourgish, "lb"));
        languages.add(new Language("Macedonian", R.string.language_Macedonian, "mk"));
        languages.add(new Language("Malay", R.string.language_Malay, "ms"));
        languages.add(new Language("Maltese", R.string.language_Maltese, "mt"));
        languages.add(new Language("Maori", R.string.language_Maori, "mi"));
        languages.add(new Language("Marathi", R.string.language_Marathi, "mr"));
        languages.add(new Language("Mongolian ", R.string.language_Mongolian, "mn"));
        languages.add(new Language("Nepali", R.string.language_Nepali, "ne"));
        languages.add(new Language("Norwegian", R.string.language_Norwegian, "no"));
        languages.add(new Language("Polish", R.string.language_Polish, "pl"));
        languages.add(new Language("Portuguese", R.string.language_Portuguese, "pt"));
        languages.add(new Language("Romanian", R.string.language_Romanian, "ro"));
        languages.add(new Language("Russian", R.string.language_Russian, "ru",true));
        languages.add(new Language("Samoan", R.string.language_Samoan, "sm"));
        languages.add(new Language("Serbian", R.string.language_Serbian, "sr-Latn"));
        languages.add(new Language("Shona", R.string.language_Shona, "sn"));
        languages.add(new Language("Slovak", R.string.language_Slovak, "sk"));
        languages.add(new Language("Slovenian", R.string.language_Slovenian, "sl"));
        languages.add(new Language("Somali", R.string.language_Somali, "so"));
        languages.add(new Language("Spanish", R.string.language_Spanish, "es"));
        languages.add(new Language("Sundanese", R.string.language_Sundanese, "su"));
        languages.add(new Language("Swahili", R.string.language_Swahili, "sw"));
        languages.add(new Language("Swedish", R.string.language_Swedish, "sv"));
        languages.add(new Language("Filipino", R.string.language_Filipino, "tl"));
        languages.add(new Language("Tajik", R.string.language_Tajik, "tg"));
        languages.add(new Language("Turkish", R.string.language_Turkish, "tr"));
        languages.add(new Language("Ukrainian", R.string.language_Ukrainian, "uk"));
        languages.add(new Language("Uzbek ", R.string.language_Uzbek, "uz"));
        languages.add(new Language("Vietnamese", R.string.language_Vietnamese, "vi"));
        languages.add(new Language("Welsh", R.string.language_Welsh, "cy"));
        languages.add(new Language("Frisian", R.string.language_Frisian, "fy"));
        languages.add(new Language("Yoruba", R.string.language_Yoruba, "yo"));
        languages.add(new Language("Zulu", R.string.language_Zulu, "zu"));
        languages.add(new Language("Hmong", R.string.language_Hmong, "hmn"));
        languages.add(new Language("Xhosa", R.string.language_Xhosa, "xh"));

        // Entries from here down pass true as an extra constructor argument, the same form Russian
        // uses above; some codes listed earlier appear again in this group.
        languages.add(new Language("Afrikaans", R.string.language_Afrikaans, "af", true));
        languages.add(new Language("Arabic", R.string.language_Arabic, "ar", true));
        languages.add(new Language("Bulgaria", R.string.language_Bulgaria, "bg", true));
        languages.add(new Language("Bengali", R.string.language_Bengali, "bn",true));
        languages.add(new Language("Bosnian", R.string.language_Bosnian, "bs", true));
        languages.add(new Language("Greek", R.string.language_Greek, "el", true));
        languages.add(new Language("Gujarati", R.string.language_Gujarati, "gu",true));
        languages.add(new Language("Hebrew", R.string.language_Hebrew, "he",true));
        languages.add(new Language("Krio", R.string.language_Krio, "ht",true));
        languages.add(new Language("Georgian", R.string.language_Georgian, "ka",true));
        languages.add(new Language("Khmer", R.string.language_Khmer, "km",true));
        languages.add(new Language("Kannada", R.string.language_Kannada, "kn", true));
        languages.add(new Language("Kyrgyz", R.string.language_Kyrgyz, "ky", true));
        languages.add(new Language("Malayalam", R.string.language_Malayalam, "ml",true));
        languages.add(new Language("Burmese", R.string.language_Burmese, "my", true));
        languages.add(new Language("Punjabi", R.string.language_Punjabi, "pa", true));
        languages.add(new Language("Pashto", R.string.language_Pashto, "ps", true));
        languages.add(new Language("Kinyarwanda", R.string.language_Kinyarwanda, "rw", true));
        languages.add(new Language("Telugu", R.string.language_Telugu, "te", true));
        languages.add(new Language("Thai", R.string.language_Thai, "th",true));
        languages.add(new Language("Turkmen", R.string.language_Turkmen, "tk",true));
        languages.add(new Language("Urdu", R.string.language_Urdu, "ur",true));
        languages.add(new Language("Yiddish", R.string.language_Yiddish, "yi", true));

    }

    /**
     * Receives the parsed response for one request and reports either the built entries or a
     * fallback recognition through the same callback, so the caller gets a single answer per path
     * taken.
     */
    private void onOcrResult(Bitmap bitmap,final String from,final String to ,final int imageWidth, final int imageHeight, final OcrCallback callback, final YoudaoOcrResult result) {
        // A non-zero error code skips all parsing and leaves ocrResults as it was from the
        // previous call.
        if (result.getErrorCode() != 0) {
            //识别失败，使用备用引擎识别
            recognizeWithFallback(context, bitmap,from,to,imageWidth,imageHeight,callback);
        } else {
            // The nested result holds the detected regions; each region carries a dir flag, a
            // bounding box string and its lines.
            YoudaoOcrResult.Result youdaoOcrResult = result.getResult();
            // The constructor already creates the list, so this only guards the case where it has
            // been set to null.
            if (ocrResults == null) {
                ocrResults = new ArrayList<>();
            }
            // Clearing before filling keeps entries from an earlier recognition out of this
            // result.
            ocrResults.clear();
            // A response with no regions is still a success: the callback gets an empty list and
            // null text rather than an empty string.
            if (youdaoOcrResult == null || youdaoOcrResult.getRegions() == null || youdaoOcrResult.getRegions().size() == 0) {
                callback.onResult(ocrResults, null,bitmap, true,imageWidth,imageHeight,false);
                return;
            }
            // Decides how pieces are joined everywhere below: CJK or Thai text is concatenated
            // directly, other text gets a space between pieces.
            boolean isCjkLanguage = TranslateUtils.isCjkOrThaiLanguage(from);
            // When this setting is on, every recognized string is lowercased before it is stored.
            boolean isLittle = AppUtils.isOcrXiaoxieLineMode(context);

            List<YoudaoOcrResult.Region> regions = youdaoOcrResult.getRegions();
            try {
                if (AppUtils.isOcrComicMode(context)) {
                    //漫画模式
                    List<YoudaoOcrResult.Region> sortedRegions = new ArrayList<>(regions);

                    // Sorts a copy so the response list itself keeps its order; the merge loop
                    // below only looks at regions after the current one in this sorted order.
                    Collections.sort(sortedRegions, new RegionComparator());
                    // Collects regions already absorbed into an earlier vertical entry, so they
                    // are not emitted again when the outer loop reaches them.
                    List<YoudaoOcrResult.Region> mList = new ArrayList<>();

                    int regionSize = sortedRegions.size();
                    for (int j = 0; j < regionSize; j++) {
                        YoudaoOcrResult.Region region = sortedRegions.get(j);
                        boolean verticalState = "v".equals(region.getDir());

                        // A null result means the region's whole text is a single special
                        // character, so the region is dropped.
                        OcrResultVO bean = regionToVO(region, isCjkLanguage,true,verticalState,isLittle);
                        if (bean!=null) {
                            Rect textRect = new Rect();
                            // The box string is split on commas and read by index: 0 as left, 1 as
                            // top, 2 as right, 7 as bottom; for "10,20,110,20,110,80,10,80" that
                            // gives the rect (10, 20, 110, 80). Too few fields or a non-number
                            // throws, and the catch below falls back to another engine.
                            String boundingBox = region.getBoundingBox();
                            String[] split = boundingBox.split(",");
                            int left = Integer.parseInt(split[0]);
                            int right = Integer.parseInt(split[2]);
                            int top = Integer.parseInt(split[1]);
                            int bottom = Integer.parseInt(split[7]);
                            textRect.set(left, top, right,bottom);
                            bean.setRect(textRect);
                            bean.setOcrFlag(getOcrType());
                            int width = textRect.width();
                            int height = textRect.height();

                            List<YoudaoOcrResult.Line> lines = region.getLines();
                            // Starts as this region's line count and grows as neighbours are
                            // merged in, ending as the line count of the merged entry.
                            int lineCount = lines.size();
                            Logger.log("left:" + textRect.left + "\t" + bean.getSourceStr());
                            bean.setLines(lineCount);
                            // Only vertical regions are merged; mList can only ever hold vertical
                            // regions, so the duplicate check matters only in this branch, and it
                            // relies on the sorted copy holding the same region objects as the
                            // ones added to mList.
                            if (bean.isVerticalState()) {
                                //表示都是竖着的文本
                                if (mList.contains(region)) {
                                    Logger.log("==已经添加=:\t");
                                } else {
                                    // Average column width and average height per character of
                                    // this region, e.g. a 60x200 box with 3 lines and 30
                                    // characters gives maxWidth 20 and maxHeight 200*3/30 = 20.
                                    // Zero lines or empty text makes this divide by zero, which
                                    // throws and ends in the fallback path.
                                    int maxWidth = width / lineCount;
                                    int maxHeight = height * lineCount / bean.getSourceStr().length();
                                    StringBuilder builder = new StringBuilder();
                                    builder.append(bean.getSourceStr());
                                    // Every later region is tested against this column; null
                                    // results and non-vertical neighbours are skipped without
                                    // affecting the merge.
                                    for (int i = j + 1; i < regionSize; i++) {
                                        YoudaoOcrResult.Region neighbourRegion = sortedRegions.get(i);
                                        boolean neighbourVertical = "v".equals(neighbourRegion.getDir());
                                        // The neighbour's text is rebuilt here with the same
                                        // settings, so it matches what it would have produced as
                                        // its own entry.
                                        OcrResultVO neighbourResult = regionToVO(neighbourRegion, isCjkLanguage,true,neighbourVertical,isLittle);
                                        if (neighbourResult!=null) {
                                            if (!neighbourResult.isVerticalState()) {
                                                Logger.log("====对比的这个布局不是竖直 :");
                                            } else {
                                                //获取neighbourResult的位置
                                                Rect textRect2 = new Rect();
                                                // The neighbour's box is read with the same index
                                                // layout as the region's own box.
                                                String bounding_box = neighbourRegion.getBoundingBox();
                                                String[] split1 = bounding_box.split(",");
                                                int left1 = Integer.parseInt(split1[0]);
                                                int right1 = Integer.parseInt(split1[2]);
                                                int top1 = Integer.parseInt(split1[1]);
                                                int bottom1 = Integer.parseInt(split1[7]);

                                                textRect2.set(left1, top1, right1, bottom1);
                                                // timesW is the gap between the neighbour's left
                                                // edge and the current merged right edge, and timesH
                                                // the difference between the two tops; both use the
                                                // merged bounds, which grow after each merge, while
                                                // maxWidth and maxHeight stay fixed from the first
                                                // region.
                                                int timesW = Math.abs(left1 - right);
                                                int timesH = Math.abs(top1 - top);
                                                //顶部高度不能超过平均高度
                                                if (timesH > maxHeight) {
                                                    // The neighbour is rejected only when the top
                                                    // difference is strictly greater than maxHeight;
                                                    // equal values still pass on to the width test.
                                                    Logger.log("====高度不一致  返回:\ttopSpace:" + timesH + "\t" + maxHeight);
                                                } else {
                                                    //判断是否是离最近的
                                                    if (timesW < maxWidth) {
                                                        // Merge needs timesW strictly below maxWidth; with
                                                        // maxWidth 20, merged right 110 and neighbour left
                                                        // 115, timesW is 5 and the neighbour is absorbed.
                                                        lineCount += neighbourRegion.getLines().size();
                                                        if (isCjkLanguage) {
                                                            // The neighbour sits at this column's right edge, so
                                                            // its text goes in front of what is already built.
                                                            // For non-CJK text a space is placed between the
                                                            // joined parts.
                                                            builder.insert(0, neighbourResult.getSourceStr());
                                                        } else {
                                                            builder.insert(0, neighbourResult.getSourceStr() + " ");
                                                        }
                                                        // Grows the merged bounds to the union of both
                                                        // boxes, so the next neighbour is measured against
                                                        // the enlarged column group.
                                                        if (left > left1) {
                                                            left = left1;
                                                        }
                                                        if (right < right1) {
                                                            right = right1;
                                                        }
                                                        if (top > top1) {
                                                            top = top1;
                                                        }
                                                        if (bottom < bottom1) {
                                                            bottom = bottom1;
                                                        }
                                                        textRect.set(left, top, right, bottom);
                                                        // Marks the neighbour as used so it is not emitted
                                                        // on its own later; the inner loop does not consult
                                                        // this list, so it only affects the outer loop.
                                                        mList.add(neighbourRegion);
                                                    }
                                                }
                                            }

                                        }
                                    }

                                    // The merged text replaces the region's own text, and the line
                                    // count, rect and flag are set again to reflect the whole
                                    // group.
                                    String mergedText = builder.toString();

                                    bean.setSourceStr(mergedText);

                                    Logger.log("一行的结果:" + mergedText);
                                    bean.setLines(lineCount);
                                    bean.setRect(textRect);
                                    bean.setOcrFlag(getOcrType());
                                    ocrResults.add(bean);
                                }
                            } else {
                                // Horizontal regions in comic mode are added as single entries
                                // with their own box and line count.
                                ocrResults.add(bean);
                            }

                        }
                    }
                    // Both lists are local to this response, so clearing them only releases
                    // references early.
                    sortedRegions.clear();
                    mList.clear();
                } else {
                    // In this mode each region becomes one entry holding all its lines joined;
                    // otherwise every line becomes its own entry.
                    boolean isSingleMode = AppUtils.isDuanluoLineMode(context);
                    for (YoudaoOcrResult.Region region : regions) {
                        if (isSingleMode) {
                            // Vertical state here comes only from the region's dir flag, unlike
                            // the per-line path, which infers it from the box shape.
                            OcrResultVO bean1 = regionToVO(region, isCjkLanguage,false,"v".equals(region.getDir()),isLittle);
                            if (bean1!=null) {
                                Rect textRect = new Rect();
                                String boundingBox = region.getBoundingBox();
                                String[] split = boundingBox.split(",");
                                int left = Integer.parseInt(split[0]);
                                int top = Integer.parseInt(split[1]);
                                int right = Integer.parseInt(split[2]);
                                int bottom = Integer.parseInt(split[7]);
                                textRect.set(left, top, right, bottom);

                                bean1.setRect(textRect);
                                bean1.setOcrFlag(getOcrType());

                                ocrResults.add(bean1);
                            }
                        } else {
                            // Per-line entries use each line's own box and text, not the region's.
                            List<YoudaoOcrResult.Line> lines = region.getLines();
                            for (YoudaoOcrResult.Line line : lines) {
                                String text = line.getText();
                                // Lines with null or empty text produce no entry.
                                if (TextUtils.isEmpty(text)) {
                                    continue;
                                }
                                if (isLittle) {
                                    text = text.toLowerCase();
                                }
                                OcrResultVO bean = new OcrResultVO();
                                Rect textRect = new Rect();
                                String boundingBox = line.getBoundingBox();
                                String[] split = boundingBox.split(",");
                                int left = Integer.parseInt(split[0]);
                                int top = Integer.parseInt(split[1]);
                                int right = Integer.parseInt(split[2]);
                                int bottom = Integer.parseInt(split[7]);
                                textRect.set(left, top, right, bottom);
                                // A line is treated as vertical when its box is narrower than tall
                                // and it has more than one character, e.g. a 20x100 box holding
                                // "abc"; a single character never counts as vertical.
                                if (textRect.width() < textRect.height() && text.length() > 1) {
                                    bean.setVerticalState(true);
                                }
                                bean.setRect(textRect);
                                bean.setOcrFlag(getOcrType());
                                if (text.length() == 1) {
                                    //判断是否含有特殊字符
                                    boolean containsSpecialChars = TranslateUtils.containsSpecialChars(text);
                                    // Single-character lines made of a special character are
                                    // dropped, matching the null return in regionToVO.
                                    if (containsSpecialChars) {
                                        continue;
                                    }
                                }
                                // Stored after the optional lowercasing, so the entry holds the
                                // same text the special-character check saw.
                                bean.setSourceStr(text);

                                ocrResults.add(bean);
                            }
                        }

                    }
                }
                // Joins every entry's text with a trailing newline, e.g. entries "Hello" and
                // "World" give "Hello\nWorld\n"; an empty list gives an empty string.
                StringBuilder stringBuilder = new StringBuilder();
                if (ocrResults != null) {
                    for (OcrResultVO bean1 : ocrResults) {
                        stringBuilder.append(bean1.getSourceStr());
                        stringBuilder.append("\n");
                    }

                }
                // The same shared list instance is passed on, so the callback must copy it if it
                // needs the entries after the next recognition starts.
                callback.onResult(ocrResults, stringBuilder.toString(), bitmap, true,imageWidth,imageHeight,false);
            }catch (Exception e){
                // Any exception while parsing boxes or merging regions, including bad box strings
                // and the divisions above, is logged and the whole response is handed to the
                // fallback engine.
                e.printStackTrace();
                recognizeWithFallback(context, bitmap,from,to,imageWidth,imageHeight,callback);
            }


        }
    }

    /**
     * Nothing is released here; the engine opens no connection or native resource of its own.
     */
    @Override
    public void close() {

    }

    /**
     * Entry point: validates the language and keys synchronously, then continues asynchronously
     * once the bitmap is encoded.
     */
    @Override
    public void recognize(Bitmap bitmap, final String from, final String to, final int imageWidth, final int imageHeight, final OcrCallback callback) {
        Language language = findLanguage(from);
        // Goes to the fallback when the source language is unknown, or when its engine type is
        // neither -1 nor this engine's type 9.
        if (language == null || (language.getEngineType() != -1 && language.getEngineType() != getOcrType())) {
            recognizeWithFallback(context, bitmap,from,to,imageWidth,imageHeight,callback);
            return;
        }
        // Both keys must be non-empty; otherwise the request cannot be signed and the fallback
        // order is used instead.
        String apiKey = TranslateUtils.getSpareApiKey(context);
        final String secretKey = TranslateUtils.getSecretApiKey(context);
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(secretKey)) {

            //按照配置的备用顺序 进行识别
            recognizeWithFallback(context, bitmap,from,to,imageWidth,imageHeight,callback);
            return;
        }

        // requestOcr runs for each value the encoder's observable emits, with the base64 string as
        // the image; the observer is registered without a lifecycle owner.
        AppUtils.recognizeBitmapAsyncAlt(bitmap).observeForever(imageBase64 ->
                requestOcr(apiKey, secretKey, language, bitmap, from, to,imageWidth,imageHeight, callback, imageBase64));

    }

    /**
     * Builds the signed request from the keys, a timestamp-based salt and current time, and the
     * language's request code, then observes the repository call and passes its result to
     * onOcrResult.
     */
    private void requestOcr(String clientID, String secretKey,Language language, Bitmap bitmap, String from, String to, int imageWidth, int imageHeight, OcrCallback callback, String imageBase64) {

        int count=imageBase64.length();

        // Logs the encoded length and whether it exceeds the fixed threshold; the result is only
        // logged and does not change what is sent.
        Logger.log("count:"+count+"\t"+(count>1.4680064E6));
        YoudaoOcrReq youdaoOcrReq = new YoudaoOcrReq();
        youdaoOcrReq.setImg(imageBase64);
        // The salt is the current time in milliseconds and curtime the current time in seconds;
        // both are stored on the request and also fed into the signature, so the sent values match
        // the signed ones.
        String salt = String.valueOf(System.currentTimeMillis());
        String curtime = String.valueOf(System.currentTimeMillis() / 1000);
        youdaoOcrReq.setAppKey(clientID);
        youdaoOcrReq.setSalt(salt);
        youdaoOcrReq.setCurtime(curtime);
        // The signed input is the app key, then TranslateUtils.abbreviateForLog of the image, then
        // salt, curtime and the secret key, in that order; changing the order or any part changes
        // the signature.
        String sign = SignUtils.generateSign(clientID  + TranslateUtils.abbreviateForLog(imageBase64) + salt + curtime + secretKey, null);
        youdaoOcrReq.setSign(sign);
        youdaoOcrReq.setDetectType("10012");
        // The language found in recognize supplies the code sent as the language type.
        youdaoOcrReq.setLangType(language.getRequestCode());
        // Each emitted result goes to onOcrResult with the original bitmap, languages, size and
        // callback carried along unchanged.
        BaiduOcrRepository.getInstance().recognizeTextYoudao(youdaoOcrReq).observeForever(result -> onOcrResult(bitmap,  from, to,imageWidth,imageHeight, callback, result));
    }

    @Override
    public String getOcrTypeName() {
        // The display name comes from a string resource, so it follows the app's locale.
        return context.getString(R.string.ocr_type_youdao);
    }

    @Override
    public int getOcrType() {
        // This value is stamped on every entry as its OCR flag and compared with each language's
        // engine type in recognize.
        return 9;
    }

    /**
     * Joins the lines of one region into a single entry; CJK pieces are concatenated, other pieces
     * get a space before each one and the leading space is trimmed, so lines "AB" and "CD" give
     * "ABCD" for CJK and "AB CD" otherwise.
     */
    public OcrResultVO regionToVO(YoudaoOcrResult.Region stringTextsBean, boolean isCjkLanguageCode, boolean isMulNeedMatchJoin, boolean verticalState, boolean isLittle) {
        StringBuilder stringBuilder = new StringBuilder();

        List<YoudaoOcrResult.Line> lines = stringTextsBean.getLines();
        OcrResultVO bean = new OcrResultVO();

        String text;
        for (YoudaoOcrResult.Line line : lines) {
            text = line.getText();
            Logger.log("文本:"+text);
            if (isCjkLanguageCode) {
                stringBuilder.append(text);
            } else {
                stringBuilder.append(" ").append(text);
            }
        }
        // The entry records how many lines the region had, including lines whose text was empty.
        bean.setLines(lines.size());
        String s = stringBuilder.toString().trim();
        // Lowercasing happens after trimming and before the special-character check, so that check
        // sees the final text.
        if (isLittle) {
            s = s.toLowerCase();
        }
        bean.setSourceStr(s);
        bean.setVerticalState(verticalState);

        // Only a one-character result is tested; longer strings are returned even if they contain
        // special characters.
        if (s.length() == 1) {
            //判断是否含有特殊字符
            boolean containsSpecialChars = TranslateUtils.containsSpecialChars(s);
            // A null return tells every caller to skip this region entirely.
            if (containsSpecialChars) {
                return null;
            }
        }
        return bean;
    }
}
