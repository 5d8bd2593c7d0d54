/*
 * Turns one Single of BaiDuOcrResult into a LiveData value. subscribeTo runs the request on the io
 * scheduler, delivers callbacks on the Android main thread and subscribes this observer. A
 * non-null result is published as it is. A null result or an error is mapped through
 * ExceptionMapper to an ApiException and published as a new BaiDuOcrResult carrying that code and
 * message, so callers read success and failure from the same LiveData.
 */
package baidu.ocr;

import androidx.lifecycle.MutableLiveData;

import com.mg.base.http.exception.ApiException;
import com.mg.base.http.exception.ServerException;
import com.mg.translation.http.result.BaiDuOcrResult;

import exceptions.ExceptionMapper;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BaiduOcrObserver implements SingleObserver<BaiDuOcrResult> {
    private final MutableLiveData<BaiDuOcrResult> results = new MutableLiveData<>();

    private ApiException lastError;
    @Override
    public void onSubscribe(Disposable d) {

    }

    private void dispatch(BaiDuOcrResult baiduHttpResult) {
        postValue(baiduHttpResult);
    }

    /**
     * setValue must be called on the main thread, which the observeOn in subscribeTo guarantees.
     */
    private void postValue(BaiDuOcrResult value) {
        results.setValue(value);
    }

    private void dispatchError(ApiException code) {
        BaiDuOcrResult baiduHttpResult = new BaiDuOcrResult();
        // Without an ApiException the result still gets error code -1, with no message.
        if (code != null){
            baiduHttpResult.setErrorMsg(code.getMessage());
            baiduHttpResult.setErrorCode(code.getCode());
        }else
            baiduHttpResult.setErrorCode(-1);
        dispatch(baiduHttpResult);
    }

    public MutableLiveData<BaiDuOcrResult> getResults(){
        return results;
    }

    @Override
    public void onSuccess(BaiDuOcrResult baseResp) {
        if (baseResp != null){
            dispatch(baseResp);
        }else {
            ServerException te = new ServerException(-1,"baseResp =null");
            lastError = ExceptionMapper.toApiException(te);
            dispatchError(lastError);
        }
    }

    public BaiduOcrObserver subscribeTo(Single<BaiDuOcrResult> single){
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this);
        return this;
    }

    @Override
    public void onError(Throwable e) {
        lastError = ExceptionMapper.toApiException(e);
        dispatchError(lastError);
    }

}
