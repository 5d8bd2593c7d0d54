package annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.u_2

/**
 * SOURCE retention: the compiler discards this marker, so it is absent from class files.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
@SinceKotlin("2.2")
@u_2
annotation class ClassMarker
