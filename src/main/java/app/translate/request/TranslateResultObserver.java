/*
 * Turns a translation Single into LiveData updates: observe subscribes on the IO scheduler and
 * delivers on the main thread, and every outcome ends as one MeTranslateHttpResult published to
 * the same LiveData. A failure, whether a response that reports no success or a thrown error, is
 * mapped to an ApiException, and its code and message are copied into a fresh result.
 */
package app.translate.request;

import androidx.lifecycle.MutableLiveData;

import exceptions.ExceptionMapper;

import com.mg.base.http.exception.ApiException;
import com.mg.base.http.exception.ServerException;
import com.mg.translation.http.result.MeTranslateHttpResult;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TranslateResultObserver implements SingleObserver<MeTranslateHttpResult> {
    private final MutableLiveData<MeTranslateHttpResult> resultLiveData = new MutableLiveData<>();
    private ApiException error;

    private void deliverResult(MeTranslateHttpResult result) {
        publish(result);
    }

    private void publish(MeTranslateHttpResult result) {
        // setValue must run on the main thread, and observe ensures this by observing on
        // AndroidSchedulers.mainThread().
        resultLiveData.setValue(result);
    }

    private void deliverError(ApiException error) {
        MeTranslateHttpResult result = new MeTranslateHttpResult();
        result.setCode(error.getCode());
        result.setErrorMessage(error.getMessage());
        deliverResult(result);
    }

    public MutableLiveData<MeTranslateHttpResult> getResultLiveData() {
        return resultLiveData;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(MeTranslateHttpResult httpResult) {
        // A response that arrives but reports failure takes the same error path as a thrown
        // exception, so observers must check the code of each result.
        if (httpResult.isSuccess()) {
            deliverResult(httpResult);
        } else {
            error = ExceptionMapper.toApiException(new ServerException(httpResult.getCode(), httpResult.getErrorMessage()));
            deliverError(error);
        }
    }

    public TranslateResultObserver observe(Single<MeTranslateHttpResult> single) {
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this);
        return this;
    }

    @Override
    public void onError(Throwable throwable) {
        error = ExceptionMapper.toApiException(throwable);
        deliverError(error);
    }
}
