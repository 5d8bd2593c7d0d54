/*
 * Reads the current time from a remote web server by taking the Date header of an HTTP response,
 * wrapped in an RxJava Observable. Nothing runs until the Observable is subscribed; the
 * subscription then emits the header value in epoch milliseconds, or the exception if the request
 * fails. The Observable is handed to RequestObserver, and whatever LiveData it returns is passed
 * straight back to the caller.
 */
package com.mg.yurao.module.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.mg.yurao.module.userinfo.http.ApiResult;
import com.mg.yurao.module.userinfo.http.RequestObserver;
import com.mg.yurao.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

public class HomeViewModel extends ViewModel {

    public LiveData<ApiResult<Long>> getNetworkTime() {
        Observable<Long> observable = Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> emitter) throws Exception {
                URL url = new URL("https://time.is/Unix_time_now");
                URLConnection conn = null;
                try {
                    conn = url.openConnection();
                    conn.connect();
                    // getDate returns the response Date header in milliseconds since the epoch, or
                    // 0 when the header is missing, so 0 is emitted as a normal value.
                    long dateValue = conn.getDate();
                    Date date = new Date(dateValue);
                    LogUtils.logError(date.getHours()+"时"+date.getMinutes()+"分"+date.getSeconds()+"秒"+"\t"+dateValue);
                    // 获取服务器端时间
                    emitter.onNext(dateValue);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError("获取时间出差:"+e.getMessage());
                    // Errors are logged first, then passed to the subscriber through onError
                    // instead of being thrown from subscribe.
                    emitter.onError(e);
                } finally {
                    // An https URL yields an HttpsURLConnection, a subclass of HttpURLConnection,
                    // so it is disconnected here on both the success and the error path.
                    if (conn instanceof HttpURLConnection) {
                        ((HttpURLConnection) conn).disconnect();
                    }
                }
            }
        });
        // Each call builds a new Observable and a new RequestObserver, so every caller starts its
        // own request.
        return new RequestObserver<Long>().request(observable);
    }

}
