/*
 * Gives retry delays that grow geometrically up to a cap.
 */
package com.telriro.premiumhelper.util.retry

import kotlin.math.pow

class ExponentialBackoff(
    private val initialDelayMillis: Long = 500L,
    private val factor: Double = 2.0,
    private val maxDelayMillis: Long = 60000L,
) : BackoffPolicy {
    override fun delayForAttempt(attempt: Int): Long {
        // With defaults, attempt 1 gives 500 and attempt 3 gives 2000; attempt 8 (64000) is capped
        // to 60000.
        val next = (initialDelayMillis * factor.pow(attempt - 1)).toLong()
        return next.coerceAtMost(maxDelayMillis)
    }
}
