/*
 * Retrofit declarations for one translation service: both calls post to the same path with host
 * and key headers, and each Single emits the parsed reply once or an error.
 */
package deeptranslate;

import com.mg.translation.http.req.DeepTranslateJsonReq;
import com.mg.translation.http.req.DeepTranslateReq;
import com.mg.translation.translate.vo.DeepTranslateJsonResult;
import com.mg.translation.translate.vo.DeepTranslateResult;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DeepTranslateApi {
    @POST("language/translate/v2")
    Single<DeepTranslateResult> translate(@Header("x-rapidapi-host") String host,
                                          @Header("x-rapidapi-key") String key,
                                          @Body DeepTranslateReq req);

    /**
     * Same request as translate, but with the JSON request body and JSON result types.
     */
    @POST("language/translate/v2")
    Single<DeepTranslateJsonResult> translateJson(@Header("x-rapidapi-host") String host,
                                                  @Header("x-rapidapi-key") String key,
                                                  @Body DeepTranslateJsonReq req);
}
