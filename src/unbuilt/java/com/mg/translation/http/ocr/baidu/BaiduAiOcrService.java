/*
 * Retrofit declarations for the OCR calls. They cover a token GET whose query comes from a map,
 * and four form POSTs that return BaiDuOcrResult and differ only in path. Two multipart uploads
 * return BaiduHttpResult. Each method returns an RxJava Single, so no request is sent until an
 * observer subscribes.
 */
package com.mg.translation.http.ocr.baidu;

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

public interface BaiduAiOcrService {


    /**
     * Every map entry becomes a query parameter of the token request.
     */
    @GET("oauth/2.0/token")
    Single<GetAccessTokenResult> getAccessToken(@QueryMap Map<String, String> map);

    /**
     * 通用
     *
     * @param requestBody 请求体
     */
    @POST("rest/2.0/ocr/v1/general")
    Single<BaiDuOcrResult> baiduGeneralAiOcr(@Header("content-type") String mediaType, @Header("Accept") String jsonMediaType,
                                             @Body RequestBody requestBody);

    /**
     * Same headers and body as general; the caller supplies the content-type and Accept values on
     * each call.
     */
    @POST("rest/2.0/ocr/v1/accurate")
    Single<BaiDuOcrResult> baiduAccurateAiOcr(@Header("content-type") String mediaType, @Header("Accept") String jsonMediaType,
                                              @Body RequestBody requestBody);

    @POST("rest/2.0/ocr/v1/general_basic")
    Single<BaiDuOcrResult> baiduGeneralBasicAiOcr(@Header("content-type") String mediaType, @Header("Accept") String jsonMediaType,
                                                  @Body RequestBody requestBody);

    @POST("rest/2.0/ocr/v1/accurate_basic")
    Single<BaiDuOcrResult> baiduAccuraBasicteAiOcr(@Header("content-type") String mediaType, @Header("Accept") String jsonMediaType,
                                                   @Body RequestBody requestBody);


    /**
     * The leading slash makes Retrofit resolve the path from the host root, replacing any path in
     * the base URL instead of appending to it.
     */
    @Multipart
    @POST("/api/trans/sdk/picture")
    Single<BaiduHttpResult<BaiduOcrResultVO>> baiduOcr(@QueryMap Map<String, String> map, @Part MultipartBody.Part ocrImageRequestBodyFile);

    /**
     * Sends the subscription key as a header and the map as query parameters; the image goes as
     * one multipart part.
     */
    @Multipart
    @POST("/vision/v3.2/ocr")
    Single<BaiduHttpResult<BaiduOcrResultVO>> misrosoftOcr(@Header("content-type")String contentType, @Header("Ocp-Apim-Subscription-Key") String key, @QueryMap Map<String, String> map, @Part MultipartBody.Part input);

}
