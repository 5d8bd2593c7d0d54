/*
 * Describes a Retrofit POST to the translate path that sends region and subscription-key headers,
 * query parameters and a body built by the caller, and emits a list of per-item results.
 */
package app.translate.microsoft;

import com.mg.translation.translate.vo.MicrosoftTranslateItemResult;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MicrosoftTranslateService {

    @POST("translate")
    Single<List<MicrosoftTranslateItemResult>> translate(@Header("Ocp-Apim-Subscription-Region") String region,
                                                         @Header("Ocp-Apim-Subscription-Key") String apiKey,
                                                         @Header("Content-type") String contentType,
                                                         @QueryMap Map<String, String> params,
                                                         @Body RequestBody body);

}
