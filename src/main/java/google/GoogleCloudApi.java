/*
 * Posts a list translation request to Cloud Translation v2, passing the API key as the key query
 * parameter; the Single emits the parsed result.
 */
package google;

import com.mg.translation.http.req.GoogleVipListTranslateReq;
import com.mg.translation.translate.vo.GoogleTranslateResult;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Cloud Translation v2.
 */
public interface GoogleCloudApi {
    @POST("language/translate/v2")
    Single<GoogleTranslateResult> translate(@Query("key") String key, @Body GoogleVipListTranslateReq req);
}
