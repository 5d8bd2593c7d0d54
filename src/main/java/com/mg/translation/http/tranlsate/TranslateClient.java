/*
 * Turns each engine's request bean into a reactive call on a Retrofit client and returns LiveData
 * that receives that call's one outcome. Each public method subscribes at once, so the request
 * starts when the method is called, not when the LiveData is observed. The returned Disposable is
 * dropped, so a started call cannot be cancelled from here. Most engines share the call helper for
 * typed beans or callText for raw text. The Microsoft pair wraps the returned list in its own
 * helper, while the Baidu and Youdao methods handle errors inline and record no failure time.
 */
package com.mg.translation.http.tranlsate;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.mg.base.PreferenceHelper;
import com.mg.base.RequestUtils;
import com.mg.base.http.exception.ApiException;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.http.req.AibitTranslateJsonReq;
import com.mg.translation.http.req.AibitTranslateReq;
import com.mg.translation.http.req.DeepTranslateJsonReq;
import com.mg.translation.http.req.DeepTranslateReq;
import com.mg.translation.http.req.DevTranslateReq;
import com.mg.translation.http.req.GoogleVipListTranslateReq;
import com.mg.translation.http.req.MicrosoftTranslateReq;
import com.mg.translation.http.req.PelveVikTranslateReq;
import com.mg.translation.http.req.PlusTranslateReq;
import com.mg.translation.http.req.UnderGroundTranslateJsonReq;
import com.mg.translation.http.req.UnderGroundTranslateReq;
import com.mg.translation.http.result.BaiduTranslateHttpResult;
import com.mg.translation.http.result.MeTranslateHttpResult;
import com.mg.translation.http.result.YoudaoTranslateHttpResult;
import com.mg.translation.translate.vo.AibitTranslateJsonResult;
import com.mg.translation.translate.vo.AibitTranslateResult;
import com.mg.translation.translate.vo.DeepTranslateJsonResult;
import com.mg.translation.translate.vo.DeepTranslateResult;
import com.mg.translation.translate.vo.DevTranslateResult;
import com.mg.translation.translate.vo.GoogleTranslateResult;
import com.mg.translation.translate.vo.JustMobiTranslateResult;
import com.mg.translation.translate.vo.MemoryTranslateResult;
import com.mg.translation.translate.vo.MicrosoftTranslateResult;
import com.mg.translation.translate.vo.MohammedTranslateResult;
import com.mg.translation.translate.vo.NlpTranslateJsonResult;
import com.mg.translation.translate.vo.PelveVikTranslateJsonResult;
import com.mg.translation.translate.vo.PelveVikTranslateResult;
import com.mg.translation.translate.vo.PlusTranslateResult;
import com.mg.translation.translate.vo.TransResultBean;
import com.mg.translation.translate.vo.TranslateHttpResult;
import com.mg.translation.translate.vo.UnderGroundTranslateResult;
import com.mg.translation.utils.TranslateUtils;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import app.translate.request.TranslateResultObserver;
import exceptions.ExceptionMapper;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import translation.api.TranslationApiRegistry;

/**
 * The one client every translator calls. Each call goes through a Retrofit client of
 * TranslationApiRegistry, on the io scheduler, and its reply is handed to the main thread as
 * LiveData. A failed call yields a result that says so (code and message set, or null for the
 * replies read as text), and the engine's *_TRANSLATE_STATE preference takes the time of the
 * failure, which starts that engine's cool-down in TranslateUtils.
 */
public class TranslateClient {
    /**
     * Used for the bodies built by json() and for the Microsoft calls; the utf-8 charset makes
     * OkHttp encode the body text as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created on the first getInstance call and kept in this static field afterwards.
     */
    private static TranslateClient instance;

    private final Gson gson = new Gson();

    private TranslateClient() {
    }

    public static TranslateClient getInstance() {
        if (instance == null) {
            instance = new TranslateClient();
        }
        return instance;
    }

    /**
     * Fetched on every request rather than cached, so each call uses whatever registry instance
     * exists at that moment.
     */
    private static TranslationApiRegistry api() {
        return TranslationApiRegistry.getInstance();
    }

