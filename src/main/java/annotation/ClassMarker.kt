/*
 * Marker annotation for classes, kept in source only and dropped at compilation.
 */
package annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
@SinceKotlin("2.2")
annotation class ClassMarker
