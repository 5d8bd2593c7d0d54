package aitranslate;

import com.mg.translation.http.req.PelveVikTranslateReq;
import com.mg.translation.translate.vo.PelveVikTranslateJsonResult;
import com.mg.translation.translate.vo.PelveVikTranslateResult;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Both calls post to "translate"; the declared result type decides whether texts is read as one
 * string or a list.
 */
public interface AiTranslateApi {
    @POST("translate")
    Single<PelveVikTranslateResult> translate(@Header("x-rapidapi-host") String host,
                                              @Header("x-rapidapi-key") String key,
                                              @Body PelveVikTranslateReq req);

    @POST("translate")
    Single<PelveVikTranslateJsonResult> translateJson(@Header("x-rapidapi-host") String host,
                                                      @Header("x-rapidapi-key") String key,
                                                      @Body PelveVikTranslateReq req);
}
