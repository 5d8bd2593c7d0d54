/*
 * Subscribes to the token request and posts exactly one GetAccessTokenResult to LiveData on the
 * main thread. A reply counts as success only when it is non-null and holds a non-empty access
 * token. In that case it is flagged successful and passed on. Otherwise, including on a network
 * error, a new result flagged unsuccessful is posted.
 */
package com.mg.translation.http.ocr.baidu;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.mg.base.http.exception.ApiException;
import com.mg.base.http.exception.ServerException;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import exceptions.ExceptionMapper;

public class BaiduGetTokenHttpSingleObserver implements SingleObserver<GetAccessTokenResult> {

    private ApiException ex;
    private final MutableLiveData<GetAccessTokenResult> data = new MutableLiveData<>();

    private void onFinish(GetAccessTokenResult youdaoOcrResult) {
        set(youdaoOcrResult);
    }

    private void set(GetAccessTokenResult baseResponse) {
        data.setValue(baseResponse);
    }

    /**
     * The mapped exception is not copied into the result, so callers see only success=false,
     * without a code or message.
     */
    private void setErrorDto(ApiException exception){
        GetAccessTokenResult translationBean = new GetAccessTokenResult();
        translationBean.setSuccess(false);
        onFinish(translationBean);
    }



    public MutableLiveData<GetAccessTokenResult> get() {
        return data;
    }

    @Override
    public void onError(Throwable e) {
        ex = ExceptionMapper.toApiException(e);
        setErrorDto(ex);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(GetAccessTokenResult baseResponse) {
        // An empty token string counts as failure, the same as a null reply.
        if(baseResponse != null && !TextUtils.isEmpty(baseResponse.getAccessToken())){
            baseResponse.setSuccess(true);
            onFinish(baseResponse);
        }else{
            ex = ExceptionMapper.toApiException(new ServerException(-1,""));
            setErrorDto(ex);
        }
    }

    /**
     * The request runs on the I/O scheduler and the callbacks on the main thread, which setValue
     * in set requires.
     */
    public BaiduGetTokenHttpSingleObserver request(Single<GetAccessTokenResult> single) {
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
        return this;
    }
}
