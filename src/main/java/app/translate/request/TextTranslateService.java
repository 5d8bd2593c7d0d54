/*
 * Describes two POST endpoints that take a request body built by the caller and emit a
 * MeTranslateHttpResult, the type that TranslateResultObserver consumes.
 */
package app.translate.request;

import com.mg.translation.http.result.MeTranslateHttpResult;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TextTranslateService {

    @POST("api/baidu/translate")
    Single<MeTranslateHttpResult> translateBaidu(@Body RequestBody body);

    @POST("api/youdao/translate")
    Single<MeTranslateHttpResult> translateYoudao(@Body RequestBody body);

}
