/*
 * ViewModel wrapping two background services: Umeng's OAID lookup and LeanCloud records of class
 * "phone" keyed by phoneId. Each getter builds a fresh LiveData, returns it at once and fills it
 * when the callback fires. Callers therefore have to observe the instance returned by each call.
 * updateAccount writes a record with the id and the device country and reports no result.
 */
package com.mg.yurao.module;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.mg.base.BaseUtils;
import com.mg.base.LogManager;
import com.mg.yurao.BasicApp;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class UserViewModel extends ViewModel {

    public LiveData<String> getOaid() {

        // A new LiveData per call, empty until the listener fires. postValue is used because it
        // can be called from any thread.
        final MutableLiveData<String> phoneUserLiveData = new MediatorLiveData<>();
        UMConfigure.getOaid(BasicApp.getInstance(), new OnGetOaidListener() {

            @Override
            public void onGetOaid(String oaid) {
                phoneUserLiveData.postValue(oaid);
            }
        });

        return phoneUserLiveData;
    }

    public LiveData<Boolean> syncAccount(String id) {
        final MutableLiveData<Boolean> phoneUserLiveData = new MediatorLiveData<>();

        // Matches objects of class "phone" whose phoneId equals id.
        LCQuery<LCObject> query = new LCQuery<>("phone");
        query.whereEqualTo("phoneId", id);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(List<LCObject> phones) {
                LogManager.e("======请求配置===onNext==:" + phones.size());
                boolean findPhone = false;
                // Any non-empty result means the account exists. For example, zero matches gives
                // false and one match gives true.
                if (phones != null && phones.size() > 0) {
                    findPhone = true;
                }
                phoneUserLiveData.setValue(findPhone);
            }

            public void onError(Throwable throwable) {
                LogManager.e("=========onError==" + throwable.getMessage());

                // A failed query is reported as false, the same value as no match, so observers
                // cannot tell the two apart.
                phoneUserLiveData.setValue(false);
            }

            public void onComplete() {
            }
        });

        return phoneUserLiveData;
    }


    public void updateAccount(String id) {
        // Each call builds a new object, so saving creates a new record rather than updating one
        // found by syncAccount.
        LCObject phone = new LCObject("phone");
        phone.put("phoneId", id);

        phone.put("country", BaseUtils.getCountry(BasicApp.getInstance()));

        phone.saveInBackground().subscribe(new Observer<LCObject>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(LCObject LCObject) {
            }

            public void onError(Throwable throwable) {
                // Failures are only printed; callers get no signal of success or failure.
                throwable.printStackTrace();
            }

            public void onComplete() {
            }
        });
    }
}
