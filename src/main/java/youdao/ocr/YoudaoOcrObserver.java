/*
 * Turns one Single of YoudaoOcrResult into a LiveData value. subscribeTo runs the request on the
 * io scheduler, delivers callbacks on the Android main thread and subscribes this observer. A
 * non-null result is published unchanged. A null result or an error is mapped through
 * ExceptionMapper to an ApiException and published as a new YoudaoOcrResult carrying its code and
 * message, so success and failure arrive on the same LiveData.
 */
package youdao.ocr;

import androidx.lifecycle.MutableLiveData;

import com.mg.base.http.exception.ApiException;
import com.mg.base.http.exception.ServerException;
import com.mg.translation.http.result.YoudaoOcrResult;

import exceptions.ExceptionMapper;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class YoudaoOcrObserver implements SingleObserver<YoudaoOcrResult> {
    private final MutableLiveData<YoudaoOcrResult> results = new MutableLiveData<>();

    private ApiException lastError;
    @Override
    public void onSubscribe(Disposable d) {

    }

    private void dispatch(YoudaoOcrResult youdaoOcrResult) {
        postValue(youdaoOcrResult);
    }

    /**
     * setValue must run on the main thread, which the observeOn in subscribeTo ensures.
     */
    private void postValue(YoudaoOcrResult value) {
        results.setValue(value);
    }

    private void dispatchError(ApiException code) {
        YoudaoOcrResult youdaoOcrResult = new YoudaoOcrResult();
        // With no ApiException the result still carries error code -1, and no message.
        if (code != null){
            youdaoOcrResult.setErrorMessage(code.getMessage());
            youdaoOcrResult.setErrorCode(code.getCode());
        }else
            youdaoOcrResult.setErrorCode(-1);
        dispatch(youdaoOcrResult);
    }

    public MutableLiveData<YoudaoOcrResult> getResults(){
        return results;
    }

    @Override
    public void onSuccess(YoudaoOcrResult baseResp) {
        if (baseResp != null){
            dispatch(baseResp);
        }else {
            ServerException te = new ServerException(-1,"baseResp = null");
            lastError = ExceptionMapper.toApiException(te);
            dispatchError(lastError);
        }
    }

    public YoudaoOcrObserver subscribeTo(Single<YoudaoOcrResult> single){
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this);
        return this;
    }

    @Override
    public void onError(Throwable e) {
        lastError = ExceptionMapper.toApiException(e);
        dispatchError(lastError);
    }

}
