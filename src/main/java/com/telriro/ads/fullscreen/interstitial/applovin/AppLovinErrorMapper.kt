/*
 * Turns a MaxError code into an AdError2. No fill, the three network codes, an invalid unit and a
 * not-ready ad get fixed errors, and any other code becomes Internal with MAX's message.
 */
package com.telriro.ads.fullscreen.interstitial.applovin

import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxErrorCode
import com.telriro.ads.AdError2

/**
 * AppLovin MAX errors in the helper's terms.
 */
object AppLovinErrorMapper {
    fun map(error: MaxError): AdError2 = when (error.code) {
        MaxErrorCode.NO_FILL -> AdError2.NoFill
        MaxErrorCode.NETWORK_ERROR, MaxErrorCode.NETWORK_TIMEOUT, MaxErrorCode.NO_NETWORK -> AdError2.NetworkError
        MaxErrorCode.INVALID_AD_UNIT_ID -> AdError2.InvalidAdUnit
        MaxErrorCode.FULLSCREEN_AD_NOT_READY -> AdError2.ShowError.NOT_LOADED
        else -> AdError2.Internal(error.message)
    }
}
