/*
 * Links an anchor using only targets reached through its own x(), so it carries no constructor
 * state and one object serves every anchor.
 */
package com.evritec.composeremote.component.features

import tech.selmera.constraintlayout.compose.J1
import tech.selmera.constraintlayout.compose.Y_2
import tech.selmera.constraintlayout.compose.o_2

object ConstrainToParent : (o_2) -> Unit {
  override fun invoke(anchor: o_2) {
    // Trailing mask and null select the library's default arguments.
    J1.a_2.a(
      anchor.s(),
      anchor.x().m(),
      0.0f, 0.0f, 6, null
    )
    // Both calls read anchor.x() afresh for each anchor.
    Y_2.a_2.b(
      anchor.G(),
      anchor.x().q(),
      0.0f, 0.0f, 6, null
    )
  }
}
