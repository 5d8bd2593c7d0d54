/*
 * Static access for Java callers: a result's value, or null otherwise.
 */
package com.telriro.premiumhelper.util

object PHResultUtils {
    @JvmStatic
    fun <T> getSuccessOrNull(result: PHResult<T>): T? = result.successOrNull
}
