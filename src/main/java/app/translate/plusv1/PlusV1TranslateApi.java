/*
 * One Retrofit call posting a PlusTranslateReq to v1/translate. Unlike the x-rapidapi calls, it
 * sends the key alone in an X-API-KEY header, with no host header.
 */
package app.translate.plusv1;

import com.mg.translation.http.req.PlusTranslateReq;
import com.mg.translation.translate.vo.PlusTranslateResult;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PlusV1TranslateApi {
    @POST("v1/translate")
    Single<PlusTranslateResult> translate(@Header("X-API-KEY") String key, @Body PlusTranslateReq req);
}
