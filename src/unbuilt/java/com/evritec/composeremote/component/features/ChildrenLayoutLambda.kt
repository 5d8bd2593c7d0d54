/*
 * Adapts a helper and a list of children into a one-argument function, so that invoking it with a
 * scope value forwards that scope and the unchanged list to the helper's G.
 */
package com.evritec.composeremote.component.features

import androidx.compose.ui.layout.u0_2

import tech.selmera.constraintlayout.compose.x0_2

/** Places the given children through the constraint layout helper. */
class ChildrenLayoutLambda(
    private val layoutHelper: x0_2,
    private val children: List<*>,
) : (u0_2.a_2) -> Unit {

    fun layoutChildren(layoutScope: u0_2.a_2) {
        layoutHelper.G(layoutScope, children)
    }

    override fun invoke(layoutScope: u0_2.a_2) = layoutChildren(layoutScope)
}
