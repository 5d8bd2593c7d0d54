package com.telriro.premium

/**
 * Marks library parts that only the premium helper itself is meant to use.
 */
@RequiresOptIn(message = "Internal API of the premium helper", level = RequiresOptIn.Level.ERROR)
@Retention(AnnotationRetention.BINARY)
annotation class InternalPremiumHelperApi
