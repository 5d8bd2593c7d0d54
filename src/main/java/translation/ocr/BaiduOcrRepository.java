/*
 * Issues OCR network requests through clients taken from TranslationApiRegistry and returns the
 * results as LiveData. Each public method builds its request parameters, creates a fresh observer,
 * subscribes it to the returned call and returns that observer's LiveData, so no state is shared
 * between calls. recognizeTextAi takes an access token as an argument, and fetchAccessToken is the
 * method here that requests one.
 */
package translation.ocr;

import androidx.lifecycle.LiveData;

import translation.api.TranslationApiRegistry;

import baidu.ocr.BaiduOcrObserver;
import baidu.ocr.BaiduResultObserver;
import baidu.ocr.BaiduTokenObserver;

import com.mg.base.DigestUtil;
import com.mg.base.RequestUtils;
import com.mg.translation.http.req.BaiduAiReq;
import com.mg.translation.http.req.BaiduOcrReq;
import com.mg.translation.http.req.GetAccessTokenReq;
import com.mg.translation.http.req.YoudaoOcrReq;
import com.mg.translation.http.result.BaiDuOcrResult;
import com.mg.translation.http.result.BaiduHttpResult;
import com.mg.translation.http.result.GetAccessTokenResult;
import com.mg.translation.http.result.YoudaoOcrResult;
import com.mg.translation.ocr.vo.BaiduOcrResultVO;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import youdao.ocr.YoudaoOcrObserver;

public class BaiduOcrRepository {
    /**
     * Created on the first getInstance call; the object has no instance fields, so one instance
     * serves all callers.
     */
    private static BaiduOcrRepository instance = null;

    public static final String baiduFanyiUrl = "https://fanyi-api.baidu.com";
    public static final String baiduAipUrl = "https://aip.baidubce.com/";

    private BaiduOcrRepository() {
    }

    public static BaiduOcrRepository getInstance() {
        if (instance == null) {
            instance = new BaiduOcrRepository();
        }
        return instance;
    }

    /**
     * Wraps the image bytes as a multipart form part under the given field name, with the fixed
     * file name "test.png".
     */
    private MultipartBody.Part createImagePart(String name, byte[] imageBytes) {
        return MultipartBody.Part.createFormData(
                name,
                "test.png",
                RequestBody.create(imageBytes, MediaType.parse("multipart/form-data"))
        );
    }

    public LiveData<BaiDuOcrResult> recognizeTextAi(BaiduAiReq baiduAiReq, String token, boolean isGeneral, boolean isAccurate) {
        BaiduOcrObserver baiduOcrObserver = new BaiduOcrObserver();
        // The request's fields go into a map, the token is added as access_token, and the map is
        // encoded as a query string inside a form-urlencoded body.
        Map<String, String> params = RequestUtils.toStringMap(baiduAiReq);
        params.put("access_token", token);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), RequestUtils.buildQueryString(params));
        // The two flags pick one of four endpoints: general and accurate go to recognizeAccurate,
        // general alone to recognizeGeneral, accurate alone to recognizeAccurateBasic, and neither
        // to recognizeGeneralBasic. All four receive the same body and string arguments.
        if (isGeneral) {
            if (isAccurate) {
                return baiduOcrObserver.subscribeTo(TranslationApiRegistry.getInstance().getBaiduAipApi().recognizeAccurate("application/x-www-form-urlencoded", "application/json", requestBody)).getResults();
            } else {
                return baiduOcrObserver.subscribeTo(TranslationApiRegistry.getInstance().getBaiduAipApi().recognizeGeneral("application/x-www-form-urlencoded", "application/json", requestBody)).getResults();
            }
        } else {
            if (isAccurate) {
                return baiduOcrObserver.subscribeTo(TranslationApiRegistry.getInstance().getBaiduAipApi().recognizeAccurateBasic("application/x-www-form-urlencoded", "application/json", requestBody)).getResults();
            } else {
                return baiduOcrObserver.subscribeTo(TranslationApiRegistry.getInstance().getBaiduAipApi().recognizeGeneralBasic("application/x-www-form-urlencoded", "application/json", requestBody)).getResults();
            }
        }
    }


    public LiveData<BaiduHttpResult<BaiduOcrResultVO>> recognizeText(BaiduOcrReq ocrTransltIn) {
        BaiduResultObserver<BaiduOcrResultVO> baiduResultObserver = new BaiduResultObserver<>();

        Map<String, String> params = new HashMap<>();
        params.put("from", ocrTransltIn.getFrom());
        params.put("cuid", ocrTransltIn.getCuid());
        params.put("mac", ocrTransltIn.getMac());
        params.put("to", ocrTransltIn.getTo());
        params.put("appid", ocrTransltIn.getAppid());
        params.put("paste", ocrTransltIn.getPaste());
        params.put("salt", ocrTransltIn.getSalt() + "");
        params.put("version", ocrTransltIn.getVersion());
        byte[] byteBitmap = ocrTransltIn.getByteBitmap();
        // The signature covers a digest of the image bytes rather than the bytes themselves.
        String imageEncodedData = DigestUtil.digestBytes(byteBitmap);
        // Concatenation order is appid, image digest, salt, cuid, mac, appkey; for appid A, digest
        // D, salt 7, cuid C, mac M and key K, the input is AD7CMK before digesting. appkey is used
        // only here and is never sent as a parameter.
        String sign = ocrTransltIn.getAppid() + imageEncodedData+ ocrTransltIn.getSalt() + ocrTransltIn.getCuid() + ocrTransltIn.getMac() + ocrTransltIn.getAppkey();
        sign = DigestUtil.digestString(sign);
        params.put("sign", sign);
        // The same bytes that were digested are uploaded under the field name "image".
        MultipartBody.Part filePart = createImagePart("image", byteBitmap);

        return baiduResultObserver.subscribeTo(TranslationApiRegistry.getInstance().getBaiduFanyiApi().uploadPicture(params, filePart)
        ).getResults();
    }


    public LiveData<GetAccessTokenResult> fetchAccessToken(GetAccessTokenReq accessTokenReq) {
        BaiduTokenObserver baiduTokenObserver = new BaiduTokenObserver();
        // The request object's fields are converted to a string map and passed as the token
        // request's parameters.
        return baiduTokenObserver.subscribeTo(TranslationApiRegistry.getInstance().getBaiduAipApi().requestAccessToken(RequestUtils.toStringMap(accessTokenReq))).getResults();
    }

    public LiveData<YoudaoOcrResult> recognizeTextYoudao(YoudaoOcrReq ocrTransltIn) {

        YoudaoOcrObserver resultObserver = new YoudaoOcrObserver();

        // No fields are added or signed here; the map holds only what ocrTransltIn carries.
        Map<String, String> params = RequestUtils.toStringMap(ocrTransltIn);

        return resultObserver.subscribeTo(TranslationApiRegistry.getInstance().getYoudaoApi().recognizeText(params)).getResults();
    }
}
