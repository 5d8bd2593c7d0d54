/*
 * Wraps the Baidu text translation endpoint behind BaseTranslateControl. createBaseReq builds a
 * signed request, TranslateRepository sends it and returns LiveData, and each translate method
 * observes that LiveData and reports to a TranslateListener. The text path joins the returned
 * lines into one string. The OCR path writes results back into the caller's OcrResultVO list,
 * trying index, equality, line-split and substring matching in turn before reporting failure.
 * mIsNeedVip is written by createBaseReq and read inside the callbacks, so it holds the value from
 * the most recently built request.
 */
package com.mg.translation.translate;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.mg.base.AESUtil;
import com.mg.base.AppUtils;
import com.mg.base.LogManager;
import com.mg.base.MD5Utils;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.BaiduTranslateReq;
import com.mg.translation.http.tranlsate.TranslateRepository;
import com.mg.translation.http.tranlsate.baidu.BaiduTranslateHttpResult;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.base.BaseTranslateControl;
import com.mg.translation.translate.base.TranslateListener;
import com.mg.translation.translate.vo.TransResultBean;
import com.mg.translation.utils.CommParams;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduTranslate extends BaseTranslateControl {

    /**
     * Set from the target LanguageVO in createBaseReq and passed to listener.onSuccess; it keeps
     * its previous value when the target language is not found.
     */
    private boolean mIsNeedVip;
    /**
     * Used only to resolve string resources for the display name and failure messages.
     */
    private final Context mContext;
    /**
     * Created once per instance; every request from both translate methods goes through this
     * repository.
     */
    private TranslateRepository mTranslateRepository;


    public BaiduTranslate(Context context) {

        mContext = context;

        mTranslateRepository = new TranslateRepository();
    }


    @Override
    public void close() {

    }

    @Override
    public int getTranslateType() {
        return 16;
    }

    /**
     * Localized display name read from resources, so it follows the device language rather than a
     * fixed string.
     */
    @Override
    public String getTranslateTypeName() {
        return mContext.getString(R.string.tranlsate_type_baidu);
    }


    /**
     * Maps the two language keys to service codes, picks credentials, and signs the request; it
     * must run before the response is observed because it also sets mIsNeedVip.
     */
    @Override
    public BaseReq createBaseReq(String content, String fromCountry, String toCountry) {

        BaiduTranslateReq req = new BaiduTranslateReq();

        // Logs only the incoming target key, not the resolved code.
        LogManager.e("toCountry:" + toCountry);


        // Both lookups go through the inherited getSelectLanguageVO; either may return null, and
        // each null is handled separately below.
        LanguageVO languageVO = getSelectLanguageVO(toCountry, false);
        LanguageVO fromLanguageVO = getSelectLanguageVO(fromCountry, false);
        // When the source language is not found, "auto" is sent so the service detects the source
        // itself.
        String fromCode = "auto";
        if (fromLanguageVO != null) {
            fromCode = fromLanguageVO.getValue();
        }
        // When the target is not found, an empty code is sent and mIsNeedVip is left untouched.
        String toLanageCode = "";
        if (languageVO != null) {
            toLanageCode = languageVO.getValue();
            mIsNeedVip = languageVO.isVip();
        }


        // Stored credentials win only if both id and secret are non-empty; if either is empty,
        // both are replaced by the defaults as a pair, so the id and secret always come from the
        // same source.
        String baidunKeyId = TranslateUtils.getBaiduIdKey();
        String baiduKeySecret = TranslateUtils.getBaiduSecretKey();
        if (TextUtils.isEmpty(baidunKeyId) || TextUtils.isEmpty(baiduKeySecret)) {
            baidunKeyId = CommParams.DEFAULT_BAIDU_APP_KEY;
            baiduKeySecret = CommParams.DEFAULT_BAIDU_APP_SECRET;
        }
        // The secret is held AES-encrypted and is decrypted just before signing; the bytes are
        // converted with the platform default charset in both directions.
        if (!TextUtils.isEmpty(baiduKeySecret)) {
            baiduKeySecret = new String(AESUtil.decryptWithAES(baiduKeySecret.getBytes()));
        }

        req.setAppid(baidunKeyId);
        req.setFrom(fromCode);
        req.setTo(toLanageCode);
        // The salt is the current time in units of 100 seconds, cast to int, so it changes only
        // every 100 seconds; for example 123,456,789 ms gives a salt of 1234.
        req.setSalt((int) ((System.currentTimeMillis() / 100000)));
        req.setQ(content);

        // The signature is the MD5 of appid + query + salt + secret, concatenated with no
        // separators and using the raw content. With appid "A", q "hi", salt 1234 and secret "S",
        // the hashed string is "Ahi1234S". Any change to these values or their order after signing
        // makes the signature no longer match the request.
        String md5 = MD5Utils.getMD5Code(baidunKeyId + content + req.getSalt() + baiduKeySecret);
        req.setSign(md5);

        return req;
    }


    /**
     * Filled once by initLanguage on first use and then reused; its order is the order callers
     * receive.
     */
    private List<LanguageVO> mDestLanguageList;

    /**
     * Builds the list on the first call and returns the same list instance on every later call.
     */
    @Override
    public List<LanguageVO> getSupportLanguage() {
        if (mDestLanguageList == null) {
            initLanguage();
        }
        return mDestLanguageList;
    }

    /**
     * The first group of entries uses the three-argument constructor; every later entry passes an
     * extra true argument. The third argument is the code that createBaseReq sends as from/to.
     */
    private void initLanguage() {

        mDestLanguageList = new ArrayList<>();

        mDestLanguageList.add(new LanguageVO("Chinese", R.string.language_Chinese, "zh"));
        mDestLanguageList.add(new LanguageVO("English", R.string.language_English, "en"));
        mDestLanguageList.add(new LanguageVO("Japanese", R.string.language_Japanese, "jp"));
        mDestLanguageList.add(new LanguageVO("French", R.string.language_French, "fra"));
        mDestLanguageList.add(new LanguageVO("Spanish", R.string.language_Spanish, "spa"));
        mDestLanguageList.add(new LanguageVO("Korean", R.string.language_Korean, "kor"));
        mDestLanguageList.add(new LanguageVO("Russian", R.string.language_Russian, "ru"));
        mDestLanguageList.add(new LanguageVO("Thai", R.string.language_Thai, "th"));
        mDestLanguageList.add(new LanguageVO("Portuguese", R.string.language_Portuguese, "pt"));
        mDestLanguageList.add(new LanguageVO("Italian", R.string.language_Italian, "it"));
        mDestLanguageList.add(new LanguageVO("German", R.string.language_German, "de"));
        mDestLanguageList.add(new LanguageVO("Greek", R.string.language_Greek, "el"));
        mDestLanguageList.add(new LanguageVO("Dutch", R.string.language_Dutch, "nl"));
        mDestLanguageList.add(new LanguageVO("Polish", R.string.language_Polish, "pl"));
        mDestLanguageList.add(new LanguageVO("Arabic", R.string.language_Arabic, "ara"));
        mDestLanguageList.add(new LanguageVO("Bulgaria", R.string.language_Bulgaria, "bul"));
        mDestLanguageList.add(new LanguageVO("Estonian", R.string.language_Estonian, "est"));
        mDestLanguageList.add(new LanguageVO("Danish", R.string.language_Danish, "dan"));
        mDestLanguageList.add(new LanguageVO("Finnish", R.string.language_Finnish, "fin"));
        mDestLanguageList.add(new LanguageVO("Czech", R.string.language_Czech, "cs"));
        mDestLanguageList.add(new LanguageVO("Romanian", R.string.language_Romanian, "rom"));
        mDestLanguageList.add(new LanguageVO("Slovenian", R.string.language_Slovenian, "slo"));
        mDestLanguageList.add(new LanguageVO("Swedish", R.string.language_Swedish, "swe"));
        mDestLanguageList.add(new LanguageVO("Hungarian", R.string.language_Hungarian, "hu"));
        mDestLanguageList.add(new LanguageVO("Vietnamese", R.string.language_Vietnamese, "vie"));
        // From here on, each entry is built with the four-argument constructor and a trailing
        // true.
        mDestLanguageList.add(new LanguageVO("Traditional_Chinese", R.string.language_Traditional_Chinese, "cht", true));
        mDestLanguageList.add(new LanguageVO("Albanian", R.string.language_Albanian, "alb", true));
        mDestLanguageList.add(new LanguageVO("Aragorn", R.string.language_Aragorn, "arg", true));
        mDestLanguageList.add(new LanguageVO("Aymara", R.string.language_Aymara, "aym", true));

        mDestLanguageList.add(new LanguageVO("Ossetian", R.string.language_Ossetian, "oss", true));//奥塞梯语
        mDestLanguageList.add(new LanguageVO("Oriya", R.string.language_Oriya, "ori", true));//奥里亚语
        mDestLanguageList.add(new LanguageVO("irish", R.string.language_Irish, "gle", true));//爱尔兰语
        mDestLanguageList.add(new LanguageVO("Algerian_Arabic", R.string.language_Algerian_Arabic, "arq", true));//北非阿拉伯语
        mDestLanguageList.add(new LanguageVO("Amharic", R.string.language_Amharic, "amh", true));//阿姆哈拉语
        mDestLanguageList.add(new LanguageVO("Azerbaijani", R.string.language_Azerbaijani, "aze", true));//阿塞拜疆语
        mDestLanguageList.add(new LanguageVO("Oromo", R.string.language_Oromo, "orm", true));//奥罗莫语
        mDestLanguageList.add(new LanguageVO("Persian", R.string.language_Persian, "per", true));//波斯语
        mDestLanguageList.add(new LanguageVO("Occitan", R.string.language_Occitan, "oci", true));//奥克西坦语
        mDestLanguageList.add(new LanguageVO("Akan", R.string.language_Akan, "aka", true));//阿肯语
        mDestLanguageList.add(new LanguageVO("Assamese", R.string.language_Assamese, "asm", true));//阿萨姆语
        mDestLanguageList.add(new LanguageVO("Bashkir", R.string.language_Bashkir, "bak", true));//巴什基尔语
        mDestLanguageList.add(new LanguageVO("Belarusian", R.string.language_Belarusian, "bel", true));//白俄罗斯语
        mDestLanguageList.add(new LanguageVO("Bumba", R.string.language_Bumba, "bem", true));//班巴语
        mDestLanguageList.add(new LanguageVO("Baluchi", R.string.language_Baluchi, "bal", true));//俾路支语
        mDestLanguageList.add(new LanguageVO("Bhojpur", R.string.language_Bhojpur, "bho", true));//比哈尔语
        mDestLanguageList.add(new LanguageVO("Berber", R.string.language_Berber, "ber", true));//柏柏尔语
        mDestLanguageList.add(new LanguageVO("Northern_Sami", R.string.language_Northern_Sami, "sme", true));//北萨米语
        mDestLanguageList.add(new LanguageVO("Biling", R.string.language_Biling, "bli", true));//比林语
        mDestLanguageList.add(new LanguageVO("Icelandic", R.string.language_Icelandic, "ice", true));//冰岛语
        mDestLanguageList.add(new LanguageVO("Breton", R.string.language_Breton, "bre", true));//布里顿语
        mDestLanguageList.add(new LanguageVO("Pampanga", R.string.language_Pampanga, "pam", true));//邦板牙语
        mDestLanguageList.add(new LanguageVO("Northern_Sotho", R.string.language_Northern_Sotho, "ped", true));//北索托语
        mDestLanguageList.add(new LanguageVO("Bislama", R.string.language_Bislama, "bis", true));//比斯拉马语
        mDestLanguageList.add(new LanguageVO("Bosnian", R.string.language_Bosnian, "bos", true));//波斯尼亚语
        mDestLanguageList.add(new LanguageVO("Chuvash", R.string.language_Chuvash, "chv", true));//楚瓦希语
        mDestLanguageList.add(new LanguageVO("Tsunga", R.string.language_Tsunga, "tso", true));//聪加语
        mDestLanguageList.add(new LanguageVO("Shan", R.string.language_Shan, "sha", true));//掸语
        mDestLanguageList.add(new LanguageVO("Teton", R.string.language_Teton, "tet", true));//德顿语
        mDestLanguageList.add(new LanguageVO("Tatar", R.string.language_Tatar, "tat", true));//鞑靼语
        mDestLanguageList.add(new LanguageVO("Dhivehi", R.string.language_Dhivehi, "div", true));//迪维埃希语
        mDestLanguageList.add(new LanguageVO("Sanskrit", R.string.language_Sanskrit, "san", true));//梵文
        mDestLanguageList.add(new LanguageVO("Faroese", R.string.language_Faroese, "fao", true));//法罗语
        mDestLanguageList.add(new LanguageVO("Filipino", R.string.language_Filipino, "fil", true));//菲律宾语
        mDestLanguageList.add(new LanguageVO("Friuli", R.string.language_Friuli, "fri", true));//弗留利语
        mDestLanguageList.add(new LanguageVO("Fulani", R.string.language_Fulani, "ful", true));//弗拉尼语
        mDestLanguageList.add(new LanguageVO("Gaelic", R.string.language_Gaelic, "gla", true));//盖尔语
        mDestLanguageList.add(new LanguageVO("Khmer", R.string.language_Khmer, "hkm", true));//高棉语
        mDestLanguageList.add(new LanguageVO("Gujarati", R.string.language_Gujarati, "guj", true));//古吉拉特语
        mDestLanguageList.add(new LanguageVO("Guarani", R.string.language_Guarani, "grn", true));//瓜拉尼语
        mDestLanguageList.add(new LanguageVO("Congo", R.string.language_Congo, "kon", true));//刚果语
        mDestLanguageList.add(new LanguageVO("Greenlandic", R.string.language_Greenlandic, "kal", true));//格陵兰语
        mDestLanguageList.add(new LanguageVO("Ancient_Greek", R.string.language_Ancient_Greek, "gra", true));//古希腊语
        mDestLanguageList.add(new LanguageVO("Highland_Sorbian", R.string.language_Highland_Sorbian, "ups", true));//高地索布语
        mDestLanguageList.add(new LanguageVO("Georgian", R.string.language_Georgian, "geo", true));//格鲁吉亚语
        mDestLanguageList.add(new LanguageVO("Hakachin", R.string.language_Hakachin, "hak", true));//哈卡钦语
        mDestLanguageList.add(new LanguageVO("Hausa", R.string.language_Hausa, "hau", true));//豪萨语
        mDestLanguageList.add(new LanguageVO("Montenegrin", R.string.language_Montenegrin, "mot", true));//黑山语
        mDestLanguageList.add(new LanguageVO("Hupa", R.string.language_Hupa, "hup", true));//胡帕语
        mDestLanguageList.add(new LanguageVO("Haitian", R.string.language_Haitian, "ht", true));//海地语
        mDestLanguageList.add(new LanguageVO("Kyrgyz", R.string.language_Kyrgyz, "kir", true));//吉尔吉斯语
        mDestLanguageList.add(new LanguageVO("Catalan", R.string.language_Catalan, "cat", true));//加泰罗尼亚语
        mDestLanguageList.add(new LanguageVO("Galician", R.string.language_Galician, "glg", true));//加利西亚语
        mDestLanguageList.add(new LanguageVO("Kabyle", R.string.language_Kabyle, "kab", true));//卡拜尔语
        mDestLanguageList.add(new LanguageVO("Kashubian", R.string.language_Kashubian, "kah", true));//卡舒比语
        mDestLanguageList.add(new LanguageVO("Corsican", R.string.language_Corsican, "cos", true));//科西嘉语
        mDestLanguageList.add(new LanguageVO("Klingon", R.string.language_Klingon, "kli", true));//克林贡语
        mDestLanguageList.add(new LanguageVO("Kashmiri", R.string.language_Kashmiri, "kas", true));//克什米尔语
        mDestLanguageList.add(new LanguageVO("Kannada", R.string.language_Kannada, "kan", true));//卡纳达语
        mDestLanguageList.add(new LanguageVO("Cornish", R.string.language_Cornish, "cor", true));//康沃尔语
        mDestLanguageList.add(new LanguageVO("Creek", R.string.language_Creek, "cre", true));//克里克语
        mDestLanguageList.add(new LanguageVO("Croatian", R.string.language_Croatian, "hrv", true));//克罗地亚语
        mDestLanguageList.add(new LanguageVO("Konkani", R.string.language_Konkani, "kok", true));//孔卡尼语
        mDestLanguageList.add(new LanguageVO("Kanuri", R.string.language_Kanuri, "kau", true));//卡努里语
        mDestLanguageList.add(new LanguageVO("Xhosa", R.string.language_Xhosa, "xho", true));//科萨语
        mDestLanguageList.add(new LanguageVO("Quechua", R.string.language_Quechua, "que", true));//克丘亚语
        mDestLanguageList.add(new LanguageVO("Latin", R.string.language_Latin, "lat", true));//拉丁语
        mDestLanguageList.add(new LanguageVO("Latjalai", R.string.language_Latjalai, "lag", true));//拉格语
        mDestLanguageList.add(new LanguageVO("Lingala", R.string.language_Lingala, "lin", true));//林加拉语
        mDestLanguageList.add(new LanguageVO("Rusynian", R.string.language_Rusynian, "ruy", true));//鲁塞尼亚语
        mDestLanguageList.add(new LanguageVO("Romansh", R.string.language_Romansh, "roh", true));//罗曼士语
        mDestLanguageList.add(new LanguageVO("Lao", R.string.language_Lao, "lao", true));//老挝语
        mDestLanguageList.add(new LanguageVO("Latvian", R.string.language_Latvian, "lav", true));//拉脱维亚语
        mDestLanguageList.add(new LanguageVO("Luganda", R.string.language_Luganda, "lug", true));//卢干达语
        mDestLanguageList.add(new LanguageVO("Kinyarwanda", R.string.language_Kinyarwanda, "kin", true));//卢旺达语
        mDestLanguageList.add(new LanguageVO("Romani", R.string.language_Romani, "ro", true));//罗姆语
        mDestLanguageList.add(new LanguageVO("Limburgish", R.string.language_Limburgish, "lim", true));//林堡语
        mDestLanguageList.add(new LanguageVO("Luxembourgish", R.string.language_Luxembourgish, "ltz", true));//卢森堡语
        mDestLanguageList.add(new LanguageVO("Lithuanian", R.string.language_Lithuanian, "lit", true));//立陶宛语
        mDestLanguageList.add(new LanguageVO("Logical_language", R.string.language_Logical_language, "loj", true));//逻辑语

        mDestLanguageList.add(new LanguageVO("Marathi", R.string.language_Marathi, "mar", true));//马拉提语
        mDestLanguageList.add(new LanguageVO("Macedonian", R.string.language_Macedonian, "mac", true));//马其顿语
        mDestLanguageList.add(new LanguageVO("Manks", R.string.language_Manks, "glv", true));//马恩岛语
        mDestLanguageList.add(new LanguageVO("Bengali", R.string.language_Bengali, "ben", true));//孟加拉语
        mDestLanguageList.add(new LanguageVO("Norwegian", R.string.language_Norwegian, "nor", true));//挪威语
        mDestLanguageList.add(new LanguageVO("Pashto", R.string.language_Pashto, "pus", true));//普什图语
        mDestLanguageList.add(new LanguageVO("Malay", R.string.language_Malay, "may", true));//马来语
        mDestLanguageList.add(new LanguageVO("Malagasy", R.string.language_Malagasy, "mg", true));//马拉加斯语
        mDestLanguageList.add(new LanguageVO("Marshallese", R.string.language_Marshallese, "mah", true));//马绍尔语
        mDestLanguageList.add(new LanguageVO("Mauritian_Creole", R.string.language_Mauritian_Creole, "mau", true));//毛里求斯克里奥语
        mDestLanguageList.add(new LanguageVO("Maltese", R.string.language_Maltese, "mlt", true));//马耳他语
        mDestLanguageList.add(new LanguageVO("Burmese", R.string.language_Burmese, "bur", true));//缅甸语
        mDestLanguageList.add(new LanguageVO("Malayalam", R.string.language_Malayalam, "mal", true));//马拉雅拉姆语
        mDestLanguageList.add(new LanguageVO("Maitili", R.string.language_Maitili, "mai", true));//迈蒂利语
        mDestLanguageList.add(new LanguageVO("Maori", R.string.language_Maori, "mao", true));//毛利语
        mDestLanguageList.add(new LanguageVO("Neapolitan", R.string.language_Neapolitan, "nea", true));//那不勒斯语
        mDestLanguageList.add(new LanguageVO("Southern_Sotho", R.string.language_Southern_Sotho, "sot", true));//南索托语
        mDestLanguageList.add(new LanguageVO("Punjabi", R.string.language_Punjabi, "pan", true));//旁遮普语
        mDestLanguageList.add(new LanguageVO("Nepali", R.string.language_Nepali, "nep", true));//尼泊尔语
        mDestLanguageList.add(new LanguageVO("Papiamento", R.string.language_Papiamento, "pap", true));//帕皮阿门托语
        mDestLanguageList.add(new LanguageVO("Chichewa", R.string.language_Chichewa, "nya", true));//齐切瓦语
        mDestLanguageList.add(new LanguageVO("Twi", R.string.language_Twi, "twi", true));//契维语
        mDestLanguageList.add(new LanguageVO("Cherokee", R.string.language_Cherokee, "chr", true));//切罗基语
        mDestLanguageList.add(new LanguageVO("Sardinian", R.string.language_Sardinian, "srd", true));//萨丁尼亚语
        mDestLanguageList.add(new LanguageVO("Serbian", R.string.language_Serbian, "srp", true));//塞尔维亚语
        mDestLanguageList.add(new LanguageVO("Somali", R.string.language_Somali, "som", true));//索马里语
        mDestLanguageList.add(new LanguageVO("Samoan", R.string.language_Samoan, "sm", true));//萨摩亚语
        mDestLanguageList.add(new LanguageVO("Songhai", R.string.language_Songhai, "sol", true));//桑海语
        mDestLanguageList.add(new LanguageVO("Swahili", R.string.language_Swahili, "swa", true));//斯瓦希里语
        mDestLanguageList.add(new LanguageVO("Turkish", R.string.language_Turkish, "tr", true));//土耳其语
        mDestLanguageList.add(new LanguageVO("Tagalog", R.string.language_Tagalog, "tgl", true));//他加禄语
        mDestLanguageList.add(new LanguageVO("Telugu", R.string.language_Telugu, "tel", true));//泰卢固语
        mDestLanguageList.add(new LanguageVO("Tamil", R.string.language_Tamil, "tam", true));//泰米尔语
        mDestLanguageList.add(new LanguageVO("Tunisian_Arabic", R.string.language_Tunisian_Arabic, "tua", true));//突尼斯阿拉伯语
        mDestLanguageList.add(new LanguageVO("Sinhala", R.string.language_Sinhala, "sin", true));//僧加罗语
        mDestLanguageList.add(new LanguageVO("Slovak", R.string.language_Slovak, "sk", true));//斯洛伐克语
        mDestLanguageList.add(new LanguageVO("Tajik", R.string.language_Tajik, "tgk", true));//塔吉克语
        mDestLanguageList.add(new LanguageVO("Tigrinya", R.string.language_Tigrinya, "tir", true));//提格里尼亚语
        mDestLanguageList.add(new LanguageVO("Turkmen", R.string.language_Turkmen, "tuk", true));//土库曼语
        mDestLanguageList.add(new LanguageVO("Ukrainian", R.string.language_Ukrainian, "ukr", true));//乌克兰语
        mDestLanguageList.add(new LanguageVO("Venda", R.string.language_Venda, "ven", true));//文达语
        mDestLanguageList.add(new LanguageVO("Walloon", R.string.language_Walloon, "wln", true));//瓦龙语
        mDestLanguageList.add(new LanguageVO("Wolof", R.string.language_Wolof, "wol", true));//沃洛夫语
        mDestLanguageList.add(new LanguageVO("Hebrew", R.string.language_Hebrew, "heb", true));//希伯来语
        mDestLanguageList.add(new LanguageVO("Frisian", R.string.language_Frisian, "fry", true));//西弗里斯兰语
        mDestLanguageList.add(new LanguageVO("Lower_Sorbian", R.string.language_Lower_Sorbian, "los", true));//低地索布语
        mDestLanguageList.add(new LanguageVO("Cebuano", R.string.language_Cebuano, "ceb", true));//宿务语

        mDestLanguageList.add(new LanguageVO("Welsh", R.string.language_Welsh, "wel", true));//威尔士语
        mDestLanguageList.add(new LanguageVO("Urdu", R.string.language_Urdu, "urd", true));//乌尔都语
        mDestLanguageList.add(new LanguageVO("Silesian", R.string.language_Silesian, "sil", true));//西里西亚语
        mDestLanguageList.add(new LanguageVO("Hawaiian", R.string.language_Hawaiian, "haw", true));//夏威夷语
        mDestLanguageList.add(new LanguageVO("Sindhi", R.string.language_Sindhi, "snd", true));//信德语
        mDestLanguageList.add(new LanguageVO("Syriac", R.string.language_Syriac, "syr", true));//叙利亚语
        mDestLanguageList.add(new LanguageVO("Hiliganun", R.string.language_Hiliganun, "hil", true));//希利盖农语
        mDestLanguageList.add(new LanguageVO("Shona", R.string.language_Shona, "sna", true));//修纳语
        mDestLanguageList.add(new LanguageVO("Sundanese", R.string.language_Sundanese, "sun", true));//巽他语
        mDestLanguageList.add(new LanguageVO("Inter", R.string.language_Inter, "ina", true));//因特语
        mDestLanguageList.add(new LanguageVO("Igbo", R.string.language_Igbo, "ibo", true));//伊博语
        mDestLanguageList.add(new LanguageVO("Armenian", R.string.language_Armenian, "arm", true));//亚美尼亚语
        mDestLanguageList.add(new LanguageVO("Iranian", R.string.language_Iranian, "ir", true));//伊朗语
        mDestLanguageList.add(new LanguageVO("Hindi", R.string.language_Hindi, "hi", true));//印地语
        mDestLanguageList.add(new LanguageVO("Aceh", R.string.language_Aceh, "ach", true));//亚齐语
        mDestLanguageList.add(new LanguageVO("Ido", R.string.language_Ido, "ido", true));//伊多语
        mDestLanguageList.add(new LanguageVO("Inuktitut", R.string.language_Inuktitut, "iku", true));//伊努伊特语
        mDestLanguageList.add(new LanguageVO("Indonesian", R.string.language_Indonesian, "id", true));//印度尼西亚语
        mDestLanguageList.add(new LanguageVO("Yiddish", R.string.language_Yiddish, "yid", true));//意第绪语
        mDestLanguageList.add(new LanguageVO("Ingush", R.string.language_Ingush, "ing", true));//印古什语
        mDestLanguageList.add(new LanguageVO("Yoruba", R.string.language_Yoruba, "yor", true));//约鲁巴语
        mDestLanguageList.add(new LanguageVO("Zulu", R.string.language_Zulu, "zul", true));//祖鲁语
        mDestLanguageList.add(new LanguageVO("Zazaqi", R.string.language_Zazaqi, "zaz", true));//扎扎其语
        mDestLanguageList.add(new LanguageVO("Javanese", R.string.language_Javanese, "jav", true));//爪哇语
        mDestLanguageList.add(new LanguageVO("Kongo", R.string.language_Kongo, "kon", true));//刚果语

    }


    @Override
    public void translate(String src, String fromCountry, String toCountry, TranslateListener listener) {
        // The request, and with it mIsNeedVip, is built synchronously here, before the response
        // arrives.
        LiveData<BaiduTranslateHttpResult<List<TransResultBean>>> data = mTranslateRepository.baiduTranslate(createBaseReq(src, fromCountry, toCountry));

        // observeForever needs no lifecycle owner, so onChanged runs for each value this LiveData
        // emits regardless of any screen state.
        data.observeForever(new Observer<BaiduTranslateHttpResult<List<TransResultBean>>>() {
            @Override
            public void onChanged(BaiduTranslateHttpResult<List<TransResultBean>> result) {
                // With no listener, the response is dropped without any failure report.
                if (listener == null) {
                    return;
                }

                // A missing response, a missing payload and a non-zero error code all end in the
                // same -601 failure.
                if (result == null || result.getData() == null) {
                    errorDealGoogle(src, fromCountry, toCountry, listener);
                    return;
                }

                if (result.getErrorCode() != 0) {
                    errorDealGoogle(src, fromCountry, toCountry, listener);
                    return;
                }


                // Joins each item's dst with a newline between items and none after the last; for
                // example, items "Hello" and "World" give "Hello\nWorld", whose length 11 is
                // passed as the third argument.
                StringBuffer stringBuffer = new StringBuffer();

                if (result.getData() != null) {
                    int size = result.getData().size();
                    for (int i = 0; i < size; i++) {
                        if (i == size - 1) {
                            stringBuffer.append(result.getData().get(i).getDst());
                        } else {
                            stringBuffer.append(result.getData().get(i).getDst() + "\n");
                        }
                    }
                }

                // The text path passes no OCR list and no bitmap, with zero offsets.
                listener.onSuccess(null, stringBuffer.toString(), stringBuffer.length(), null, 0, 0, mIsNeedVip);

            }
        });

    }


    /**
     * Ignores the text and language arguments; it always reports code -601 with the generic
     * localized error message.
     */
    public void errorDealGoogle(String src, String fromCountry, String toCountry, TranslateListener listener) {
        listener.onFail(-601, mContext.getString(R.string.translate_error_str));
    }

    /**
     * Image-path counterpart; it ignores all inputs except the listener and reports -602 instead
     * of -601.
     */
    public void errorListDealGoogle(Bitmap mScaleResultBitmap, String fromCountry, String toCountry, List<OcrResultVO> ocrResultList, int offsetX, int offsetY, TranslateListener listener) {
        listener.onFail(-602, mContext.getString(R.string.translate_error_str));
    }


    /**
     * The lock covers only building and sending the request and registering the observer;
     * onChanged runs later, after this method has returned and released the lock.
     */
    @Override
    public synchronized void translate(Bitmap mScaleResultBitmap, String fromCountry, String toCountry, List<OcrResultVO> ocrResultList, int offsetX, int offsetY, TranslateListener listener) {

        // The OCR entries' source texts are joined with a newline, so the service receives one
        // multi-line query.
        String src = TranslateUtils.getSourceText(ocrResultList, "\n");

        LogManager.e("===content=:" + src);

        // Same request flow as the text path; the response is matched back to ocrResultList below.
        LiveData<BaiduTranslateHttpResult<List<TransResultBean>>> data = mTranslateRepository.baiduTranslate(createBaseReq(src, fromCountry, toCountry));

        data.observeForever(new Observer<BaiduTranslateHttpResult<List<TransResultBean>>>() {
            @Override
            public void onChanged(BaiduTranslateHttpResult<List<TransResultBean>> result) {

                // A null listener means the response is ignored and ocrResultList is left
                // unchanged.
                if (listener == null) {
                    return;
                }

                // These early failures run before ocrResultList is touched, so no entry gets a
                // dest string.
                if (result == null || result.getData() == null) {
                    //翻译失败
                    errorListDealGoogle(mScaleResultBitmap, fromCountry, toCountry, ocrResultList, offsetX, offsetY, listener);
                    return;
                }
                if (result.getErrorCode() != 0) {
                    errorListDealGoogle(mScaleResultBitmap, fromCountry, toCountry, ocrResultList, offsetX, offsetY, listener);
                    return;
                }

                // When the service returns exactly one item per OCR entry, results are assigned by
                // position, with no check that each source matches.
                int size = result.getData().size();
                if (size == ocrResultList.size()) {
                    for (int i = 0; i < size; i++) {
                        ocrResultList.get(i).setDestStr(result.getData().get(i).getDst());
                    }
                    listener.onSuccess(ocrResultList, null, 0, mScaleResultBitmap, offsetX, offsetY, mIsNeedVip);
                } else {
                    //翻译不匹配，进行下一步处理
                    List<OcrResultVO> newOcrResultList = new ArrayList<>();
                    // Becomes true as soon as any single entry receives a translation, not only
                    // when all of them do.
                    boolean isTranslateComplete = false;//是否翻译完整，翻译的跟源码一样，就采用这个翻译结果
                    for (int i = 0; i < size; i++) {
                        OcrResultVO vo = new OcrResultVO();
                        TransResultBean bean = result.getData().get(i);
                        // Each item's src and dst are trimmed, so both must be non-null here. The
                        // probe object is looked up with indexOf, which compares through
                        // OcrResultVO's equals.
                        vo.setSourceStr(bean.getSrc().trim());
                        int index = ocrResultList.indexOf(vo);
                        String destStr = bean.getDst().trim();

                        if (index != -1) {
                            // A matched entry takes the trimmed dst directly; unmatched items are
                            // kept as pairs.
                            ocrResultList.get(index).setDestStr(destStr);
                            isTranslateComplete = true;
                        } else {
                            vo.setDestStr(destStr);
                            newOcrResultList.add(vo);
                        }
                    }

                    //如果已经翻译了，在进行查找没有翻译的数据
                    for (OcrResultVO resultVO : ocrResultList) {
                        // Second pass over entries that still have no dest: each one collects the
                        // dest strings of every unmatched pair whose source occurs inside the
                        // entry's own source.
                        if (!TextUtils.isEmpty(resultVO.getDestStr())) {
                            continue;
                        }
                        String sourceStr = resultVO.getSourceStr().trim();
                        if (!TextUtils.isEmpty(sourceStr)) {

                            // With no unmatched pairs left to draw from, the entry stays
                            // untranslated.
                            if (newOcrResultList.size() == 0) {
                                continue;
                            }

                            int newOcrResultSize = newOcrResultList.size();
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 0; i < newOcrResultSize; i++) {
                                OcrResultVO newVo = newOcrResultList.get(i);
                                if (!TextUtils.isEmpty(newVo.getDestStr()) && !TextUtils.isEmpty(newVo.getSourceStr())) {
                                    // Case-insensitive containment. For an entry "Hello world"
                                    // with pairs "hello"→"Bonjour" and "world"→"monde", the entry
                                    // gets "Bonjourmonde", because this pass adds no separator.
                                    if (sourceStr.toLowerCase().contains(newVo.getSourceStr().toLowerCase())) {
                                        stringBuffer.append(newVo.getDestStr().trim());
                                        // Clearing the pair's dest consumes it, so the check above
                                        // skips it for every later entry.
                                        newVo.setDestStr("");
                                        isTranslateComplete = true;
                                    }
                                }
                            }
                            // Set even when nothing matched, so such an entry ends with an empty
                            // string rather than its previous value.
                            resultVO.setDestStr(stringBuffer.toString());
                        }
                    }

                    // Any match from either pass counts as success; entries that found nothing
                    // keep an empty dest.
                    if (isTranslateComplete) {
                        //翻译结果一致
                        newOcrResultList.clear();
                        listener.onSuccess(ocrResultList, null, 0, mScaleResultBitmap, offsetX, offsetY, mIsNeedVip);
                        return;
                    }

                    // This is reached only when no equality or substring match happened. With a
                    // single item, the service returned the whole query as one block, which is
                    // split back into lines here.
                    if (size == 1) {
                        String destStr = result.getData().get(0).getDst();
                        String sourceStr = result.getData().get(0).getSrc();
                        // An empty src or dst in the single item cannot be split into lines, so
                        // the -602 failure is reported.
                        if (TextUtils.isEmpty(sourceStr) || TextUtils.isEmpty(destStr)) {
                            //翻译出现问题，进行异常处理
                            LogManager.e("=========翻译出现问题==:");
                            errorListDealGoogle(mScaleResultBitmap, fromCountry, toCountry, ocrResultList, offsetX, offsetY, listener);
                            return;
                        }
                        newOcrResultList.clear();
                        // Both texts are split on newlines to rebuild per-line pairs.
                        String[] destStrs = destStr.split("\n");
                        String[] soureStrs = sourceStr.split("\n");
                        // If the translated line count equals the OCR entry count, the lines are
                        // assigned by position; for example, 3 entries and dst "a\nb\nc" give "a",
                        // "b" and "c".
                        if (destStrs.length == ocrResultList.size()) {
                            for (int i = 0; i < destStrs.length; i++) {
                                ocrResultList.get(i).setDestStr(destStrs[i].trim());
                            }
                        } else if (destStrs.length == soureStrs.length) {
                            for (int i = 0; i < soureStrs.length; i++) {
                                OcrResultVO vo = new OcrResultVO();
                                String sourceStrT = soureStrs[i].trim();
                                if (sourceStrT != null && sourceStrT.endsWith("\n")) {
                                    sourceStrT = AppUtils.trimTrailingNewline(sourceStrT);
                                }
                                vo.setSourceStr(sourceStrT);
                                String destStrT = destStrs[i].trim();
                                // The line pair is matched to an entry through equals; a pair that
                                // matches nothing is kept for the substring pass below.
                                int index = ocrResultList.indexOf(vo);
                                if (index != -1) {
                                    ocrResultList.get(index).setDestStr(destStrT);
                                } else {
                                    vo.setDestStr(destStrT);
                                    newOcrResultList.add(vo);
                                }
                            }


                            //如果已经翻译了，在进行查找没有翻译的数据
                            for (OcrResultVO resultVO : ocrResultList) {
                                // Same substring pass as above, but the entry's source is not
                                // trimmed, the pair's source is trimmed, and pieces are joined
                                // with a space. For example, "Good morning" with pairs
                                // "good"→"Bon" and "morning"→"matin" gives "Bon matin".
                                if (!TextUtils.isEmpty(resultVO.getDestStr())) {
                                    continue;
                                }
                                String sourceStrTemp = resultVO.getSourceStr();
                                if (!TextUtils.isEmpty(sourceStrTemp)) {

                                    if (newOcrResultList.size() == 0) {
                                        continue;
                                    }

                                    StringBuffer stringBuffer = new StringBuffer();
                                    for (OcrResultVO newVo : newOcrResultList) {
                                        if (!TextUtils.isEmpty(newVo.getDestStr()) && !TextUtils.isEmpty(newVo.getSourceStr())) {
                                            LogManager.e("===========:" + newVo.getSourceStr().trim().toLowerCase());
                                            if (sourceStrTemp.toLowerCase().contains(newVo.getSourceStr().trim().toLowerCase())) {
                                                stringBuffer.append(newVo.getDestStr() + " ");
                                                // The consumed pair is cleared so it cannot be
                                                // appended to a later entry.
                                                newVo.setDestStr("");
                                            }
                                        } else {
                                            LogManager.e("====null=======:");
                                        }
                                    }
                                    // The trailing space from the last append is removed by the
                                    // trim.
                                    resultVO.setDestStr(stringBuffer.toString().trim());
                                }
                            }

                        } else {
                            //翻译出现问题，进行异常处理
                            errorListDealGoogle(mScaleResultBitmap, fromCountry, toCountry, ocrResultList, offsetX, offsetY, listener);
                            return;
                        }
                    } else {
                        // Several items came back with no equal or contained match so far. Each
                        // item now fills the first still-empty OCR entry whose trimmed source
                        // contains the item's trimmed src, compared case-sensitively.
                        for (int i = 0; i < size; i++) {
                            String sourceStrTemp = result.getData().get(i).getSrc().trim();
                            if (sourceStrTemp != null && sourceStrTemp.endsWith("\n")) {
                                sourceStrTemp = AppUtils.trimTrailingNewline(sourceStrTemp);
                            }
                            // The dst is trimmed once per item and reused for whichever entry
                            // takes it.
                            String destStr = result.getData().get(i).getDst().trim();
                            for (OcrResultVO resultVO : ocrResultList) {
                                // Only entries without a dest and with a non-empty source are
                                // candidates, so each entry is filled at most once.
                                if (TextUtils.isEmpty(resultVO.getDestStr()) && !TextUtils.isEmpty(resultVO.getSourceStr())) {
                                    if (resultVO.getSourceStr().trim().contains(sourceStrTemp)) {
                                        resultVO.setDestStr(destStr);
                                        isTranslateComplete = true;
                                        // Stops at the first fitting entry, so each item is used
                                        // for at most one entry.
                                        break;
                                    }
                                }
                            }
                        }
                        // If no item found any entry, the -602 failure is reported instead of
                        // success.
                        if (!isTranslateComplete) {
                            LogManager.e("=========翻译出现11111111baidu111111问题==:");
                            errorListDealGoogle(mScaleResultBitmap, fromCountry, toCountry, ocrResultList, offsetX, offsetY, listener);
                            return;
                        }
                    }
                    // Both the line-split and the first-fit paths end here; this success call
                    // passes false as the last argument instead of mIsNeedVip.
                    newOcrResultList.clear();
                    listener.onSuccess(ocrResultList, null, 0, mScaleResultBitmap, offsetX, offsetY, false);


                }
            }
        });

    }
}
