/*
 * Retrofit interface with two POST calls to the same relative path "translate". Each sends host
 * and key headers with a caller-built body. They differ only in the result type the response is
 * decoded into: PelveVikTranslateResult or PelveVikTranslateJsonResult.
 */
package pelvevik.translate;

import com.mg.translation.translate.vo.PelveVikTranslateJsonResult;
import com.mg.translation.translate.vo.PelveVikTranslateResult;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The path has no leading slash, so it resolves under the base URL's own path rather than at the
 * host root.
 */
public interface PelveVikTranslateApi {

    /**
     * @param XRapidapiHost url
     * @param XRapidapiKey 钥匙
     * @param requestBody 请求参数
     */
    @POST("translate")
    Single<PelveVikTranslateResult> translate(@Header("x-rapidapi-host") String XRapidapiHost,
                                                @Header("x-rapidapi-key") String XRapidapiKey,
                                                @Body RequestBody requestBody);
    /**
     * @param XRapidapiHost url
     * @param XRapidapiKey 钥匙
     * @param requestBody 请求参数
     */
    @POST("translate")
    Single<PelveVikTranslateJsonResult> translateJson(@Header("x-rapidapi-host") String XRapidapiHost,
                                                        @Header("x-rapidapi-key") String XRapidapiKey,
                                                        @Body RequestBody requestBody);

}
