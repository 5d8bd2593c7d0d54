/*
 * Runs a Single of generic translation results and publishes success or failure into one
 * MutableLiveData. request works on the io scheduler and delivers on the main thread, where
 * setValue must run. A response that reports no success, or any stream error, is mapped by
 * ExceptionMapper and copied into a new empty result. Observers therefore get a value in both
 * cases and must check it.
 */
package com.mg.translation.http.tranlsate.baidu;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mg.base.http.exception.ApiException;
import com.mg.base.http.exception.ServerException;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import exceptions.ExceptionMapper;

public class BaiduTranslateHttpSingleObserver<T> implements SingleObserver<BaiduTranslateHttpResult<T>> {
    private final MutableLiveData<BaiduTranslateHttpResult<T>> data = new MutableLiveData<>();
    private ApiException ex;

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onSuccess(@NonNull BaiduTranslateHttpResult<T> result) {
        // isSuccess decides the path. On failure, errorCode and errorMsg become a ServerException,
        // which is then mapped, so the response's other fields are dropped.
        if (result.isSuccess()) {
            onFinish(result);
        }else {
            ex = ExceptionMapper.toApiException(new ServerException(result.getErrorCode(),result.getErrorMsg()));
            setErrorDto(ex);
        }
    }

    private void onFinish(@NonNull BaiduTranslateHttpResult<T> result) {
        set(result);
    }

    private void set(BaiduTranslateHttpResult<T> result) {
        data.setValue(result);
    }

    /**
     * The new result carries only the mapped code and message, and its payload is left unset.
     */
    private void setErrorDto(ApiException e) {
        BaiduTranslateHttpResult<T>result = new BaiduTranslateHttpResult<>();
        result.setErrorCode(e.getCode());
        result.setErrorMsg(e.getMessage());
        onFinish(result);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        ex = ExceptionMapper.toApiException(e);
        setErrorDto(ex);
    }

    public MutableLiveData<BaiduTranslateHttpResult<T>> get() {
        return data;
    }

    /**
     * Each call subscribes again into the same LiveData, so a later response replaces an earlier
     * one.
     */
    public BaiduTranslateHttpSingleObserver<T> request(Single<BaiduTranslateHttpResult<T>> single) {
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
        return this;
    }
}
