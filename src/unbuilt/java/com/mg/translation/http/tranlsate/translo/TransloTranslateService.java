/*
 * Declares two Retrofit POST calls to the translate and batch_translate endpoints, each returning
 * an RxJava Single of the parsed response. The caller supplies the API host, key, content type and
 * a prebuilt body on every call.
 */
package com.mg.translation.http.tranlsate.translo;

import com.mg.translation.translate.vo.TransloJsonTranslateResult;
import com.mg.translation.translate.vo.TransloTranslateResult;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The relative paths resolve against the Retrofit base URL, and the two methods differ only in
 * header-name casing, which HTTP treats as the same.
 */
public interface TransloTranslateService {

    /**
     * 翻译 rapidapi
     */
    @POST("api/v3/translate")
    Single<TransloTranslateResult> transloTranslate(@Header("x-rapidapi-host") String host, @Header("x-rapidapi-key") String key, @Header("content-type") String contentType, @Body RequestBody body);

    /**
     * 翻译 rapidapi
     */
    @POST("api/v3/batch_translate")
    Single<TransloJsonTranslateResult> transloJsonTranslate(@Header("X-RapidAPI-Host") String host, @Header("X-RapidAPI-Key") String key, @Header("content-type") String contentType, @Body RequestBody body);
}
