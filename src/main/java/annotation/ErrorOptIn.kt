/*
 * Opt-in marker that may only annotate annotation classes; using a marked annotation without
 * opting in is a compile error.
 */
package annotation

import kotlin.RequiresOptIn
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@SinceKotlin("1.3")
internal annotation class ErrorOptIn
