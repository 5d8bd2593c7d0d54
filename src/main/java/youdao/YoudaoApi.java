/*
 * Retrofit declarations of two form-encoded calls whose signature fields come from the map.
 */
package youdao;

import com.mg.translation.http.result.YoudaoOcrResult;
import com.mg.translation.http.result.YoudaoTranslateHttpResult;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Youdao open API: batch text translation and OCR, both signed (v3).
 */
public interface YoudaoApi {
    /**
     * Retrofit repeats the q field once per list element, so one request carries a batch of texts.
     */
    @FormUrlEncoded
    @POST("v2/api")
    Single<YoudaoTranslateHttpResult> translate(@FieldMap Map<String, String> params, @Field("q") List<String> q);

    @FormUrlEncoded
    @POST("ocrapi")
    Single<YoudaoOcrResult> recognizeText(@FieldMap Map<String, String> params);
}
