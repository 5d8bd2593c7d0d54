/*
 * Retrofit declaration of the multipart picture-translation call that OcrRepository.baiduOcr uses:
 * text fields go as query parameters and the image as one part.
 */
package com.mg.translation.http.ocr.baidu;

import com.mg.translation.ocr.vo.BaiduOcrResultVO;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface BaiduOcrService {

    @Multipart
    @POST("/api/trans/sdk/picture")
    Single<BaiduHttpResult<BaiduOcrResultVO>> baiduOcr(@QueryMap Map<String, String> map, @Part MultipartBody.Part ocrImageRequestBodyFile);

}
