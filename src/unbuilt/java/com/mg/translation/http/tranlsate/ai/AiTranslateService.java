/*
 * Retrofit interface with two POST calls to the relative path translates. The calls differ only in
 * the element type of the list that the reply is parsed into.
 */
package com.mg.translation.http.tranlsate.ai;

import com.mg.translation.translate.vo.PelveVikTranslateJsonResult;
import com.mg.translation.translate.vo.PelveVikTranslateResult;

import io.reactivex.Single;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AiTranslateService {

    /**
     * The caller supplies both x-rapidapi headers on every call, and the body is sent unchanged.
     */
    @POST("translates")
    Single<ArrayList<PelveVikTranslateResult>> aiTranslate(@Header("x-rapidapi-host")String header0,@Header("x-rapidapi-key")String header1, @Body RequestBody json);

    /**
     * Same endpoint and headers, but the reply is parsed into PelveVikTranslateJsonResult.
     */
    @POST("translates")
    Single<ArrayList<PelveVikTranslateJsonResult>> aiJsonTranslate(@Header("x-rapidapi-host")String header0,@Header("x-rapidapi-key")String header1, @Body RequestBody json);

}
