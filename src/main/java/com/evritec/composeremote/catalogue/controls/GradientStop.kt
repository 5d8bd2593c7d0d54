/*
 * Immutable value pairing one color string with its float gradient position.
 */
package com.evritec.composeremote.catalogue.controls

data class GradientStop(
    val color: String,
    val position: Float
)
