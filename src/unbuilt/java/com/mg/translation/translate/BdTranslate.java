/*
 * Implements a translation backend on BaseTranslateControl. It sends lists of text lines through
 * TranslateRepository.bdTranslate and reports the results to a TranslateListener. Both translate
 * overloads first check TranslateUtils.getBdApiState. When that is false or the request fails,
 * they pass their original arguments to the base class error handlers with type 1 instead of
 * calling the listener. The request is built by createJsonBaseReq, which resolves both language
 * keys through getSelectLanguageVO. Results come back asynchronously through a LiveData observer,
 * and failures also store a timestamp through MmkvUtils under BD_TRANSLATE_STATE.
 */
package com.mg.translation.translate;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.mg.base.EventStatisticsUtil;
import com.mg.base.LogManager;
import com.mg.base.MmkvUtils;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.MeTranslateReq;
import com.mg.translation.http.tranlsate.TranslateRepository;
import com.mg.translation.http.tranlsate.me.MeTranslateHttpResult;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.base.BaseTranslateControl;
import com.mg.translation.translate.base.TranslateListener;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.List;

public class BdTranslate extends BaseTranslateControl {
    /**
     * Used for string resources and passed to TranslateUtils, the statistics event and the base
     * error handlers; it is kept for the whole life of this object.
     */
    private final Context mContext;
    /**
     * Created once in the constructor and shared by both translate overloads; each translate call
     * starts a new request through it and gets back its own LiveData.
     */
    private TranslateRepository mTranslateRepository;

    /**
     * Only stores the context and creates the repository; the language table is not built here but
     * on the first getSupportLanguage call.
     */
    public BdTranslate(Context context) {
        mContext=context;
        context.getResources().getConfiguration();
        mTranslateRepository=new TranslateRepository();
    }

