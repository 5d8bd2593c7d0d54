/*
 * Opt-in marker for annotation classes at the default level, so use without opting in fails
 * compilation.
 */
package annotation

import kotlin.RequiresOptIn
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@RequiresOptIn
@SinceKotlin("1.8")
internal annotation class InfoOptIn
