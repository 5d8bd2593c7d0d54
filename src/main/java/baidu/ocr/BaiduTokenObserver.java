/*
 * Turns one Single of GetAccessTokenResult into a LiveData value. subscribeTo runs the request on
 * the io scheduler, delivers callbacks on the Android main thread and subscribes this observer. A
 * response carrying a non-empty access token is marked success=true and published. Any other
 * response, and any error, is published as a new GetAccessTokenResult with success=false.
 */
package baidu.ocr;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.mg.base.http.exception.ApiException;
import com.mg.base.http.exception.ServerException;
import com.mg.translation.http.result.GetAccessTokenResult;

import exceptions.ExceptionMapper;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BaiduTokenObserver implements SingleObserver<GetAccessTokenResult> {
    private final MutableLiveData<GetAccessTokenResult> results = new MutableLiveData<>();

    private ApiException lastError;
    @Override
    public void onSubscribe(Disposable d) {

    }

    private void dispatch(GetAccessTokenResult getAccessTokenResult) {
        postValue(getAccessTokenResult);
    }

    private void postValue(GetAccessTokenResult value) {
        results.setValue(value);
    }

    private void dispatchError(ApiException code) {
        // The mapped exception is not copied into the result, so callers see only success=false,
        // with no code or message.
        GetAccessTokenResult result = new GetAccessTokenResult();
        result.setSuccess(false);
        dispatch(result);
    }

    public MutableLiveData<GetAccessTokenResult> getResults(){
        return results;
    }

    @Override
    public void onSuccess(GetAccessTokenResult baseResp) {
        // TextUtils.isEmpty treats both null and "" as empty, so a response with a blank token
        // takes the failure path even though the request itself completed.
        if (baseResp != null && !TextUtils.isEmpty(baseResp.getAccessToken())){
            baseResp.setSuccess(true);
            dispatch(baseResp);
        }else {
            ServerException te = new ServerException(-1,"");
            lastError = ExceptionMapper.toApiException(te);
            dispatchError(lastError);
        }
    }

    public BaiduTokenObserver subscribeTo(Single<GetAccessTokenResult> single){
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this);
        return this;
    }

    @Override
    public void onError(Throwable e) {
        lastError = ExceptionMapper.toApiException(e);
        dispatchError(lastError);
    }

}
