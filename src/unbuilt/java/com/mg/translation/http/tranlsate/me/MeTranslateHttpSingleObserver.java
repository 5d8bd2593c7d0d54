/*
 * Runs a Single of MeTranslateHttpResult and publishes both outcomes into one MutableLiveData.
 * request works on the io scheduler and delivers on the main thread, where setValue must run. A
 * response whose isSuccess is false is logged, turned into a ServerException from its code and
 * message, and mapped through ExceptionMapper. That mapped error is copied into a fresh result, so
 * observers receive a value either way and must inspect its code.
 */
package com.mg.translation.http.tranlsate.me;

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

public class MeTranslateHttpSingleObserver implements SingleObserver<MeTranslateHttpResult> {
    private final MutableLiveData<MeTranslateHttpResult> data = new MutableLiveData<>();
    private ApiException ex;

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onSuccess(@NonNull MeTranslateHttpResult result) {
        // Success results are passed on as received, with nothing checked beyond isSuccess.
        if (result.isSuccess()) {
            onFinish(result);
        }else {
            // The log line joins the code and message with a tab, for example "baseResp:500\tbusy"
            // for code 500 and message busy.
            Logger.log("baseResp:" + result.getCode() + "\t" + result.getErrorMessage());
            ex = ExceptionMapper.toApiException(new ServerException(result.getCode(),result.getErrorMessage()));
            setErrorDto(ex);
        }
    }

    private void onFinish(@NonNull MeTranslateHttpResult result) {
        set(result);
    }

    private void set(MeTranslateHttpResult result) {
        data.setValue(result);
    }

    /**
     * The fresh result holds only the mapped code and message, and any payload is absent.
     */
    private void setErrorDto(ApiException e) {
        MeTranslateHttpResult result = new MeTranslateHttpResult();
        result.setCode(e.getCode());
        result.setErrorMessage(e.getMessage());
        onFinish(result);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        ex = ExceptionMapper.toApiException(e);
        setErrorDto(ex);
    }

    public MutableLiveData<MeTranslateHttpResult> get() {
        return data;
    }

    /**
     * Each call adds another subscription feeding the same LiveData.
     */
    public MeTranslateHttpSingleObserver request(Single<MeTranslateHttpResult> single) {
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
        return this;
    }
}
