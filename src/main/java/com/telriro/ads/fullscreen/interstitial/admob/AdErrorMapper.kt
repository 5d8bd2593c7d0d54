package com.telriro.ads.fullscreen.interstitial.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.telriro.ads.AdsError

fun AdError.mapError(): AdsError {
    // Only internal errors keep the SDK message. Unlisted codes are passed through as the raw code
    // in Unknown.
    return when (code) {
        AdRequest.ERROR_CODE_INTERNAL_ERROR -> AdsError.Internal(message)
        AdRequest.ERROR_CODE_INVALID_REQUEST -> AdsError.InvalidRequest
        AdRequest.ERROR_CODE_NETWORK_ERROR -> AdsError.NetworkError
        AdRequest.ERROR_CODE_NO_FILL -> AdsError.NoFill
        else -> AdsError.Unknown(code)
    }
}
