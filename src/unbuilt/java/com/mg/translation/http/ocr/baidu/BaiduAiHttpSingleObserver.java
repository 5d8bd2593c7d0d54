/*
 * Subscribes to one AI OCR call and turns its outcome into a single BaiDuOcrResult posted to
 * LiveData on the main thread. A non-null reply is posted as is, and its own error_code decides
 * success. A null reply or any error goes through ExceptionMapper, and a fresh result carrying the
 * mapped code and message is posted instead.
 */
package com.mg.translation.http.ocr.baidu;

import androidx.lifecycle.MutableLiveData;

import com.mg.base.http.exception.ApiException;
import com.mg.base.http.exception.ServerException;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import exceptions.ExceptionMapper;

public class BaiduAiHttpSingleObserver implements SingleObserver<BaiDuOcrResult> {

    private ApiException ex;
    private final MutableLiveData<BaiDuOcrResult> data = new MutableLiveData<>();

    private void onFinish(BaiDuOcrResult BaiDuOcrResult) {
        set(BaiDuOcrResult);
    }

    private void set(BaiDuOcrResult value) {
        // setValue must run on the main thread, which request arranges with observeOn.
        data.setValue(value);
    }

    /**
     * With a null exception the result still gets code -1, so isSuccess() reads false either way.
     */
    private void setErrorDto(ApiException exception){
        BaiDuOcrResult translationBean = new BaiDuOcrResult();
        if(exception != null){
            translationBean.setErrorMsg(exception.getMessage());
            translationBean.setErrorCode(exception.getCode());
        }else{
            translationBean.setErrorCode(-1);
        }
        onFinish(translationBean);
    }



    public MutableLiveData<BaiDuOcrResult> get() {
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
    public void onSuccess(BaiDuOcrResult baseResponse) {
        if(baseResponse != null){
            onFinish(baseResponse);
        }else{
            ex = ExceptionMapper.toApiException(new ServerException(-1,"baseResp =null"));
            setErrorDto(ex);
        }
    }

    /**
     * Subscribes immediately and returns this so the caller can chain get(); the LiveData stays
     * empty until the reply arrives.
     */
    public BaiduAiHttpSingleObserver request(Single<BaiDuOcrResult> single) {
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
        return this;
    }
}
