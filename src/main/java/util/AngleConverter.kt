/*
 * Converts angles between degrees and radians by multiplying with constant factors, for example
 * toDegrees(PI) gives 180. pow forwards to Double.pow.
 */
package util

import kotlin.math.PI
import kotlin.math.pow

internal object AngleConverter {
  private const val DEG_TO_RAD = PI/180
  private const val RAD_TO_DEG = 180/PI
  fun toDegrees(angrad: Double): Double{
    return angrad * RAD_TO_DEG
  }

  fun toRadians(angdeg: Double): Double{
    return angdeg * DEG_TO_RAD
  }

  fun pow(base: Double, exponent: Double): Double{
    return base.pow(exponent)
  }
}
