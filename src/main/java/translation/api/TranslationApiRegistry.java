/*
 * Holds one lazily created registry that, on first access, builds a client for every remote
 * translation and OCR service the app calls, then serves them through plain getters. The
 * constructor obtains each client from RetrofitFactory by passing a base URL and an interface
 * class, and the factory method chosen varies per client. No field is reassigned after
 * construction, so every getter returns the same object for the life of the registry. Callers such
 * as the OCR repository fetch clients here rather than building their own.
 */
package translation.api;

import aibit.AibitApi;
import aitranslate.AiTranslateApi;
import app.translate.justmobi.JustMobiTranslateService;
import baidu.BaiduApi;
import baidu.ocr.BaiduOcrApi;
import baidu.ocr.BaiduPictureApi;

import com.mg.base.http.http.RetrofitFactory;

import deeptranslate.DeepTranslateApi;
import google.GoogleClientApi;
import google.GoogleCloudApi;
import google.GoogleTranslateService;
import app.translate.aibit.AibitTranslateApi;
import googletext.GoogleTextApi;
import app.translate.microsoft.MicrosoftTranslateService;
import app.translate.memory.MemoryTranslateService;
import app.translate.nlp.NlpTranslateService;
import app.translate.request.TextTranslateService;
import texttranslator2.TextTranslator2Api;
import texttranslator4.TextTranslator4Api;
import translate281.Translate281Api;
import app.translate.plus.PlusTranslateApi;
import app.translate.plusv1.PlusV1TranslateApi;
import youdao.YoudaoApi;

public class TranslationApiRegistry {
    /**
     * Created by the first getInstance call and kept from then on; nothing here clears it.
     */
    private static TranslationApiRegistry instance = null;

    /**
     * Each field is null only until the constructor returns; the constructor assigns each one
     * exactly once.
     */
    private GoogleTranslateService googleTranslateApi = null;
    private GoogleClientApi googleClientApi = null;
    private NlpTranslateService nlpTranslationApi = null;
    private TextTranslateService textTranslationApi = null;
    private YoudaoApi youdaoApi = null;
    private BaiduApi baiduApi = null;
    private GoogleCloudApi googleCloudApi = null;
    private DeepTranslateApi deepTranslateApi = null;
    private MicrosoftTranslateService microsoftTranslateApi = null;
    private AiTranslateApi aiTranslateApi = null;
    private PlusTranslateApi translatePlusApi = null;
    private GoogleTextApi googleTextApi = null;
    private TextTranslator4Api textTranslator4Api = null;
    private TextTranslator2Api textTranslator2Api = null;
    private BaiduPictureApi baiduFanyiApi = null;
    private BaiduOcrApi baiduAipApi = null;
    private AibitApi aibitApi = null;
    private Translate281Api translate281Api = null;
    private JustMobiTranslateService allLanguagesApi = null;
    private AibitTranslateApi google113Api = null;
    /**
     * These two fields have no explicit null initializer, which makes no difference because the
     * constructor assigns both.
     */
    private MemoryTranslateService myMemoryApi;
    private PlusV1TranslateApi translatePlusIoApi;