    @Override
    public void close() {

    }
    /**
     * Stays null until getSupportLanguage first runs initLanguage. After that, the same list
     * instance is returned to every caller, so a change made by one caller is seen by all later
     * callers.
     */
    private List<LanguageVO> mDestLanguageList;
    /**
     * Builds the table in a fixed order, and that order is the order callers receive. Each entry
     * gets an English key, a string resource id for the display name and a code string. The codes
     * mix two- and three-letter forms that do not follow the names in any single pattern, so a new
     * entry must copy its code exactly rather than derive it.
     */
    private void initLanguage() {
        mDestLanguageList = new ArrayList<>();

        // Entries from here through Vietnamese, 25 in all, use the three-argument LanguageVO
        // constructor.
        mDestLanguageList.add(new LanguageVO("Chinese",R.string.language_Chinese, "zh"));
        mDestLanguageList.add(new LanguageVO("English",R.string.language_English, "en"));
        mDestLanguageList.add(new LanguageVO("Japanese",R.string.language_Japanese,"jp"));

        mDestLanguageList.add(new LanguageVO("French",R.string.language_French, "fra"));
        mDestLanguageList.add(new LanguageVO("Spanish",R.string.language_Spanish, "spa"));
        mDestLanguageList.add(new LanguageVO("Korean",R.string.language_Korean, "kor"));

        mDestLanguageList.add(new LanguageVO("Russian",R.string.language_Russian, "ru"));
        mDestLanguageList.add(new LanguageVO("Thai",R.string.language_Thai,"th"));
        mDestLanguageList.add(new LanguageVO("Portuguese",R.string.language_Portuguese, "pt"));
        mDestLanguageList.add(new LanguageVO("Italian",R.string.language_Italian, "it"));
        mDestLanguageList.add(new LanguageVO("German",R.string.language_German, "de"));
        mDestLanguageList.add(new LanguageVO("Greek",R.string.language_Greek, "el"));
        mDestLanguageList.add(new LanguageVO("Dutch",R.string.language_Dutch, "nl"));
        mDestLanguageList.add(new LanguageVO("Polish",R.string.language_Polish,"pl"));

        mDestLanguageList.add(new LanguageVO("Arabic",R.string.language_Arabic, "ara"));
        mDestLanguageList.add(new LanguageVO("Bulgaria",R.string.language_Bulgaria, "bul"));
        mDestLanguageList.add(new LanguageVO("Estonian",R.string.language_Estonian, "est"));
        mDestLanguageList.add(new LanguageVO("Danish",R.string.language_Danish, "dan"));
        mDestLanguageList.add(new LanguageVO("Finnish",R.string.language_Finnish,"fin"));
        mDestLanguageList.add(new LanguageVO("Czech",R.string.language_Czech, "cs"));
        mDestLanguageList.add(new LanguageVO("Romanian",R.string.language_Romanian, "rom"));
        mDestLanguageList.add(new LanguageVO("Slovenian",R.string.language_Slovenian, "slo"));
        mDestLanguageList.add(new LanguageVO("Swedish",R.string.language_Swedish, "swe"));
        mDestLanguageList.add(new LanguageVO("Hungarian",R.string.language_Hungarian, "hu"));
        mDestLanguageList.add(new LanguageVO("Vietnamese",R.string.language_Vietnamese, "vie"));
        // From this entry to the end of the method, every entry passes true as the fourth
        // LanguageVO argument.
        mDestLanguageList.add(new LanguageVO("Traditional_Chinese",R.string.language_Traditional_Chinese, "cht",true));


        mDestLanguageList.add(new LanguageVO("Albanian",R.string.language_Albanian, "alb",true));
        mDestLanguageList.add(new LanguageVO("Aragorn",R.string.language_Aragorn, "arg",true));
        mDestLanguageList.add(new LanguageVO("Aymara",R.string.language_Aymara, "aym",true));
        mDestLanguageList.add(new LanguageVO("Ossetian",R.string.language_Ossetian, "oss",true));
        mDestLanguageList.add(new LanguageVO("Oriya",R.string.language_Oriya,"ori",true));
        mDestLanguageList.add(new LanguageVO("irish",R.string.language_Irish,"gle",true));
        mDestLanguageList.add(new LanguageVO("Algerian_Arabic",R.string.language_Algerian_Arabic, "arq",true));
        mDestLanguageList.add(new LanguageVO("Amharic",R.string.language_Amharic, "amh",true));
        mDestLanguageList.add(new LanguageVO("Azerbaijani",R.string.language_Azerbaijani, "aze",true));

        mDestLanguageList.add(new LanguageVO("Oromo",R.string.language_Oromo,"orm",true));
        mDestLanguageList.add(new LanguageVO("Persian",R.string.language_Persian, "per",true));
        mDestLanguageList.add(new LanguageVO("Occitan",R.string.language_Occitan, "oci",true));
        mDestLanguageList.add(new LanguageVO("Akan",R.string.language_Akan, "aka",true));
        mDestLanguageList.add(new LanguageVO("Assamese",R.string.language_Assamese, "asm",true));
        mDestLanguageList.add(new LanguageVO("Bashkir",R.string.language_Bashkir,"bak",true));
        mDestLanguageList.add(new LanguageVO("Belarusian",R.string.language_Belarusian, "bel",true));
        mDestLanguageList.add(new LanguageVO("Bumba",R.string.language_Bumba, "bem",true));
        mDestLanguageList.add(new LanguageVO("Baluchi",R.string.language_Baluchi, "bal",true));

        mDestLanguageList.add(new LanguageVO("Bhojpur",R.string.language_Bhojpur,"bho",true));
        mDestLanguageList.add(new LanguageVO("Berber",R.string.language_Berber, "ber",true));
        mDestLanguageList.add(new LanguageVO("Northern_Sami",R.string.language_Northern_Sami, "sme",true));
        mDestLanguageList.add(new LanguageVO("Biling",R.string.language_Biling, "bli",true));
        mDestLanguageList.add(new LanguageVO("Icelandic",R.string.language_Icelandic, "ice",true));
        mDestLanguageList.add(new LanguageVO("Breton",R.string.language_Breton,"bre",true));
        mDestLanguageList.add(new LanguageVO("Pampanga",R.string.language_Pampanga, "pam",true));
        mDestLanguageList.add(new LanguageVO("Northern_Sotho",R.string.language_Northern_Sotho, "ped",true));
        mDestLanguageList.add(new LanguageVO("Bislama",R.string.language_Bislama, "bis",true));

        mDestLanguageList.add(new LanguageVO("Bosnian",R.string.language_Bosnian,"bos",true));
        mDestLanguageList.add(new LanguageVO("Chuvash",R.string.language_Chuvash, "chv",true));
        mDestLanguageList.add(new LanguageVO("Tsunga",R.string.language_Tsunga, "tso",true));
        mDestLanguageList.add(new LanguageVO("Shan",R.string.language_Shan, "sha",true));
        mDestLanguageList.add(new LanguageVO("Teton",R.string.language_Teton, "tet",true));
        mDestLanguageList.add(new LanguageVO("Tatar",R.string.language_Tatar,"tat",true));
        mDestLanguageList.add(new LanguageVO("Dhivehi",R.string.language_Dhivehi, "div",true));
        mDestLanguageList.add(new LanguageVO("Sanskrit",R.string.language_Sanskrit, "san",true));
        mDestLanguageList.add(new LanguageVO("Faroese",R.string.language_Faroese, "fao",true));

        mDestLanguageList.add(new LanguageVO("Filipino",R.string.language_Filipino,"fil",true));
        mDestLanguageList.add(new LanguageVO("Friuli",R.string.language_Friuli, "fri",true));
        mDestLanguageList.add(new LanguageVO("Fulani",R.string.language_Fulani, "ful",true));
        mDestLanguageList.add(new LanguageVO("Gaelic",R.string.language_Gaelic, "gla",true));
        mDestLanguageList.add(new LanguageVO("Khmer",R.string.language_Khmer, "hkm",true));
        mDestLanguageList.add(new LanguageVO("Gujarati",R.string.language_Gujarati,"guj",true));
        mDestLanguageList.add(new LanguageVO("Guarani",R.string.language_Guarani, "grn",true));
        mDestLanguageList.add(new LanguageVO("Congo",R.string.language_Congo, "kon",true));
        mDestLanguageList.add(new LanguageVO("Greenlandic",R.string.language_Greenlandic, "kal",true));

        mDestLanguageList.add(new LanguageVO("Ancient_Greek",R.string.language_Ancient_Greek,"gra",true));
        mDestLanguageList.add(new LanguageVO("Highland_Sorbian",R.string.language_Highland_Sorbian, "ups",true));
        mDestLanguageList.add(new LanguageVO("Georgian",R.string.language_Georgian, "geo",true));
        mDestLanguageList.add(new LanguageVO("Hakachin",R.string.language_Hakachin, "hak",true));
        mDestLanguageList.add(new LanguageVO("Hausa",R.string.language_Hausa, "hau",true));
        mDestLanguageList.add(new LanguageVO("Montenegrin",R.string.language_Montenegrin,"mot",true));
        mDestLanguageList.add(new LanguageVO("Hupa",R.string.language_Hupa, "hup",true));
        mDestLanguageList.add(new LanguageVO("Haitian",R.string.language_Haitian, "ht",true));
        mDestLanguageList.add(new LanguageVO("Kyrgyz",R.string.language_Kyrgyz, "kir",true));

        mDestLanguageList.add(new LanguageVO("Catalan",R.string.language_Catalan,"cat",true));
        mDestLanguageList.add(new LanguageVO("Galician",R.string.language_Galician, "glg",true));
        mDestLanguageList.add(new LanguageVO("Kabyle",R.string.language_Kabyle, "kab",true));
        mDestLanguageList.add(new LanguageVO("Kashubian",R.string.language_Kashubian, "kah",true));
        mDestLanguageList.add(new LanguageVO("Corsican",R.string.language_Corsican, "cos",true));
        mDestLanguageList.add(new LanguageVO("Klingon",R.string.language_Klingon,"kli",true));
        mDestLanguageList.add(new LanguageVO("Kashmiri",R.string.language_Kashmiri, "kas",true));
        mDestLanguageList.add(new LanguageVO("Kannada",R.string.language_Kannada, "kan",true));
        mDestLanguageList.add(new LanguageVO("Cornish",R.string.language_Cornish, "cor",true));

        mDestLanguageList.add(new LanguageVO("Creek",R.string.language_Creek,"cre",true));
        mDestLanguageList.add(new LanguageVO("Croatian",R.string.language_Croatian, "hrv",true));
        mDestLanguageList.add(new LanguageVO("Konkani",R.string.language_Konkani, "kok",true));
        mDestLanguageList.add(new LanguageVO("Kanuri",R.string.language_Kanuri, "kau",true));
        mDestLanguageList.add(new LanguageVO("Xhosa",R.string.language_Xhosa, "xho",true));
        mDestLanguageList.add(new LanguageVO("Quechua",R.string.language_Quechua,"que",true));
        mDestLanguageList.add(new LanguageVO("Latin",R.string.language_Latin, "lat",true));
        mDestLanguageList.add(new LanguageVO("Latjalai",R.string.language_Latjalai,"lag",true));
        mDestLanguageList.add(new LanguageVO("Lingala",R.string.language_Lingala,"lin",true));

        mDestLanguageList.add(new LanguageVO("Rusynian",R.string.language_Rusynian,"ruy",true));
        mDestLanguageList.add(new LanguageVO("Romansh",R.string.language_Romansh, "roh",true));
        mDestLanguageList.add(new LanguageVO("Lao",R.string.language_Lao, "lao",true));
        mDestLanguageList.add(new LanguageVO("Latvian",R.string.language_Latvian, "lav",true));
        mDestLanguageList.add(new LanguageVO("Luganda",R.string.language_Luganda, "lug",true));
        mDestLanguageList.add(new LanguageVO("Kinyarwanda",R.string.language_Kinyarwanda,"kin",true));
        mDestLanguageList.add(new LanguageVO("Romani",R.string.language_Romani, "ro",true));
        mDestLanguageList.add(new LanguageVO("Limburgish",R.string.language_Limburgish,"lim",true));
        mDestLanguageList.add(new LanguageVO("Luxembourgish",R.string.language_Luxembourgish,"ltz",true));

        mDestLanguageList.add(new LanguageVO("Lithuanian",R.string.language_Lithuanian,"lit",true));
        mDestLanguageList.add(new LanguageVO("Logical_language",R.string.language_Logical_language, "loj",true));
        mDestLanguageList.add(new LanguageVO("Marathi",R.string.language_Marathi, "mar",true));
        mDestLanguageList.add(new LanguageVO("Macedonian",R.string.language_Macedonian, "mac",true));
        mDestLanguageList.add(new LanguageVO("Manks",R.string.language_Manks, "glv",true));
        mDestLanguageList.add(new LanguageVO("Bengali",R.string.language_Bengali,"ben",true));
        mDestLanguageList.add(new LanguageVO("Norwegian",R.string.language_Norwegian, "nor",true));
        mDestLanguageList.add(new LanguageVO("Pashto",R.string.language_Pashto, "pus",true));
        mDestLanguageList.add(new LanguageVO("Malay",R.string.language_Malay,"may",true));

        mDestLanguageList.add(new LanguageVO("Malagasy",R.string.language_Malagasy, "mg",true));
        mDestLanguageList.add(new LanguageVO("Marshallese",R.string.language_Marshallese, "mah",true));
        mDestLanguageList.add(new LanguageVO("Mauritian_Creole",R.string.language_Mauritian_Creole, "mau",true));
        mDestLanguageList.add(new LanguageVO("Maltese",R.string.language_Maltese, "mlt",true));
        mDestLanguageList.add(new LanguageVO("Burmese",R.string.language_Burmese, "bur",true));
        mDestLanguageList.add(new LanguageVO("Malayalam",R.string.language_Malayalam,"mal",true));
        mDestLanguageList.add(new LanguageVO("Maitili",R.string.language_Maitili, "mai",true));
        mDestLanguageList.add(new LanguageVO("Maori",R.string.language_Maori, "mao",true));
        mDestLanguageList.add(new LanguageVO("Neapolitan",R.string.language_Neapolitan, "nea",true));

        mDestLanguageList.add(new LanguageVO("Southern_Sotho",R.string.language_Southern_Sotho,"sot",true));
        mDestLanguageList.add(new LanguageVO("Punjabi",R.string.language_Punjabi, "pan",true));
        mDestLanguageList.add(new LanguageVO("Nepali",R.string.language_Nepali, "nep",true));
        mDestLanguageList.add(new LanguageVO("Papiamento",R.string.language_Papiamento, "pap",true));
        mDestLanguageList.add(new LanguageVO("Chichewa",R.string.language_Chichewa, "nya",true));
        mDestLanguageList.add(new LanguageVO("Twi",R.string.language_Twi,"twi",true));
        mDestLanguageList.add(new LanguageVO("Cherokee",R.string.language_Cherokee, "chr",true));
        mDestLanguageList.add(new LanguageVO("Sardinian",R.string.language_Sardinian, "srd",true));
        mDestLanguageList.add(new LanguageVO("Serbian",R.string.language_Serbian, "srp",true));

        mDestLanguageList.add(new LanguageVO("Somali",R.string.language_Somali,"som",true));
        mDestLanguageList.add(new LanguageVO("Samoan",R.string.language_Samoan, "sm",true));
        mDestLanguageList.add(new LanguageVO("Songhai",R.string.language_Songhai, "sol",true));
        mDestLanguageList.add(new LanguageVO("Swahili",R.string.language_Swahili, "swa",true));
        mDestLanguageList.add(new LanguageVO("Turkish",R.string.language_Turkish,"tr",true));
        mDestLanguageList.add(new LanguageVO("Tagalog",R.string.language_Tagalog, "tgl",true));
        mDestLanguageList.add(new LanguageVO("Telugu",R.string.language_Telugu, "tel",true));
        mDestLanguageList.add(new LanguageVO("Tamil",R.string.language_Tamil, "tam",true));
        mDestLanguageList.add(new LanguageVO("Tunisian_Arabic",R.string.language_Tunisian_Arabic, "tua",true));

        mDestLanguageList.add(new LanguageVO("Sinhala",R.string.language_Sinhala,"sin",true));
        mDestLanguageList.add(new LanguageVO("Slovak",R.string.language_Slovak, "sk",true));
        mDestLanguageList.add(new LanguageVO("Tajik",R.string.language_Tajik, "tgk",true));
        mDestLanguageList.add(new LanguageVO("Tigrinya",R.string.language_Tigrinya, "tir",true));
        mDestLanguageList.add(new LanguageVO("Turkmen",R.string.language_Turkmen, "tuk",true));
        mDestLanguageList.add(new LanguageVO("Ukrainian",R.string.language_Ukrainian,"ukr",true));
        mDestLanguageList.add(new LanguageVO("Venda",R.string.language_Venda, "ven",true));
        mDestLanguageList.add(new LanguageVO("Walloon",R.string.language_Walloon, "wln",true));
        mDestLanguageList.add(new LanguageVO("Wolof",R.string.language_Wolof, "wol",true));


        mDestLanguageList.add(new LanguageVO("Hebrew",R.string.language_Hebrew,"heb",true));
        mDestLanguageList.add(new LanguageVO("Frisian",R.string.language_Frisian, "fry",true));
        mDestLanguageList.add(new LanguageVO("Lower_Sorbian",R.string.language_Lower_Sorbian, "los",true));
        mDestLanguageList.add(new LanguageVO("Cebuano",R.string.language_Cebuano, "ceb",true));
        mDestLanguageList.add(new LanguageVO("Welsh",R.string.language_Welsh, "wel",true));
        mDestLanguageList.add(new LanguageVO("Urdu",R.string.language_Urdu,"urd",true));
        mDestLanguageList.add(new LanguageVO("Silesian",R.string.language_Silesian, "sil",true));
        mDestLanguageList.add(new LanguageVO("Hawaiian",R.string.language_Hawaiian, "haw",true));
        mDestLanguageList.add(new LanguageVO("Sindhi",R.string.language_Sindhi, "snd",true));


        mDestLanguageList.add(new LanguageVO("Syriac",R.string.language_Syriac,"syr",true));
        mDestLanguageList.add(new LanguageVO("Hiliganun",R.string.language_Hiliganun, "hil",true));
        mDestLanguageList.add(new LanguageVO("Shona",R.string.language_Shona, "sna",true));
        mDestLanguageList.add(new LanguageVO("Sundanese",R.string.language_Sundanese, "sun",true));
        mDestLanguageList.add(new LanguageVO("Inter",R.string.language_Inter, "ina",true));
        mDestLanguageList.add(new LanguageVO("Igbo",R.string.language_Igbo,"ibo",true));
        mDestLanguageList.add(new LanguageVO("Armenian",R.string.language_Armenian, "arm",true));
        mDestLanguageList.add(new LanguageVO("Iranian",R.string.language_Iranian, "ir",true));
        mDestLanguageList.add(new LanguageVO("Hindi",R.string.language_Hindi, "hi",true));


        mDestLanguageList.add(new LanguageVO("Aceh",R.string.language_Aceh,"ach",true));
        mDestLanguageList.add(new LanguageVO("Ido",R.string.language_Ido, "ido",true));
        mDestLanguageList.add(new LanguageVO("Inuktitut",R.string.language_Inuktitut, "iku",true));
        mDestLanguageList.add(new LanguageVO("Indonesian",R.string.language_Indonesian, "id",true));
        mDestLanguageList.add(new LanguageVO("Yiddish",R.string.language_Yiddish, "yid",true));
        mDestLanguageList.add(new LanguageVO("Ingush",R.string.language_Ingush,"ing",true));
        mDestLanguageList.add(new LanguageVO("Yoruba",R.string.language_Yoruba, "yor",true));
        mDestLanguageList.add(new LanguageVO("Zulu",R.string.language_Zulu, "zul",true));
        mDestLanguageList.add(new LanguageVO("Zazaqi",R.string.language_Zazaqi, "zaz",true));


        mDestLanguageList.add(new LanguageVO("Javanese",R.string.language_Javanese,"jav",true));
        mDestLanguageList.add(new LanguageVO("Kongo",R.string.language_Kongo, "kon",true));

    }
    @Override
    public List<LanguageVO> getSupportLanguage() {
        // The table is built on the first call only; later calls skip initLanguage and return the
        // cached list.
        if(mDestLanguageList==null){
            initLanguage();
        }
        return mDestLanguageList;
    }
    /**
     * Both language arguments go through getSelectLanguageVO with false. The returned entry's
     * getValue is written with setTl for the destination and with setFl for the source. When
     * either lookup returns null, that field is left unset and the request is still built and
     * returned. sourceTextValue is used here only as a source-language key, not as text to
     * translate.
     */
    public BaseReq createJsonBaseReq(List<String> sourceTextList,String sourceTextValue,String destLanguage){
        MeTranslateReq meTranslateReq=new MeTranslateReq();
        LanguageVO languageVO = getSelectLanguageVO(destLanguage, false);
        LanguageVO sourceLanguageVO = getSelectLanguageVO(sourceTextValue, false);
        LogManager.e("==toCountry="+destLanguage);
        if(languageVO!=null){
            meTranslateReq.setTl(languageVO.getValue());
        }
        if(sourceLanguageVO!=null){
            meTranslateReq.setFl(sourceLanguageVO.getValue());
        }
        // The array keeps the list order, and the list translate relies on that when it assigns
        // results by index. An empty list gives an empty array, and a null list throws here.
        meTranslateReq.setQ(sourceTextList.toArray(new String[sourceTextList.size()]));
        return meTranslateReq;
    }
    @Override
    public String getTranslateTypeName() {
        // The display name comes from a string resource, so it follows the app's current resource
        // configuration.
        return mContext.getString(R.string.tranlsate_type_baidu);
    }

