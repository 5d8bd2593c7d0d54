/*
 * Retrofit interface with two POST calls, to baidu/translate and youdao/translate, that take a raw
 * request body and parse the reply as MeTranslateHttpResult.
 */
package com.mg.translation.http.tranlsate.me;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MeTranslateService {

    @POST("baidu/translate")
    Single<MeTranslateHttpResult> meTranslate(@Body RequestBody json);


    @POST("youdao/translate")
    Single<MeTranslateHttpResult> youdaoTranslate(@Body RequestBody json);

}
