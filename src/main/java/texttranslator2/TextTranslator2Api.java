/*
 * Retrofit declaration of a form-encoded translate call whose fields come from a map, with host
 * and key headers and a DevTranslateResult reply.
 */
package texttranslator2;

import com.mg.translation.translate.vo.DevTranslateResult;

import java.util.Map;

import io.reactivex.Single;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface TextTranslator2Api {
    @FormUrlEncoded
    @POST("translate")
    Single<DevTranslateResult> translate(@Header("x-rapidapi-host") String host,
                                         @Header("x-rapidapi-key") String key,
                                         @FieldMap Map<String, String> params);
}
