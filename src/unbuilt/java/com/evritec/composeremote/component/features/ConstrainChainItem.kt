package com.evritec.composeremote.component.features

import tech.selmera.constraintlayout.compose.J1
import tech.selmera.constraintlayout.compose.K_2
import tech.selmera.constraintlayout.compose.Y_2
import tech.selmera.constraintlayout.compose.o_2
import tech.selmera.constraintlayout.compose.p_2

/**
 * index must lie within items, or items[index] throws; index 0 takes firstMargin, every later
 * index otherMargin.
 */
class ConstrainChainItem(
  private val pair: p_2,
  private val items: List<p_2>,
  private val index: Int,
  private val firstMargin: Float,
  private val otherMargin: Float
) : (o_2) -> Unit {
  override fun invoke(anchor: o_2) {
    // Trailing mask and null select the library's default arguments.
    J1.a_2.a(
      anchor.F(),
      anchor.x().o(),
      0.0f, 0.0f, 6, null
    )
    J1.a_2.a(
      anchor.s(),
      pair.o(),
      0.0f, 0.0f, 6, null
    )
    // Mask 4: the margin is passed, only the last argument uses its default.
    Y_2.a_2.b(
      anchor.G(),
      items[index].k(),
      if (index == 0) firstMargin else otherMargin, 0.0f, 4, null
    )
    // Runs on every invocation after the three links, whatever the index.
    anchor.n0(K_2.a.a())
  }
}
