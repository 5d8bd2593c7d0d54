/*
 * Records whether scrolling is under way, plus the current and stopped positions.
 */
package com.evritec.composeremote

data class ScrollStopDetectorState(
    val isScrolling: Boolean,
    val currentPosition: Int,
    val stoppedPosition: Int
)
