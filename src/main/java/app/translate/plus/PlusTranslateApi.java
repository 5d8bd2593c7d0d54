/*
 * One Retrofit call: it posts a PlusTranslateReq to the relative path translate with x-rapidapi
 * host and key headers, and emits one PlusTranslateResult or an error.
 */
package app.translate.plus;

import com.mg.translation.http.req.PlusTranslateReq;
import com.mg.translation.translate.vo.PlusTranslateResult;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PlusTranslateApi {
    @POST("translate")
    Single<PlusTranslateResult> translate(@Header("x-rapidapi-host") String host,
                                          @Header("x-rapidapi-key") String key,
                                          @Body PlusTranslateReq req);
}
