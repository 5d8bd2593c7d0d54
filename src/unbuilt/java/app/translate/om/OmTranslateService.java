/*
 * Describes a Retrofit GET to the translate/ path, with its trailing slash kept, that sends
 * RapidAPI host and key headers with query parameters and emits one OmTranslateResult.
 */
package app.translate.om;

import com.mg.translation.translate.vo.OmTranslateResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

public interface OmTranslateService {

    @GET("translate/")
    Single<OmTranslateResult> translate(@Header("x-rapidapi-host") String rapidapiHost,
                                        @Header("x-rapidapi-key") String rapidapiKey,
                                        @QueryMap Map<String, String> params);

}
