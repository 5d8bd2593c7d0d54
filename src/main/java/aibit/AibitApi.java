/*
 * Retrofit declarations for one translation service. Each call posts its request object as the
 * body and sends the caller's host and key in the x-rapidapi headers. It then emits one result, or
 * an error, through an RxJava Single.
 */
package aibit;

import com.mg.translation.http.req.AibitTranslateJsonReq;
import com.mg.translation.http.req.AibitTranslateReq;
import com.mg.translation.translate.vo.AibitTranslateJsonResult;
import com.mg.translation.translate.vo.AibitTranslateResult;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Text and JSON translation: "text" answers one string in trans, "json" a list.
 */
public interface AibitApi {
    /**
     * A relative path, resolved against the base URL of the Retrofit instance that creates this
     * interface.
     */
    @POST("api/v1/translator/text")
    Single<AibitTranslateResult> translate(@Header("x-rapidapi-host") String host,
                                           @Header("x-rapidapi-key") String key,
                                           @Body AibitTranslateReq req);

    @POST("api/v1/translator/json")
    Single<AibitTranslateJsonResult> translateJson(@Header("x-rapidapi-host") String host,
                                                   @Header("x-rapidapi-key") String key,
                                                   @Body AibitTranslateJsonReq req);
}
