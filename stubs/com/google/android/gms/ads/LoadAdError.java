// Stand-in: Google Mobile Ads SDK (AdMob), not served in a usable version. Only the members the
// helper calls; every load with an ad unit id fills with a blank ad, whose show closes at once.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /**
     * Stand-in only (no SDK member): a load fills with [ad], or fails as an invalid request when
     * the ad unit id is empty, as the SDK refuses it; posted to the main thread as the SDK calls
     * back.
     */
    public static <T> void postLoad(String adUnitId, T ad, Consumer<T> onAdLoaded, Consumer<LoadAdError> onAdFailedToLoad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) {
                onAdFailedToLoad.accept(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                        "Invalid request: missing ad unit ID.", "com.google.android.gms.ads"));
            } else {
                onAdLoaded.accept(ad);
            }
        });
    }
}
