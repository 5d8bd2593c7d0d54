package com.mg.base;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.ByteArrayOutputStream;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BitmapUtils {

    /**
     * PNG bytes of the bitmap, encoded off the main thread and delivered on it; null when the
     * bitmap is null or cannot be encoded.
     */
    public static LiveData<byte[]> bitmapToBytesAsync(Bitmap bitmap) {
        MutableLiveData<byte[]> data = new MutableLiveData<>();
        Single.fromCallable(() -> {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        return new byte[0];
                    }
                    return out.toByteArray();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> data.setValue(bytes.length == 0 ? null : bytes),
                        e -> data.setValue(null));
        return data;
    }
}
