/*
 * Wraps two fixed p_2 values as a (o_2) -> Unit block, so each invocation repeats the same two
 * linking calls against whichever anchor it receives.
 */
package com.evritec.composeremote.component.features

import tech.selmera.constraintlayout.compose.J1
import tech.selmera.constraintlayout.compose.Y_2
import tech.selmera.constraintlayout.compose.o_2
import tech.selmera.constraintlayout.compose.p_2

class ConstrainBetweenPair(
  private val startPair: p_2,
  private val endPair: p_2
) : (o_2) -> Unit {
  /**
   * Nothing is stored per call, so the block can be invoked again for another anchor.
   */
  override fun invoke(anchor: o_2) {
    // Trailing mask and null select the library's default arguments.
    J1.a_2.a(
      anchor.s(),
      startPair.o(),
      0.0f, 0.0f, 6, null
    )
    Y_2.a_2.b(
      anchor.G(),
      endPair.q(),
      0.0f, 0.0f, 6, null
    )
  }
}
