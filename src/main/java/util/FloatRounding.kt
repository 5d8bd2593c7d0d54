/*
 * Rounds a Float to the nearest Int; NaN gives 0, where roundToInt would throw.
 */
package util

import kotlin.math.roundToInt

internal fun Float.roundToIntOrZero():Int = if (this.isNaN()) 0 else this.roundToInt()
