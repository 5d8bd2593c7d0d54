/*
 * Holds a lazy list's current and last-stopped scroll index and offset.
 */
package com.evritec.composeremote

data class LazyScrollStopDetectorState(
    val isScrolling: Boolean,
    val currentIndex: Int,
    val currentOffset: Int,
    val stoppedIndex: Int,
    val stoppedOffset: Int
) {

    /**
     * True only when both index and offset match the stopped values; isScrolling is not checked.
     */
    val isStopped: Boolean
        get() = currentIndex == stoppedIndex && currentOffset == stoppedOffset
}
