/*
 * Base AndroidViewModel that collects RxJava subscriptions and disposes them all when the view
 * model is cleared.
 */
package com.mg.yurao.module.userinfo.http;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class DisposableViewModel extends AndroidViewModel {
    CompositeDisposable disposables = new CompositeDisposable();

    public DisposableViewModel(@NonNull Application application) {
        super(application);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // dispose, unlike clear, also makes any later addDisposable call dispose the new
        // subscription at once.
        disposables.dispose();
    }
}
