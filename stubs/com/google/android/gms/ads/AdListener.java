// Stand-in: Google Mobile Ads SDK (AdMob), not served in a usable version. Only the members the
// helper calls; no ad ever fills: every load reports onAdFailedToLoad with ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
