/*
 * Retrofit declarations for the same text and JSON translator paths, posting UnderGround request
 * types. Each call carries the caller's host and key as x-rapidapi headers and emits one result,
 * or an error, through an RxJava Single.
 */
package app.translate.aibit;

import com.mg.translation.http.req.UnderGroundTranslateJsonReq;
import com.mg.translation.http.req.UnderGroundTranslateReq;
import com.mg.translation.translate.vo.AibitTranslateJsonResult;
import com.mg.translation.translate.vo.UnderGroundTranslateResult;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Text and JSON translation: "text" answers one string in trans, "json" a list.
 */
public interface AibitTranslateApi {
    @POST("api/v1/translator/text")
    Single<UnderGroundTranslateResult> translate(@Header("x-rapidapi-host") String host,
                                           @Header("x-rapidapi-key") String key,
                                           @Body UnderGroundTranslateReq req);

    /**
     * The JSON call takes an UnderGround request but reads its answer into the Aibit JSON result
     * type.
     */
    @POST("api/v1/translator/json")
    Single<AibitTranslateJsonResult> translateJson(@Header("x-rapidapi-host") String host,
                                                   @Header("x-rapidapi-key") String key,
                                                   @Body UnderGroundTranslateJsonReq req);
}
