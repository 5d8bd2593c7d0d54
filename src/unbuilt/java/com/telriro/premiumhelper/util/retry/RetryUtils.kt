/*
 * Runs a suspending block up to a set number of attempts, pausing between tries for a
 * BackoffPolicy delay requested with attempt numbers from 1. The two wrappers set up that loop:
 * one uses linear delays and an error callback; the other uses exponential delays, logs errors and
 * retries non-success PHResult values.
 */
package com.telriro.premiumhelper.util.retry

import com.telriro.premiumhelper.util.PHResult
import com.telriro.premiumhelper.util.PHResultUtils
import com.telriro.premiumhelper.util.handleException
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun <T> performWithRetry(
    retryCount: Int = 3,
    backoffPolicy: BackoffPolicy = ExponentialBackoff(),
    retryOnError: (Throwable) -> Boolean = { true },
    retryOnResult: ((T) -> Boolean)? = null,
    block: suspend () -> T
): T {
    var lastError: Throwable? = null

    repeat(retryCount) { attempt ->
        try {
            val result = block()
            // A rejected result is retried while attempts remain; on the last attempt it is
            // returned anyway.
            if (retryOnResult != null && retryOnResult(result) && attempt < retryCount - 1) {
                delay(backoffPolicy.delayForAttempt(attempt + 1))
            } else {
                return result
            }
        } catch (error: Throwable) {
            lastError = error
            // When retryOnError refuses or no attempt remains, the caught error propagates
            // unchanged.
            if (retryOnError(error) && attempt < retryCount - 1) {
                delay(backoffPolicy.delayForAttempt(attempt + 1))
            } else {
                throw error
            }
        }
    }

    // Reached only if retryCount is 0 or less, because every attempt otherwise returns or throws.
    throw lastError ?: IllegalStateException("performWithRetry failed")
}

suspend fun <T> T.performActionWithRetry(
    maxAttempts: Int = 5,
    delayMillis: Long = 100,
    onError: ((Exception) -> Unit)? = Exception::handleException,
    action: (T) -> Unit
) {
    // Every error goes to onError, wrapped if it is not an Exception, and is then retried.
    performWithRetry(
        retryCount = maxAttempts,
        backoffPolicy = LinearBackoff(initialDelayMillis = delayMillis),
        retryOnError = { error ->
            onError?.invoke(error as? Exception ?: Exception(error))
            true
        }
    ) {
        action(this)
    }
}

suspend fun <T> withRetry(
    maxAttempts: Int = Integer.MAX_VALUE,
    initialDelayMillis: Long = 100,
    maxDelayMillis: Long = 1000,
    factor: Double = 2.0,
    block: suspend () -> PHResult<T>
): PHResult<T> {
    // By default, a block that never succeeds is retried up to Integer.MAX_VALUE attempts.
    return performWithRetry(
        retryCount = maxAttempts,
        backoffPolicy = ExponentialBackoff(initialDelayMillis, factor, maxDelayMillis),
        retryOnError = { error ->
            Timber.e(error)
            true
        },
        retryOnResult = { result ->
            PHResultUtils.isSuccess(result).not()
        }
    ) {
        block()
    }
}
