/*
 * Gives retry delays that grow in proportion to the attempt number, scaled by factor and capped at
 * maxDelayMillis.
 */
package com.telriro.premiumhelper.util.retry

class LinearBackoff(
    private val initialDelayMillis: Long = 100L,
    private val factor: Double = 1.0,
    private val maxDelayMillis: Long = Long.MAX_VALUE,
) : BackoffPolicy {
    override fun delayForAttempt(attempt: Int): Long {
        require(attempt >= 0) { "Attempt must be >= 0" }
        // With defaults, attempt 3 gives 300, and attempt 0 gives 0, which the check allows.
        val delay = (initialDelayMillis * attempt * factor).toLong()
        return delay.coerceAtMost(maxDelayMillis)
    }
}
