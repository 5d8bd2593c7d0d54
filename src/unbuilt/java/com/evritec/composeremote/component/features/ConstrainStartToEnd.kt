package com.evritec.composeremote.component.features

import tech.selmera.constraintlayout.compose.J1
import tech.selmera.constraintlayout.compose.o_2
import tech.selmera.constraintlayout.compose.p_2

/**
 * Makes the same J1 link from s() as ConstrainBetweenPair, but adds no Y_2 link to a second pair.
 */
class ConstrainStartToEnd(
  private val pair: p_2
) : (o_2) -> Unit {
  override fun invoke(anchor: o_2) {
    // Trailing mask and null select the library's default arguments.
    J1.a_2.a(
      anchor.s(),
      pair.o(),
      0.0f, 0.0f, 6, null
    )
  }
}
