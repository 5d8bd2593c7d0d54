package com.mg.translation.http.report;

import androidx.lifecycle.LiveData;

import com.mg.base.http.http.HttpResult;
import com.mg.base.http.http.RequestBuilder;
import com.mg.base.http.http.RetrofitManager;
import com.mg.base.GsonUtils;
import com.mg.translation.http.req.BaiduChannelReportReq;
import com.mg.translation.translate.vo.BaiduReportAppVO;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TranslateReportRepository {
    /**
     * Not referenced anywhere in this class.
     */
    private static final String BAIDU_URL = "https://www.app-backend.example";
    private final TranslateReportService mOcrService;

    /**
     * The service proxy comes from the shared RetrofitManager instance and is created once per
     * repository.
     */
    public TranslateReportRepository() {
        mOcrService = RetrofitManager.getInstance().create(TranslateReportService.class);
    }

    public LiveData<HttpResult<BaiduReportAppVO>> report(BaiduChannelReportReq ocrReq){
        RequestBuilder<BaiduReportAppVO> builder = new RequestBuilder<>();
        // The request object is serialized with GsonUtils.toJson2 and sent labeled as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson2(ocrReq));
        // RequestBuilder runs the call, and asLiveData exposes its outcome wrapped in HttpResult.
        return builder.request(mOcrService.report(requestBody)).asLiveData();
    }

}
