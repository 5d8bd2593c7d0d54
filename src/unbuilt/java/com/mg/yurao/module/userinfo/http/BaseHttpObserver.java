/*
 * Turns an RxJava Observable into LiveData of BaseResp. request runs the work on the io scheduler,
 * delivers on the main thread, subscribes this observer and returns the LiveData that onNext and
 * onError fill. Each item becomes a response with code 200 and the item as its data. An error is
 * mapped to an ApiException, whose code and message fill the response instead.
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BaseHttpObserver<T> implements Observer<T> {

    /**
     * One LiveData per observer instance, so requests made through the same instance publish into
     * the same stream.
     */
    private MutableLiveData<BaseResp<T>> data = new MediatorLiveData<>();

    public LiveData<BaseResp<T>> request(Observable<? extends T> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
        return data;
    }

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(T t) {
        BaseResp<T> resp = new BaseResp();
        resp.setCode(200);
        resp.setData(t);
        // setValue must be called on the main thread, which the observeOn in request guarantees.
        data.setValue(resp);
    }

    @Override
    public void onError(Throwable e) {
        ApiException ex = ExceptionMapper.toApiException(e);
        BaseResp<T> resp = new BaseResp();
        resp.setCode(ex.getCode());
        resp.setMsg(ex.getMessage());
        data.setValue(resp);
    }

    @Override
    public void onComplete() {

    }
}
