package google;

import java.util.Map;

import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Google client endpoint; the reply is a nested JSON array read as text.
 */
public interface GoogleClientApi {
    @GET("translate_a/t")
    Single<ResponseBody> translate(@QueryMap Map<String, String> params);
}
