/*
 * Starts loadOfferCache on the Default dispatcher in the given scope and returns without waiting.
 */
package com.telriro.premiumhelper.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun Billing.updateOfferCache(scope: CoroutineScope) {
    scope.launch(Dispatchers.Default) {
        loadOfferCache()
    }
}
