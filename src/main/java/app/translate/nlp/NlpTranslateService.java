/*
 * Describes two Retrofit calls under v1: a GET translation driven by query parameters and a
 * form-encoded POST for JSON translation. Both send the same RapidAPI host and key headers.
 */
package app.translate.nlp;

import com.mg.translation.translate.vo.NlpTranslateJsonResult;
import com.mg.translation.translate.vo.NlpTranslateResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface NlpTranslateService {

    @GET("v1/translate")
    Single<NlpTranslateResult> translate(@Header("x-rapidapi-host") String rapidapiHost,
                                         @Header("x-rapidapi-key") String rapidapiKey,
                                         @QueryMap Map<String, String> params);

    /**
     * The fixed header sets the UTF-8 charset on the form body, and each entry of the field map
     * becomes one encoded form field.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @FormUrlEncoded
    @POST("v1/jsontranslate")
    Single<NlpTranslateJsonResult> translateJson(@Header("x-rapidapi-host") String rapidapiHost,
                                                 @Header("x-rapidapi-key") String rapidapiKey,
                                                 @FieldMap Map<String, String> parameters);

}