    @Override
    public int getTranslateType() {
        // Both translate overloads pass this same number, 1, to errorListDeal and errorDeal, so
        // changing it here alone leaves the two values disagreeing.
        return 1;
    }

    /**
     * Translates each OCR block and writes the results back into the given OcrResultVO objects.
     * The synchronized modifier holds the lock only while the request is issued and the observer
     * attached; onChanged runs later, outside the lock. LiveData.observeForever must be called on
     * the main thread, so this method must be called there too.
     */
    @Override
    public synchronized void translate(Bitmap bitmapSource, String sourceTextValue, String destLanguage, List<OcrResultVO> ocrResultVOList, int showLocation, int screenOrientation, TranslateListener translateListener) {
        LogManager.e(" bd translate   list");
        boolean apiState = TranslateUtils.getBdApiState(mContext);
        // When the API state check is false, no request is made: all original arguments go to
        // errorListDeal and the method returns at once.
        if(!apiState){
            LogManager.e(" bd translate   error");
            errorListDeal(mContext,1,bitmapSource,sourceTextValue,destLanguage,ocrResultVOList,showLocation,screenOrientation,translateListener);
            return;
        }

        // TranslateUtils extracts the text from ocrResultVOList. The result check below compares
        // against ocrResultVOList's size, not this list's.
        List<String> sourceList = TranslateUtils.getListStringSourceText(ocrResultVOList);
       LiveData<MeTranslateHttpResult> liveData=mTranslateRepository.bdTranslate(createJsonBaseReq(sourceList,sourceTextValue,destLanguage));
       // observeForever attaches the observer without a lifecycle owner, so onChanged is called
       // for each value the LiveData emits regardless of any screen's state.
       liveData.observeForever(new Observer<MeTranslateHttpResult>() {
           @Override
           public void onChanged(MeTranslateHttpResult meTranslateHttpResult) {
               LogManager.e(" bd translate   list  state ");
               // A successful result is used only when it holds exactly one text per OCR block;
               // anything else goes to the error path.
               if(meTranslateHttpResult.isSuccess()){
                 String[] textsStrings= meTranslateHttpResult.getTexts();
                 // Example: three blocks and three texts give block 0 texts[0], block 1 texts[1]
                 // and block 2 texts[2]. Three blocks and two texts go to the else branch, so a
                 // count mismatch never produces a partial result.
                 if(ocrResultVOList.size()==textsStrings.length){
                     for (int i = 0; i <ocrResultVOList.size() ; i++) {
                         // This changes the caller's own objects in place; the same list, now
                         // filled, is then handed to onSuccess.
                         ocrResultVOList.get(i).setDestStr(textsStrings[i]);
                     }
                     // The empty string, 0 and false are fixed values here, while the bitmap,
                     // showLocation and screenOrientation are passed back unchanged from the call.
                     translateListener.onSuccess(ocrResultVOList, "",0,bitmapSource,showLocation,screenOrientation,false);
                 }else{
                     // A count mismatch is recorded as its own statistics event, then handled like
                     // a failed request. The current time in milliseconds is stored under
                     // BD_TRANSLATE_STATE and the call goes to errorListDeal.
                     EventStatisticsUtil.onEvent(mContext,"baidu_result_count_no_same");
                     MmkvUtils.getInstance().setPrefrence("BD_TRANSLATE_STATE",System.currentTimeMillis());
                     errorListDeal(mContext,1,bitmapSource,sourceTextValue,destLanguage,ocrResultVOList,showLocation,screenOrientation,translateListener);
                 }
               }else{
                   // On a failed request, the timestamp is stored before errorListDeal is called,
                   // in the same order as in the mismatch branch.
                   MmkvUtils.getInstance().setPrefrence("BD_TRANSLATE_STATE",System.currentTimeMillis());
                   errorListDeal(mContext,1,bitmapSource,sourceTextValue,destLanguage,ocrResultVOList,showLocation,screenOrientation,translateListener);
               }
           }
       });

    }

