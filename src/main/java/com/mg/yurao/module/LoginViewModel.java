/*
 * Signs a Google account in to the LeanCloud user service and reports the result through a
 * LiveData that is created fresh for each call. The auth data carries the Google id as uid, plus
 * the email. On success the returned LCUser becomes a PhoneUser filled mostly from the caller's
 * arguments; on failure null is posted. A user is new when the service object has no stored user
 * id. In that case the Google id is written and saved in the background, and the result does not
 * wait for that save.
 */
package com.mg.yurao.module;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.leancloud.LCUser;

import com.mg.base.LogManager;
import com.mg.base.http.leancloud.phone.PhoneUser;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs the Google account in to the LeanCloud user service.
 */
public class LoginViewModel extends ViewModel {

    /**
     * Emits the signed-in user, marked new when the service had no user id stored for it yet, or
     * null when the service refuses the sign-in.
     */
    public LiveData<PhoneUser> loginWithGoogle(String googleId, String email, String name, String avatar) {
        final MutableLiveData<PhoneUser> userLiveData = new MutableLiveData<>();
        Map<String, Object> authData = new HashMap<>();
        authData.put("uid", googleId);
        authData.put(PhoneUser.ATTR_EMAIL, email);
        LCUser.loginWithAuthData(authData, "google").subscribe(new Observer<LCUser>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(LCUser lcUser) {
                PhoneUser user = new PhoneUser();
                // This is read before the put below, so a first sign-in reports new even though
                // the id is stored right after.
                user.setNew(lcUser.getString(PhoneUser.ATTR_USERID) == null);
                if (user.isNew()) {
                    lcUser.put(PhoneUser.ATTR_USERID, googleId);
                    lcUser.saveInBackground().subscribe(saved -> { },
                            e -> LogManager.e("====loginWithGoogle====save onError=======" + e.getMessage()));
                }
                user.setObjectId(lcUser.getObjectId());
                user.setUserId(googleId);
                user.setEmail(email);
                user.setNickname(name);
                user.setIconurl(avatar);
                user.setDate(System.currentTimeMillis());
                // postValue lets this callback run on any thread. If the call completes without
                // emitting a user, the LiveData keeps no value.
                userLiveData.postValue(user);
            }

            @Override
            public void onError(Throwable e) {
                LogManager.e("====loginWithGoogle====onError=======" + e.getMessage());
                userLiveData.postValue(null);
            }

            @Override
            public void onComplete() {
            }
        });
        return userLiveData;
    }
}
