/*
 * Describes a Retrofit GET to the get path whose request carries only the supplied query
 * parameters and no headers.
 */
package app.translate.memory;

import com.mg.translation.translate.vo.MemoryTranslateResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MemoryTranslateService {
    @GET("get")
    Single<MemoryTranslateResult> translate(@QueryMap Map<String, String> params);
}
