package marker

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Runtime-retained annotation carrying a single string value.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Tag(val value: String)
