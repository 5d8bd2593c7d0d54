package com.mg.translation.http.tranlsate;

import com.mg.translation.http.tranlsate.baidu.BaiduTranslateHttpResult;
import com.mg.translation.http.tranlsate.me.MeTranslateHttpResult;
import com.mg.translation.http.http.result.YoudaoTranslateHttpResult;
import com.mg.translation.translate.vo.DeepTranslateJsonResult;
import com.mg.translation.translate.vo.DeepTranslateResult;
import com.mg.translation.translate.vo.GoogleTranslateResult;
import com.mg.translation.translate.vo.PelveVikTranslateJsonResult;
import com.mg.translation.translate.vo.PelveVikTranslateResult;
import com.mg.translation.translate.vo.MemoryTranslateResult;
import com.mg.translation.translate.vo.MicrosoftTranslateItemResult;
import com.mg.translation.translate.vo.PlusTranslateResult;
import com.mg.translation.translate.vo.TransResultBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 翻译服务接口
 */
public interface CommonTranslateService {

    /**
     * 百度翻译
     */
    @GET
    Single<BaiduTranslateHttpResult<List<TransResultBean>>> baiduTranslate(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 微软翻译
     */
    @POST()
    Single<List<MicrosoftTranslateItemResult>> microsoftTranslate(@Url String url, @Header("Ocp-Apim-Subscription-Region") String region, @Header("Ocp-Apim-Subscription-Key") String key, @Header("Content-type") String contentType, @Body RequestBody body);



    /**
     * me 翻译
     */
    @POST()
    Single<MeTranslateHttpResult> meTranslate(@Url String url, @Body RequestBody body);

    /**
     * me 翻译
     */
    @POST()
    Single<BaiduTranslateHttpResult<List<TransResultBean>>> meTranslate(@Url String url, @QueryMap Map<String, String> params);

    /**
     * youdao翻译
     */
    @POST()
    Single<YoudaoTranslateHttpResult> youdaoTranslate(@Url String url, @Body FormBody formBody);

    /**
     * 记忆翻译
     */
    @GET()
    Single<MemoryTranslateResult> memoryTranslate(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 翻译 plus
     */
    @POST()
    Single<PlusTranslateResult> plusTranslate(@Url String url, @Header("X-RapidAPI-Host") String host, @Header("X-RapidAPI-Key") String key, @Header("Content-type") String contentType, @Body RequestBody body);

    /**
     * deep 翻译
     */
    @POST()
    Single<DeepTranslateJsonResult> deepJsonTranslate(@Url String url, @Header("X-RapidAPI-Host") String host, @Header("X-RapidAPI-Key") String key, @Header("Content-type") String contentType, @Body RequestBody body);

    /**
     * deep 翻译
     */
    @POST()
    Single<DeepTranslateResult> deepTranslate(@Url String url, @Header("X-RapidAPI-Host") String host, @Header("X-RapidAPI-Key") String key, @Header("Content-type") String contentType, @Body RequestBody body);

    /**
     * 谷歌翻译
     */
    @GET()
    Single<GoogleTranslateResult> googleTranslateVip(@Url String url, @Header("X-Android-Package") String packageStr, @Header("X-Android-Cert") String cert, @QueryMap Map<String, String> params);

    /**
     * 谷歌翻译
     */
    @GET()
    Single<GoogleTranslateResult> googleTranslateVip2(@Url String url, @Header("X-Android-Package") String packageStr, @Header("X-Android-Cert") String cert);

    /**
     * 谷歌翻译
     */
    @POST()
    Single<GoogleTranslateResult> googleTranslateVip3(@Url String url, @Body RequestBody body);

    /**
     * 必应翻译
     */
    @POST()
    Single<ArrayList<PelveVikTranslateResult>> pelveVikTranslate(@Url String url, @Header("x-rapidapi-host") String host, @Header("x-rapidapi-key") String key, @Body RequestBody body);

    /**
     * 必应翻译
     */
    @POST()
    Single<ArrayList<PelveVikTranslateJsonResult>> pelveVikJsonTranslate(@Url String url, @Header("x-rapidapi-host") String host, @Header("x-rapidapi-key") String key, @Body RequestBody body);
}
