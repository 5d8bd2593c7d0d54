package com.telriro.premiumhelper.util

/**
 * Lets an ad through once its capping interval has passed since the last one.
 *
 * @param cappingSeconds the interval, read at each check so a new configuration applies at once
 * @param lastTime when the last ad closed (ms since the epoch), 0 for never
 */
class CappingTimer private constructor(private val cappingSeconds: () -> Long, private var lastTime: Long) {

    fun isCappingPassed(): Boolean = getRemainingTime() <= 0L

    /**
     * Milliseconds left until the next ad may show.
     */
    fun getRemainingTime(): Long = lastTime + cappingSeconds() * 1000L - System.currentTimeMillis()

    fun update() {
        lastTime = System.currentTimeMillis()
    }

    fun reset() {
        lastTime = 0L
    }

    companion object {
        /**
         * @param startNow whether the interval starts now, so no ad passes before it has run
         */
        fun create(cappingSeconds: () -> Long, lastTime: Long, startNow: Boolean): CappingTimer =
            CappingTimer(cappingSeconds, if (startNow) System.currentTimeMillis() else lastTime)
    }
}
