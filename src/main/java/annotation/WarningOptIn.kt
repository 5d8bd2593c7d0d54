/*
 * Opt-in marker for annotation classes; using a marked annotation without opting in yields only a
 * compiler warning, not an error.
 */
package annotation

import kotlin.RequiresOptIn
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@SinceKotlin("1.8")
internal annotation class WarningOptIn