    /**
     * Plain-text variant: splits the input into lines, sends them as one request and joins the
     * returned texts with newlines. No count check is made here, so whatever number of texts comes
     * back is joined as it is.
     */
    @Override
    public void translate(String ocrResultVO, String sourceTextValue, String destLanguage, TranslateListener translateListener) {
        boolean apiState = TranslateUtils.getBdApiState(mContext);
        // Same early exit as the list variant, but it goes through errorDeal with the string
        // arguments instead of errorListDeal.
        if(!apiState){
            errorDeal(mContext,1,ocrResultVO,sourceTextValue,destLanguage,translateListener);
            return;
        }

        // String.split drops trailing empty strings but keeps inner ones, so "a\n\nb\n" gives
        // three lines: a, an empty line and b. An empty input gives one empty line, and a "\r"
        // before a newline stays at the end of its line.
        String[] textStringArray = ocrResultVO.split("\n");
        List<String>  ocrResultStrList=new ArrayList<>();
        for (String s : textStringArray) {
            ocrResultStrList.add(s);
        }
        LiveData<MeTranslateHttpResult> liveData=mTranslateRepository.bdTranslate(createJsonBaseReq(ocrResultStrList,sourceTextValue,destLanguage));
        // As in the list variant, observeForever requires the main thread, and each value the
        // LiveData emits runs this handler.
        liveData.observeForever(new Observer<MeTranslateHttpResult>() {
            @Override
            public void onChanged(MeTranslateHttpResult meTranslateHttpResult) {
                if(meTranslateHttpResult.isSuccess()){
                    String[] textsStrings= meTranslateHttpResult.getTexts();
                    // Each text is followed by a newline, so texts [x, y] become "x\ny\n"; the
                    // output ends with a newline even when the input had none.
                    StringBuffer buffer=new StringBuffer();
                    for (String s : textsStrings) {
                        buffer.append(s+"\n");
                    }
                    // In this variant the list and bitmap are null and the numbers are 0, so a
                    // listener must handle a null list.
                    translateListener.onSuccess(null, buffer.toString(),0,null,0,0,false);
                }else{
                    // Stores the failure time under BD_TRANSLATE_STATE before handing the original
                    // text to errorDeal.
                    MmkvUtils.getInstance().setPrefrence("BD_TRANSLATE_STATE",System.currentTimeMillis());

                    errorDeal(mContext,1,ocrResultVO,sourceTextValue,destLanguage,translateListener);
                }
            }
        });
    }
}
