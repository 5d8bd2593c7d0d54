/*
 * One Retrofit form post: the map's entries become url-encoded form fields, and the reply's result
 * list is read as TransResultBean items inside a BaiduTranslateHttpResult.
 */
package baidu;

import com.mg.translation.http.result.BaiduTranslateHttpResult;
import com.mg.translation.translate.vo.TransResultBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Baidu general text translation.
 */
public interface BaiduApi {
    @FormUrlEncoded
    @POST("api/trans/vip/translate")
    Single<BaiduTranslateHttpResult<List<TransResultBean>>> translate(@FieldMap Map<String, String> params);
}
