/*
 * Turns an RxJava Observable into LiveData of ApiResult. request subscribes on the io scheduler,
 * delivers on the main thread and returns the instance's single result LiveData. Each item becomes
 * a code-200 result, and each error is mapped by ExceptionMapper to a code and message. Every
 * request made on one instance feeds the same LiveData and the same disposable set.
 */
package com.mg.yurao.module.userinfo.http;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.mg.base.http.exception.ApiException;

import exceptions.ExceptionMapper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RequestObserver<T> implements Observer<T> {
    /**
     * setValue must run on the main thread; observeOn(mainThread) in request guarantees this for
     * onNext and onError.
     */
    private MutableLiveData<ApiResult<T>> result = new MediatorLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Cancels every request still running on this instance; call it when the owner is destroyed.
     */
    public void cancel() {
        // clear, unlike dispose, leaves the set usable, so request can still be called after
        // cancel.
        disposables.clear();
    }


    public LiveData<ApiResult<T>> request(Observable<? extends T> observable) {
        // Passing this as the observer makes onSubscribe record the subscription, which lets
        // cancel stop it.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
        return result;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        disposables.add(d);
    }

    @Override
    public void onNext(@NonNull T t) {
        ApiResult<T> apiResult = new ApiResult<>();
        apiResult.setCode(200);
        apiResult.setData(t);
        // A stream with several items sets the value once per item; a LiveData observer may only
        // see the latest.
        result.setValue(apiResult);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        ApiException exception = ExceptionMapper.toApiException(e);
        // Data stays null on error, and the code comes from the mapped exception, so isSuccess is
        // false unless that code is 200.
        ApiResult<T> apiResult = new ApiResult<>();
        apiResult.setCode(exception.getCode());
        apiResult.setMessage(exception.getMessage());
        result.setValue(apiResult);
    }

    @Override
    public void onComplete() {

    }
}