    /**
     * Stores the current time in milliseconds under stateKey. A null context or null key makes it
     * do nothing, which is why the Cloud Translation call, which passes null, never records a
     * failure.
     */
    private static void markFailed(Context context, String stateKey) {
        if (context != null && stateKey != null) {
            PreferenceHelper.getInstance(context).putLong(stateKey, System.currentTimeMillis());
        }
    }

    /**
     * The request runs on the io scheduler and the outcome is observed on the main thread, where
     * MutableLiveData.setValue must be called.
     */
    private static <T> Single<T> onMain(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Result beans: a thrown error becomes a fresh bean carrying its code and message.
     */
    private <T extends TranslateHttpResult> LiveData<T> call(Context context, String stateKey,
                                                             Single<T> single, Supplier<T> empty) {
        MutableLiveData<T> data = new MutableLiveData<>();
        // A null or unsuccessful bean marks the engine failed but is still passed on unchanged, so
        // observers must check isSuccess themselves.
        onMain(single).subscribe(result -> {
            if (result == null || !result.isSuccess()) {
                markFailed(context, stateKey);
            }
            data.setValue(result);
        }, e -> {
            // On error the engine is marked failed first. A fresh bean from empty then gets the
            // mapped code and message, so observers never see null from this path.
            markFailed(context, stateKey);
            ApiException apiException = ExceptionMapper.toApiException(e);
            T result = empty.get();
            result.setCode(apiException.getCode());
            result.setMessage(apiException.getMessage());
            data.setValue(result);
        });
        return data;
    }

    /**
     * Replies read as text: null on any failure.
     */
    private LiveData<String> callText(Context context, String stateKey, Single<ResponseBody> single) {
        MutableLiveData<String> data = new MutableLiveData<>();
        // ResponseBody.string reads the whole body on the io thread, and an IOException while
        // reading also reaches the error branch, giving null. A successful read never marks the
        // engine failed, whatever the text says.
        onMain(single.map(ResponseBody::string)).subscribe(data::setValue, e -> {
            markFailed(context, stateKey);
            data.setValue(null);
        });
        return data;
    }

    /**
     * Serializes any bean with the shared Gson into a JSON request body.
     */
    private RequestBody json(Object o) {
        return RequestBody.create(JSON, gson.toJson(o));
    }

    //============================ Google =============================

    /** Free Google endpoint (type 2); the raw JSON array. */
    public LiveData<String> requestTranslate(Context context, BaseReq req) {
        // Chosen when the argument's declared type is BaseReq; an argument typed DevTranslateReq
        // goes to the text-translator2 overload instead. The bean is flattened to a query map.
        return callText(context, "GOOGLE_FREE_TRANSLATE_STATE_NEW",
                api().getGoogleTranslateApi().translate(RequestUtils.toStringMap(req)));
    }

    /** Google client endpoint (type 8); the raw JSON array. */
    public LiveData<String> request(Context context, BaseReq req) {
        // Same pattern as requestTranslate, but on the client endpoint and with its own state key;
        // it delivers the raw reply text, or null on failure.
        return callText(context, "GOOGLE_FREE_CLIENT_STATE_NEW",
                api().getGoogleClientApi().translate(RequestUtils.toStringMap(req)));
    }

    /** Cloud Translation v2 (type 9) with the caller's key. */
    public LiveData<GoogleTranslateResult> request(Context context, BaseReq req, String apiKey) {
        // The stateKey is null, so failures here leave no timestamp. req must really be a
        // GoogleVipListTranslateReq, or the cast throws ClassCastException before any request
        // starts.
        return call(context, null, api().getGoogleCloudApi().translate(apiKey, (GoogleVipListTranslateReq) req),
                GoogleTranslateResult::new);
    }

    //============================ Baidu / own backend / Youdao =============================

    /** Baidu general translate (type 16); the request carries its own signature. */
    public LiveData<BaiduTranslateHttpResult<List<TransResultBean>>> request(BaseReq req) {
        MutableLiveData<BaiduTranslateHttpResult<List<TransResultBean>>> data = new MutableLiveData<>();
        // No context is taken, so no failure time is stored. A successful reply is passed on as
        // is, and callers read its errorCode.
        onMain(api().getBaiduApi().translate(RequestUtils.toStringMap(req))).subscribe(data::setValue, e -> {
            ApiException apiException = ExceptionMapper.toApiException(e);
            // The error bean holds only errorCode and errorMsg; its data stays null.
            BaiduTranslateHttpResult<List<TransResultBean>> result = new BaiduTranslateHttpResult<>();
            result.setErrorCode(apiException.getCode());
            result.setErrorMsg(apiException.getMessage());
            data.setValue(result);
        });
        return data;
    }

    /** Own backend (type 1). */
    public LiveData<MeTranslateHttpResult> translate(BaseReq req) {
        // The bean goes out as a Gson JSON body. Delivery and error handling are left to
        // TranslateResultObserver, and no state key is written here.
        return new TranslateResultObserver()
                .observe(api().getTextTranslationApi().translateBaidu(json(req)))
                .getResultLiveData();
    }

    /** Youdao batch translation (type 23); one q field per text line. */
    public LiveData<YoudaoTranslateHttpResult> youdaoTranslate(BaseReq req, String[] text) {
        MutableLiveData<YoudaoTranslateHttpResult> data = new MutableLiveData<>();
        // text must not be null, since Arrays.asList rejects a null array with
        // NullPointerException.
        onMain(api().getYoudaoApi().translate(RequestUtils.toStringMap(req), Arrays.asList(text)))
                .subscribe(data::setValue, e -> {
                    // Only errorCode is set on failure; no message is set and no failure time is
                    // stored.
                    YoudaoTranslateHttpResult result = new YoudaoTranslateHttpResult();
                    result.setErrorCode(ExceptionMapper.toApiException(e).getCode());
                    data.setValue(result);
                });
        return data;
    }

    //============================ RapidAPI and others =============================

    /** aibit-translator (type 27). */
    public LiveData<AibitTranslateResult> translate(Context context, BaseReq req) {
        // Chosen for arguments declared as BaseReq. An UnderGroundTranslateReq held in a BaseReq
        // variable still lands here, and the cast to AibitTranslateReq then throws
        // ClassCastException.
        return call(context, "AIBIT_TRANSLATE_STATE",
                api().getAibitApi().translate("aibit-translator.p.rapidapi.com",
                        TranslateUtils.getAibitApiKey(context), (AibitTranslateReq) req),
                AibitTranslateResult::new);
    }

    /** google-translate113 (type 30). */
    public LiveData<UnderGroundTranslateResult> translate(Context context, UnderGroundTranslateReq req) {
        // Chosen only when the argument's declared type is UnderGroundTranslateReq. Each endpoint
        // pairs its host string with its own key getter.
        return call(context, "UNDERGROUND_TRANSLATE_STATE",
                api().getGoogle113Api().translate("google-translate113.p.rapidapi.com",
                        TranslateUtils.getUnderGroundApiKey(context), req),
                UnderGroundTranslateResult::new);
    }

    /** JSON list translation of type 30 or 27, after the request's kind. */
    public LiveData<AibitTranslateJsonResult> translateJson(Context context, BaseReq req) {
        // Unlike the overloads above, this picks the endpoint at runtime from the bean's class;
        // both branches fill the same AibitTranslateJsonResult type.
        if (req instanceof UnderGroundTranslateJsonReq) {
            return call(context, "UNDERGROUND_TRANSLATE_STATE",
                    api().getGoogle113Api().translateJson("google-translate113.p.rapidapi.com",
                            TranslateUtils.getUnderGroundApiKey(context), (UnderGroundTranslateJsonReq) req),
                    AibitTranslateJsonResult::new);
        }
        // Every other bean type ends here, so anything that is not an AibitTranslateJsonReq makes
        // the cast throw.
        return call(context, "AIBIT_TRANSLATE_STATE",
                api().getAibitApi().translateJson("aibit-translator.p.rapidapi.com",
                        TranslateUtils.getAibitApiKey(context), (AibitTranslateJsonReq) req),
                AibitTranslateJsonResult::new);
    }

    /** ai-translate (type 18), one text. */
    public LiveData<PelveVikTranslateResult> translateSingle(Context context, BaseReq req) {
        // translateSingle and translateList share the host, the key and AI_TRANSLATE_STATE, so a
        // failure in either one stamps the same time.
        return call(context, "AI_TRANSLATE_STATE",
                api().getAiTranslateApi().translate("ai-translate.p.rapidapi.com",
                        TranslateUtils.getAiApiKey(context), (PelveVikTranslateReq) req),
                PelveVikTranslateResult::new);
    }

    /** ai-translate (type 18), several texts. */
    public LiveData<PelveVikTranslateJsonResult> translateList(Context context, BaseReq req) {
        // Uses the same bean type as translateSingle, but the list call returns a
        // PelveVikTranslateJsonResult.
        return call(context, "AI_TRANSLATE_STATE",
                api().getAiTranslateApi().translateJson("ai-translate.p.rapidapi.com",
                        TranslateUtils.getAiApiKey(context), (PelveVikTranslateReq) req),
                PelveVikTranslateJsonResult::new);
    }

    /** deep-translate1 (type 14). */
    public LiveData<DeepTranslateResult> deepTranslate(Context context, BaseReq req) {
        return call(context, "DEEP_TRANSLATE_STATE",
                api().getDeepTranslateApi().translate("deep-translate1.p.rapidapi.com",
                        TranslateUtils.getDeepApiKey(context), (DeepTranslateReq) req),
                DeepTranslateResult::new);
    }

    /**
     * Sends several texts in one call and shares DEEP_TRANSLATE_STATE with deepTranslate; req must
     * be a DeepTranslateJsonReq.
     */
    public LiveData<DeepTranslateJsonResult> deepTranslateJson(Context context, BaseReq req) {
        return call(context, "DEEP_TRANSLATE_STATE",
                api().getDeepTranslateApi().translateJson("deep-translate1.p.rapidapi.com",
                        TranslateUtils.getDeepApiKey(context), (DeepTranslateJsonReq) req),
                DeepTranslateJsonResult::new);
    }

    /** nlp-translation (type 11). */
    public LiveData<NlpTranslateJsonResult> nlpTranslateJson(Context context, BaseReq req) {
        // The bean is flattened to a string map instead of a typed body; the state key and the key
        // getter keep the Translo names.
        return call(context, "TRANSLO_TRANSLATE_STATE",
                api().getNlpTranslationApi().translateJson("nlp-translation.p.rapidapi.com",
                        TranslateUtils.getTranslooApiKey(context), RequestUtils.toStringMap(req)),
                NlpTranslateJsonResult::new);
    }

    /** translate281 (type 28). */
    public LiveData<MohammedTranslateResult> mohammedTranslate(Context context, BaseReq req) {
        // Same map-based pattern, under SAMPLE_TRANSLATE_STATE with the key from getSampleApiKey.
        return call(context, "SAMPLE_TRANSLATE_STATE",
                api().getTranslate281Api().translate("translate281.p.rapidapi.com",
                        TranslateUtils.getSampleApiKey(context), RequestUtils.toStringMap(req)),
                MohammedTranslateResult::new);
    }

    /** text-translator2 (type 26). */
    public LiveData<DevTranslateResult> requestTranslate(Context context, DevTranslateReq req) {
        // Chosen over the free Google requestTranslate only when the argument's declared type is
        // DevTranslateReq.
        return call(context, "DEV_TRANSLATE_STATE",
                api().getTextTranslator2Api().translate("text-translator2.p.rapidapi.com",
                        TranslateUtils.getDevApiKey(context), RequestUtils.toStringMap(req)),
                DevTranslateResult::new);
    }

    /** translate-all-languages (type 29). */
    public LiveData<JustMobiTranslateResult> justMobiTranslate(Context context, BaseReq req) {
        // Map-based like the calls above, with its own host, key and state key.
        return call(context, "JUSTMOBI_TRANSLATE_STATE",
                api().getAllLanguagesApi().translate("translate-all-languages.p.rapidapi.com",
                        TranslateUtils.getJustMobiApiKey(context), RequestUtils.toStringMap(req)),
                JustMobiTranslateResult::new);
    }

    /**
     * translate-plus on RapidAPI (type 19) while its key is set, otherwise translateplus.io
     * (type 32) with the website key.
     */
    public LiveData<PlusTranslateResult> plusTranslate(Context context, BaseReq req) {
        // The key is read on every call, so setting or clearing it switches endpoints at the next
        // request.
        String rapidKey = TranslateUtils.getPlusRapidApiKey(context);
        // Null and "" both fall through. An empty key sends the request to the website endpoint,
        // and a failure then stamps WEBSITE_PLUS_TRANSLATE_STATE instead of PLUS_TRANSLATE_STATE.
        if (rapidKey != null && !rapidKey.isEmpty()) {
            return call(context, "PLUS_TRANSLATE_STATE",
                    api().getTranslatePlusApi().translate("translate-plus.p.rapidapi.com", rapidKey, (PlusTranslateReq) req),
                    PlusTranslateResult::new);
        }
        return call(context, "WEBSITE_PLUS_TRANSLATE_STATE",
                api().getTranslatePlusIoApi().translate(TranslateUtils.getWebsitePlusApiKey(context), (PlusTranslateReq) req),
                PlusTranslateResult::new);
    }

    /** MyMemory (type 4). */
    public LiveData<MemoryTranslateResult> memoryTranslate(Context context, BaseReq req) {
        // No key or host is passed; the bean goes out as a query map.
        return call(context, "MEMORY_TRANSLATE_STATE",
                api().getMyMemoryApi().translate(RequestUtils.toStringMap(req)),
                MemoryTranslateResult::new);
    }

    /** Microsoft Translator (type 15); body is the JSON array of {"Text": ...}. */
    public LiveData<MicrosoftTranslateResult> microsoftTranslate(Context context, MicrosoftTranslateReq req, String body) {
        // The two Microsoft methods differ only in the state key and the key getter.
        return microsoft(context, "MICROSOFT_TRANSLATE_STATE", TranslateUtils.getMicrosoftApiKey(context), req, body);
    }

    /** Microsoft Translator with the VIP key (type 31). */
    public LiveData<MicrosoftTranslateResult> microsoftTranslateV2(Context context, MicrosoftTranslateReq req, String body) {
        return microsoft(context, "MICROSOFT_VIP_TRANSLATE_STATE", TranslateUtils.getMicrosoftVipApiKey(context), req, body);
    }

    private LiveData<MicrosoftTranslateResult> microsoft(Context context, String stateKey, String key,
                                                         MicrosoftTranslateReq req, String body) {
        // The first argument is passed as null. The key, the content type and the caller's body
        // string, sent unchanged as JSON, go into the request, and the query comes from the bean.
        Single<MicrosoftTranslateResult> single = api().getMicrosoftTranslateApi()
                .translate(null, key, "application/json", RequestUtils.toStringMap(req),
                        RequestBody.create(JSON, body))
                .map(list -> {
                    // Any list that arrives counts as success: the wrapper gets code 200 with the
                    // list, and its content is not inspected.
                    MicrosoftTranslateResult result = new MicrosoftTranslateResult();
                    result.setCode(200);
                    result.setResult(list);
                    return result;
                });
        MutableLiveData<MicrosoftTranslateResult> data = new MutableLiveData<>();
        // Only the error branch marks the engine failed, since the success path has no isSuccess
        // check.
        onMain(single).subscribe(data::setValue, e -> {
            markFailed(context, stateKey);
            ApiException apiException = ExceptionMapper.toApiException(e);
            // Same error shape as call: a new bean carrying the mapped code and message.
            MicrosoftTranslateResult result = new MicrosoftTranslateResult();
            result.setCode(apiException.getCode());
            result.setMessage(apiException.getMessage());
            data.setValue(result);
        });
        return data;
    }
}
