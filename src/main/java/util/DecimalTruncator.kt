/*
 * Cuts the toString form of any value to at most maxDecimals digits after its last '.', without
 * rounding.
 */
package util

import kotlin.math.min

internal fun <T> truncateDecimals(input: T, maxDecimals: Int): String {
  var stringValue = input.toString()

  var seperatorIdx = stringValue.lastIndex
  while(seperatorIdx >= 0 && stringValue[seperatorIdx] != '.') {
    seperatorIdx--
  }

  // For example, with 3.14159, maxDecimals 2 gives "3.14" and 0 gives "3", dropping the dot, while
  // "42" stays unchanged.
  stringValue = when {
    maxDecimals < 1 && seperatorIdx >= 0 -> stringValue.substring(0, min(seperatorIdx, stringValue.length))
    seperatorIdx >= 0 -> stringValue.substring(0, min(seperatorIdx + 1 + maxDecimals, stringValue.length))
    else -> stringValue
  }

  return stringValue
}
