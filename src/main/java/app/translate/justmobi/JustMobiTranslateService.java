/*
 * Describes a Retrofit GET to the translate path, resolved against the client's base URL, that
 * sends RapidAPI host and key headers with any query parameters and emits one parsed
 * JustMobiTranslateResult.
 */
package app.translate.justmobi;

import com.mg.translation.translate.vo.JustMobiTranslateResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

public interface JustMobiTranslateService {

    @GET("translate")
    Single<JustMobiTranslateResult> translate(@Header("x-rapidapi-host") String rapidapiHost,
                                              @Header("x-rapidapi-key") String rapidapiKey,
                                              @QueryMap Map<String, String> params);

}
