/*
 * Builds the requests for three OCR back ends and hands each to a matching observer. That observer
 * runs the call on an I/O thread and delivers the outcome on the main thread through LiveData,
 * either the reply or a filled error object. Callers get the LiveData back at once, before any
 * network reply. The AI OCR path needs a token first: getAccessToken fetches it, and its value is
 * then passed into baiduHttpAiOcr. One lazily created instance is shared by all callers.
 */
package com.mg.translation.http.ocr;

import androidx.lifecycle.LiveData;

import com.mg.base.a0_2;
import com.mg.base.u_2;
import com.mg.translation.http.ApiServiceCenter;
import com.mg.translation.http.result.BaiDuOcrResult;
import com.mg.translation.http.ocr.baidu.BaiduAiHttpSingleObserver;
import com.mg.translation.http.ocr.baidu.BaiduGetTokenHttpSingleObserver;
import com.mg.translation.http.ocr.baidu.BaiduHttpResult;
import com.mg.translation.http.ocr.baidu.BaiduOcrHttpSingleObserver;
import com.mg.translation.http.result.GetAccessTokenResult;
import com.mg.translation.http.ocr.youdao.YoudaoHttpSingleObserver;
import com.mg.translation.http.result.YoudaoOcrResult;
import com.mg.translation.http.req.BaiduAiReq;
import com.mg.translation.http.req.BaiduOcrReq;
import com.mg.translation.http.req.GetAccessTokenReq;
import com.mg.translation.http.req.YoudaoOcrReq;
import com.mg.translation.ocr.vo.BaiduOcrResultVO;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * ocr相关业务请求仓库
 */

public class OcrRepository {

    /**
     * Created on the first call to getInstance and returned by every later call.
     */
    private static OcrRepository mInstance = null;

    public static final String BAIDU_URL = "https://fanyi-api.baidu.com";
    public static final String BAIDU_AI_URL = "https://aip.baidubce.com/";

    public static OcrRepository getInstance() {
        if (mInstance == null) {
            mInstance = new OcrRepository();
        }
        return mInstance;
    }

    private OcrRepository() {
    }

    /**
     * Wraps the raw image bytes as one multipart form field under paramName. The file name is
     * fixed as test.png whatever the bytes hold, and the part's media type is multipart/form-data.
     */
    private MultipartBody.Part toRequestBodyOfImage(String paramName, byte[] image) {
        RequestBody requestFile = RequestBody.create(image, MediaType.parse("multipart/form-data"));
        MultipartBody.Part part = MultipartBody.Part.createFormData(paramName, "test.png", requestFile);
        return part;
    }

    /**
     * The request object is turned by u_2.b into the query map of the token GET. The observer
     * flags the result successful only when a non-empty access token comes back.
     */
    public LiveData<GetAccessTokenResult> getAccessToken(GetAccessTokenReq req) {
        return new BaiduGetTokenHttpSingleObserver().request(ApiServiceCenter.getInstance().getBaiduAiOcrService().getAccessToken(u_2.b(req))).get();
    }

    /**
     * The two flags pick the endpoint. general with accurate gives accurate; general alone gives
     * general; accurate alone gives accurate_basic; neither gives general_basic. For example,
     * general=false and accurate=true posts to rest/2.0/ocr/v1/accurate_basic.
     */
    public LiveData<BaiDuOcrResult> baiduHttpAiOcr(BaiduAiReq req, String accessToken, boolean general, boolean accurate) {
        BaiduAiHttpSingleObserver singleObserver = new BaiduAiHttpSingleObserver();
        Map<String, String> map = u_2.b(req);
        // The token travels inside the form body next to the request fields, so it must be added
        // before the map is encoded on the next line.
        map.put("access_token", accessToken);
        // The map is encoded by u_2.e into the urlencoded body; the content-type header passed to
        // each call below repeats the same type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), u_2.e(map));
        if (general) {
            if (accurate) {
                return singleObserver.request(ApiServiceCenter.getInstance().getBaiduAiOcrService().baiduAccurateAiOcr("application/x-www-form-urlencoded", "application/json", requestBody)).get();
            } else {
                return singleObserver.request(ApiServiceCenter.getInstance().getBaiduAiOcrService().baiduGeneralAiOcr("application/x-www-form-urlencoded", "application/json", requestBody)).get();
            }
        } else {
            if (accurate) {
                return singleObserver.request(ApiServiceCenter.getInstance().getBaiduAiOcrService().baiduAccuraBasicteAiOcr("application/x-www-form-urlencoded", "application/json", requestBody)).get();
            } else {
                return singleObserver.request(ApiServiceCenter.getInstance().getBaiduAiOcrService().baiduGeneralBasicAiOcr("application/x-www-form-urlencoded", "application/json", requestBody)).get();
            }
        }
    }

    /**
     * Sends a picture translation: the text fields go as query parameters and the image as a
     * multipart part named image.
     */
    public LiveData<BaiduHttpResult<BaiduOcrResultVO>> baiduOcr(BaiduOcrReq baiduOcrVo) {
        BaiduOcrHttpSingleObserver<BaiduOcrResultVO> singleObserver = new BaiduOcrHttpSingleObserver<BaiduOcrResultVO>();
        HashMap<String, String> Hashmap = new HashMap<>();
        Hashmap.put("from", baiduOcrVo.getFrom());
        Hashmap.put("cuid", baiduOcrVo.getCuid());
        Hashmap.put("mac", baiduOcrVo.getMac());
        Hashmap.put("to", baiduOcrVo.getTo());
        Hashmap.put("appid", baiduOcrVo.getAppid());
        Hashmap.put("paste", baiduOcrVo.getPaste());
        // salt is turned into a String for the map. The same salt value goes into the sign below,
        // so the two must come from the same getter call sequence.
        Hashmap.put("salt", baiduOcrVo.getSalt() + "");
        Hashmap.put("version", baiduOcrVo.getVersion());

        byte[] byteBitmap = baiduOcrVo.getByteBitmap();
        // The sign covers appid, this image string, salt, cuid, mac and appkey, in that order.
        // Changing the order or any of these fields changes the sign. appkey is used only here and
        // is never put in the map.
        String imageString = a0_2.e(byteBitmap);
        Hashmap.put("sign", a0_2.d(baiduOcrVo.getAppid() + imageString + baiduOcrVo.getSalt() + baiduOcrVo.getCuid() + baiduOcrVo.getMac() + baiduOcrVo.getAppkey()));
        MultipartBody.Part filePart = toRequestBodyOfImage("image", byteBitmap);

        return singleObserver.request(ApiServiceCenter.getInstance().getBaiduOcrService().baiduOcr(Hashmap, filePart)).get();
    }

    /**
     * Every field of the request becomes a String map entry through u_2.b before it is passed to
     * the Youdao service.
     */
    public LiveData<YoudaoOcrResult> youdaoOcr(YoudaoOcrReq youdaoOcrReq) {
        YoudaoHttpSingleObserver youdaoHttpSingleObserver = new YoudaoHttpSingleObserver();
        Map<String, String> map = u_2.b(youdaoOcrReq);
        return youdaoHttpSingleObserver.request(ApiServiceCenter.getInstance().getYoudaoTranslateService().youdaoOcr(map)).get();
    }


}
