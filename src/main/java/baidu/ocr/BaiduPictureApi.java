/*
 * Retrofit interface with one multipart POST to "/api/trans/sdk/picture", resolved from the host
 * root. It sends query parameters plus a file part and decodes a BaiduHttpResult of
 * BaiduOcrResultVO, the same signature as uploadPicture in BaiduOcrApi.
 */
package baidu.ocr;

import com.mg.translation.http.result.BaiduHttpResult;
import com.mg.translation.ocr.vo.BaiduOcrResultVO;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface BaiduPictureApi {
    /**
     * 百度图片识别
     */
    @Multipart
    @POST("/api/trans/sdk/picture")
    Single<BaiduHttpResult<BaiduOcrResultVO>> uploadPicture(@QueryMap Map<String,String> params,
                                                  @Part MultipartBody.Part file);


}
