/*
 * Retrofit declaration of a form-encoded translate call: map entries become form fields, host and
 * key go as headers, and the reply parses into MohammedTranslateResult.
 */
package translate281;

import com.mg.translation.translate.vo.MohammedTranslateResult;

import java.util.Map;

import io.reactivex.Single;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface Translate281Api {
    @FormUrlEncoded
    @POST("translate")
    Single<MohammedTranslateResult> translate(@Header("x-rapidapi-host") String host,
                                              @Header("x-rapidapi-key") String key,
                                              @FieldMap Map<String, String> params);
}
