/*
 * Converts a Google Mobile Ads AdError into the app's AdError2 by switching on its numeric code.
 */
package com.telriro.ads.fullscreen.interstitial.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.telriro.ads.AdError2

fun AdError.mapError(): AdError2 {
    return when (code) {
        // Only the internal-error case keeps the SDK message; unmatched codes become Unknown with
        // the raw code.
        AdRequest.ERROR_CODE_INTERNAL_ERROR -> AdError2.Internal(message)
        AdRequest.ERROR_CODE_INVALID_REQUEST -> AdError2.InvalidRequest
        AdRequest.ERROR_CODE_NETWORK_ERROR -> AdError2.NetworkError
        AdRequest.ERROR_CODE_NO_FILL -> AdError2.NoFill
        else -> AdError2.Unknown(code)
    }
}
