/*
 * Builds an o1_2 from scope.V().U_3() on every invocation, then either stores it in both g1_2
 * holders or passes it to channel.m, depending on whether both holders are filled.
 */
package com.evritec.composeremote.component.features

import androidx.compose.runtime.g1_2
import kotlinx.coroutines.channels.k_2
import tech.selmera.constraintlayout.compose.ConstraintLayoutScope
import tech.selmera.constraintlayout.compose.o1_2

class LayoutStateUpdater(
  private val scope: ConstraintLayoutScope,
  private val first: g1_2<o1_2?>,
  private val second: g1_2<o1_2?>,
  private val channel: k_2
) : () -> Unit {
  override fun invoke() {
    val newState = o1_2(scope.V().U_3())

    // Seed both states on first run, afterwards push updates through the channel.
    if (first.value == null || second.value == null) {
      first.value = newState
      // Reads first.value back, so both holders reference the same newState instance; if only one
      // was null, both are overwritten.
      second.value = first.value
    } else {
      channel.m(newState)
    }
  }
}
