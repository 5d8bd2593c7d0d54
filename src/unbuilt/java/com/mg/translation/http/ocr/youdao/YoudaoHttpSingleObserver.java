/*
 * Runs a Single of OCR results and publishes both outcomes into one MutableLiveData. request does
 * the work on the io scheduler and delivers on the main thread, which is where setValue must run.
 * Failures and null bodies go through ExceptionMapper to an ApiException. That exception is copied
 * into a fresh YoudaoOcrResult, so observers get a value in both cases and must read errorCode to
 * tell them apart.
 */
package com.mg.translation.http.ocr.youdao;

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

public class YoudaoHttpSingleObserver implements SingleObserver<YoudaoOcrResult> {
    private final MutableLiveData<YoudaoOcrResult> data = new MutableLiveData<>();
    /**
     * Holds the most recently mapped error.
     */
    private ApiException ex;

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onSuccess(@NonNull YoudaoOcrResult result) {
        // The guard covers a null body despite the @NonNull annotation. It becomes a
        // ServerException with code -1 and the message "baseResp = null" before mapping.
        if (null == result) {
            ex = ExceptionMapper.toApiException(new ServerException(-1,"baseResp = null"));
            setErrorDto(ex);
        }else {
            onFinish(result);
        }
    }

    private void onFinish(@NonNull YoudaoOcrResult result) {
        set(result);
    }

    private void set(YoudaoOcrResult result) {
        data.setValue(result);
    }

    private void setErrorDto(ApiException e) {
        YoudaoOcrResult result = new YoudaoOcrResult();
        // With no exception, only errorCode is set, to -1, and errorMessage stays null.
        if (null != e) {
            result.setErrorMessage(e.getMessage());
            result.setErrorCode(e.getCode());
        } else {
            result.setErrorCode(-1);
        }
        onFinish(result);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        ex = ExceptionMapper.toApiException(e);
        setErrorDto(ex);
    }

    /**
     * Returns the same LiveData for the whole life of this observer, so the usual use is
     * request(single).get().
     */
    public MutableLiveData<YoudaoOcrResult> get() {
        return data;
    }



    /**
     * Each call subscribes again and feeds the same LiveData, so a later response overwrites an
     * earlier one.
     */
    public YoudaoHttpSingleObserver request(Single<YoudaoOcrResult> single) {
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
        return this;
    }

}
