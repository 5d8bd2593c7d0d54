/*
 * Runs a Single of YoudaoTranslateHttpResult and publishes both outcomes into one MutableLiveData.
 * request works on the io scheduler and delivers on the main thread, where setValue must run. Only
 * errorCode decides success. Non-zero codes and stream errors are mapped through ExceptionMapper
 * and copied into a fresh result holding just that code.
 */
package com.mg.translation.http.tranlsate.youdao;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mg.base.http.exception.ApiException;
import com.mg.base.http.exception.ServerException;
import com.mg.base.Logger;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import exceptions.ExceptionMapper;

public class YoudaoTranslateHttpSingleObserver implements SingleObserver<YoudaoTranslateHttpResult> {
    private final MutableLiveData<YoudaoTranslateHttpResult> data = new MutableLiveData<>();
    private ApiException ex;

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onSuccess(@NonNull YoudaoTranslateHttpResult result) {
        // Zero is the only success value. For errorCode 202, the log reads "baseResp:202" followed
        // by a tab. A ServerException(202, "") is then mapped, and the new result carries whatever
        // code the mapper returns.
        if (result.getErrorCode() == 0) {
            onFinish(result);
        }else {
            Logger.log("baseResp:" + result.getErrorCode() + "\t");
            ex = ExceptionMapper.toApiException(new ServerException(result.getErrorCode(),""));
            setErrorDto(ex);
        }
    }

    private void onFinish(@NonNull YoudaoTranslateHttpResult result) {
        set(result);
    }

    private void set(YoudaoTranslateHttpResult result) {
        data.setValue(result);
    }

    /**
     * Only the code is copied, because the result type has no message field. requestId and
     * translateResults stay null.
     */
    private void setErrorDto(ApiException e) {
        YoudaoTranslateHttpResult result = new YoudaoTranslateHttpResult();
        result.setErrorCode(e.getCode());
        onFinish(result);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        ex = ExceptionMapper.toApiException(e);
        setErrorDto(ex);
    }

    public MutableLiveData<YoudaoTranslateHttpResult> get() {
        return data;
    }

    /**
     * Each call subscribes again, and later responses overwrite earlier ones in the same LiveData.
     */
    public YoudaoTranslateHttpSingleObserver request(Single<YoudaoTranslateHttpResult> single) {
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
        return this;
    }
}
