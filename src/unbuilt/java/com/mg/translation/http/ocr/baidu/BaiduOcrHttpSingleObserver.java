/*
 * Generic observer for picture-translation replies wrapped in BaiduHttpResult. A reply whose
 * isSuccess() holds is posted unchanged. Otherwise its code and message become a ServerException,
 * which is mapped and copied into a new empty BaiduHttpResult, and that object is what the
 * LiveData receives. Network errors take the same mapping path.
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

public class BaiduOcrHttpSingleObserver<T> implements SingleObserver<BaiduHttpResult<T>> {

    private ApiException ex;
    private final MutableLiveData<BaiduHttpResult<T>> data = new MutableLiveData<>();

    private void onFinish(BaiduHttpResult<T> youdaoOcrResult) {
        set(youdaoOcrResult);
    }

    private void set(BaiduHttpResult<T> baseResponse) {
        data.setValue(baseResponse);
    }

    /**
     * Builds a result without data; only the code and message of the mapped exception are kept.
     */
    private void setErrorDto(ApiException exception){
        BaiduHttpResult<T> translationBean = new BaiduHttpResult<T>();
        translationBean.setErrorCode(exception.getCode());
        translationBean.setErrorMsg(exception.getMessage());
        onFinish(translationBean);
    }



    public MutableLiveData<BaiduHttpResult<T>> get() {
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
    public void onSuccess(BaiduHttpResult<T> baseResponse) {
        // Success is decided by BaiduHttpResult itself; the error branch re-wraps the server's own
        // code and message through ExceptionMapper.
        if (baseResponse.isSuccess()) {
            onFinish(baseResponse);
        } else {
            ex = ExceptionMapper.toApiException(new ServerException(baseResponse.getErrorCode(), baseResponse.getErrorMsg()));
            setErrorDto(ex);
        }
    }

    /**
     * Returns this so get() can be chained; the LiveData is filled later, on the main thread.
     */
    public BaiduOcrHttpSingleObserver<T> request(Single<BaiduHttpResult<T>> single) {
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
        return this;
    }
}