    /**
     * Builds all twenty-two clients in one pass, so the first getInstance call pays the full setup
     * cost and later calls pay none. The assignments are independent, and their order has no
     * effect.
     */
    private TranslationApiRegistry() {
        // Only this client and the next use createGoogleApi; the rest use createApi or
        // createOcrApi.
        googleTranslateApi = RetrofitFactory.getInstance().createGoogleApi("https://translate.googleapis.com/", GoogleTranslateService.class);
        googleClientApi = RetrofitFactory.getInstance().createGoogleApi("https://clients5.google.com/", GoogleClientApi.class);
        nlpTranslationApi = RetrofitFactory.getInstance().createApi("https://nlp-translation.p.rapidapi.com/", NlpTranslateService.class);
        textTranslationApi = RetrofitFactory.getInstance().createApi("https://translate.app.example/", TextTranslateService.class);
        // youdaoApi, baiduFanyiApi and baiduAipApi are the only clients built with createOcrApi.
        youdaoApi = RetrofitFactory.getInstance().createOcrApi("https://openapi.youdao.com/", YoudaoApi.class);
        // baiduApi shares its host with baiduFanyiApi below, but it is built with createApi and a
        // different interface, so the two are separate client objects.
        baiduApi = RetrofitFactory.getInstance().createApi("https://fanyi-api.baidu.com/", BaiduApi.class);
        googleCloudApi = RetrofitFactory.getInstance().createApi("https://translation.googleapis.com/", GoogleCloudApi.class);
        deepTranslateApi = RetrofitFactory.getInstance().createApi("https://deep-translate1.p.rapidapi.com/", DeepTranslateApi.class);
        microsoftTranslateApi = RetrofitFactory.getInstance().createApi("https://api.cognitive.microsofttranslator.com/", MicrosoftTranslateService.class);
        aiTranslateApi = RetrofitFactory.getInstance().createApi("https://ai-translate.p.rapidapi.com/", AiTranslateApi.class);
        translatePlusApi = RetrofitFactory.getInstance().createApi("https://translate-plus.p.rapidapi.com/", PlusTranslateApi.class);
        googleTextApi = RetrofitFactory.getInstance().createApi("https://google-translate-text.p.rapidapi.com/", GoogleTextApi.class);
        textTranslator4Api = RetrofitFactory.getInstance().createApi("https://text-translator4.p.rapidapi.com/", TextTranslator4Api.class);
        textTranslator2Api = RetrofitFactory.getInstance().createApi("https://text-translator2.p.rapidapi.com/", TextTranslator2Api.class);
        aibitApi = RetrofitFactory.getInstance().createApi("https://aibit-translator.p.rapidapi.com/", AibitApi.class);
        translate281Api = RetrofitFactory.getInstance().createApi("https://translate281.p.rapidapi.com/", Translate281Api.class);
        allLanguagesApi = RetrofitFactory.getInstance().createApi("https://translate-all-languages.p.rapidapi.com/", JustMobiTranslateService.class);
        google113Api = RetrofitFactory.getInstance().createApi("https://google-translate113.p.rapidapi.com/", AibitTranslateApi.class);
        myMemoryApi = RetrofitFactory.getInstance().createApi("https://api.mymemory.translated.net/", MemoryTranslateService.class);
        translatePlusIoApi = RetrofitFactory.getInstance().createApi("https://api.translateplus.io/", PlusV1TranslateApi.class);
        baiduFanyiApi = RetrofitFactory.getInstance().createOcrApi("https://fanyi-api.baidu.com", BaiduPictureApi.class);
        baiduAipApi = RetrofitFactory.getInstance().createOcrApi("https://aip.baidubce.com/", BaiduOcrApi.class);
    }

    /**
     * Creates the registry on the first call and returns the stored one on every later call.
     */
    public static TranslationApiRegistry getInstance() {
        if (null == instance) {
            instance = new TranslationApiRegistry();
        }
        return instance;
    }

    /**
     * Each getter returns the field set in the constructor and neither checks nor creates
     * anything.
     */
    public AiTranslateApi getAiTranslateApi() {
        return aiTranslateApi;
    }

    public AibitApi getAibitApi() {
        return aibitApi;
    }

    /**
     * This client serves both the token request and the four recognition endpoints in
     * BaiduOcrRepository.
     */
    public BaiduOcrApi getBaiduAipApi() {
        return baiduAipApi;
    }

    /**
     * Used by BaiduOcrRepository.recognizeText for the multipart image upload.
     */
    public BaiduPictureApi getBaiduFanyiApi() {
        return baiduFanyiApi;
    }

    public BaiduApi getBaiduApi() {
        return baiduApi;
    }

    public GoogleTextApi getGoogleTextApi() {
        return googleTextApi;
    }

    public DeepTranslateApi getDeepTranslateApi() {
        return deepTranslateApi;
    }

    public TextTranslator2Api getTextTranslator2Api() {
        return textTranslator2Api;
    }

    public GoogleClientApi getGoogleClientApi() {
        return googleClientApi;
    }

    public GoogleTranslateService getGoogleTranslateApi() {
        return googleTranslateApi;
    }

    public GoogleCloudApi getGoogleCloudApi() {
        return googleCloudApi;
    }

    public JustMobiTranslateService getAllLanguagesApi() {
        return allLanguagesApi;
    }

    public TextTranslateService getTextTranslationApi() {
        return textTranslationApi;
    }

    public MemoryTranslateService getMyMemoryApi() {
        return myMemoryApi;
    }

    public MicrosoftTranslateService getMicrosoftTranslateApi() {
        return microsoftTranslateApi;
    }

    public Translate281Api getTranslate281Api() {
        return translate281Api;
    }

    public NlpTranslateService getNlpTranslationApi() {
        return nlpTranslationApi;
    }

    public PlusTranslateApi getTranslatePlusApi() {
        return translatePlusApi;
    }

    public TextTranslator4Api getTextTranslator4Api() {
        return textTranslator4Api;
    }

    /**
     * google113Api is typed AibitTranslateApi and is a different client from the AibitApi returned
     * by getAibitApi.
     */
    public AibitTranslateApi getGoogle113Api() {
        return google113Api;
    }

    public PlusV1TranslateApi getTranslatePlusIoApi() {
        return translatePlusIoApi;
    }

    /**
     * Used by BaiduOcrRepository.recognizeTextYoudao.
     */
    public YoudaoApi getYoudaoApi() {
        return youdaoApi;
    }
}
