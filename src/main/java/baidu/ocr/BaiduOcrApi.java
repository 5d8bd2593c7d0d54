/*
 * Each method here is a Retrofit call returning an RxJava Single that sends one HTTP request when
 * subscribed. Four POST methods send a caller-built body with explicit content-type and Accept
 * headers to different OCR paths and decode a BaiDuOcrResult. The GET method passes a query map to
 * the token path and decodes a GetAccessTokenResult. Two multipart POSTs send a file part plus
 * query parameters and decode a BaiduHttpResult wrapping BaiduOcrResultVO. These result types
 * match what BaiduOcrObserver, BaiduTokenObserver and BaiduResultObserver accept.
 */
package baidu.ocr;

import com.mg.translation.http.result.BaiDuOcrResult;
import com.mg.translation.http.result.BaiduHttpResult;
import com.mg.translation.http.result.GetAccessTokenResult;
import com.mg.translation.ocr.vo.BaiduOcrResultVO;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * Paths without a leading slash resolve under the base URL's own path, while "/vision/..." and
 * "/api/..." start at the host root, so the base URL's path only affects the first five calls. The
 * vision call sends its subscription key as a header; the picture upload sends everything except
 * the file through the query map.
 */
public interface BaiduOcrApi {
    /**
     * 高精度
     */
    @POST("rest/2.0/ocr/v1/accurate")
    Single<BaiDuOcrResult> recognizeAccurate(@Header("content-type") String contentType,
                                             @Header("Accept") String Accept,
                                             @Body RequestBody requestBody);

    /**
     * 通用识别
     */
    @POST("rest/2.0/ocr/v1/general")
    Single<BaiDuOcrResult> recognizeGeneral(@Header("content-type") String contentType,
                                            @Header("Accept") String Accept,
                                            @Body RequestBody requestBody);

    /**
     * 通用
     */
    @POST("rest/2.0/ocr/v1/general_basic")
    Single<BaiDuOcrResult> recognizeGeneralBasic(@Header("content-type") String contentType,
                                                 @Header("Accept") String Accept,
                                                 @Body RequestBody requestBody);

    /**
     * 通用高精度
     */
    @POST("rest/2.0/ocr/v1/accurate_basic")
    Single<BaiDuOcrResult> recognizeAccurateBasic(@Header("content-type") String contentType,
                                                 @Header("Accept") String Accept,
                                                 @Body RequestBody requestBody);
    //获取token
    @GET("oauth/2.0/token")
    Single<GetAccessTokenResult> requestAccessToken(@QueryMap Map<String, String> params);

    /**
     * 微软ocr
     */
    @Multipart
    @POST("/vision/v3.2/ocr")
    Single<BaiduHttpResult<BaiduOcrResultVO>> recognizeVision(@Header("content-type") String contentType,
                                                               @Header("Ocp-Apim-Subscription-Key")  String key,
                                                               @QueryMap Map<String,String> params,
                                                               @Part MultipartBody.Part file);

    /**
     * 百度图片识别
     */
    @Multipart
    @POST("/api/trans/sdk/picture")
    Single<BaiduHttpResult<BaiduOcrResultVO>> uploadPicture(@QueryMap Map<String,String> params,
                                                  @Part MultipartBody.Part file);


}
