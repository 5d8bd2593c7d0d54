/*
 * Turns one Single of a BaiduHttpResult<T> into a LiveData value. subscribeTo runs the request on
 * the io scheduler, delivers callbacks on the Android main thread and subscribes this observer.
 * Callers read both outcomes from getResults: a body whose isSuccess is true is published
 * unchanged, and any other outcome is published as a new error-only result.
 */
package baidu.ocr;

import androidx.lifecycle.MutableLiveData;

import com.mg.base.http.exception.ApiException;
import com.mg.base.http.exception.ServerException;
import com.mg.translation.http.result.BaiduHttpResult;

import exceptions.ExceptionMapper;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BaiduResultObserver<T> implements SingleObserver<BaiduHttpResult<T>> {
    private final MutableLiveData<BaiduHttpResult<T>> results = new MutableLiveData<>();

    private ApiException lastError;
    @Override
    public void onSubscribe(Disposable d) {

    }

    private void dispatch(BaiduHttpResult<T> baiduHttpResult) {
        postValue(baiduHttpResult);
    }

    private void postValue(BaiduHttpResult<T> value) {
        // setValue is only legal on the main thread, which the observeOn in subscribeTo provides.
        results.setValue(value);
    }

    private void dispatchError(ApiException code) {
        BaiduHttpResult<T> baiduHttpResult2 = new BaiduHttpResult<>();
        baiduHttpResult2.setErrorCode(code.getCode());
        baiduHttpResult2.setErrorMsg(code.getMessage());
        dispatch(baiduHttpResult2);
    }

    public MutableLiveData<BaiduHttpResult<T>> getResults(){
        return results;
    }

    @Override
    public void onSuccess(BaiduHttpResult<T> baseResp) {
        // On failure the body's own code and message go through ServerException and
        // ExceptionMapper. The published result is a fresh BaiduHttpResult holding only the mapped
        // code and message, so any data in the failed body is not passed on.
        if (baseResp.isSuccess())
            dispatch(baseResp);
        else {
            lastError = ExceptionMapper.toApiException(new ServerException(baseResp.getErrorCode(),
                    baseResp.getErrorMsg()));
            dispatchError(lastError);
        }
    }

    public BaiduResultObserver<T> subscribeTo(Single<BaiduHttpResult<T>> single){
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this);
        return this;
    }

    @Override
    public void onError(Throwable e) {
        lastError = ExceptionMapper.toApiException(e);
        dispatchError(lastError);
    }

}
