/*
 * Holds one immutable debug log record (time, category, optional screen, title, details, optional
 * tint) behind plain getters, plus a short one-line text form. As a data class, equality compares
 * all six fields, so identical entries logged in the same millisecond count as equal.
 */
package com.telriro.premiumhelper.ui.settings.secret.dialog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Data class representing a log entry.
 */
internal data class LogEntry(
    private val timestamp: Long,
    private val type: LogEntryType,
    private val screenName: String? = null,
    private val title: String,
    private val details: String,
    private val tintColor: Int? = null,
) {

    fun getTimeMillis(): Long = timestamp

    fun getLogType(): LogEntryType = type

    fun getScreenLabel(): String? = screenName

    fun getTitleText(): String = title

    fun getDetailsText(): String = details

    fun getColor(): Int? = tintColor

    override fun toString(): String {
        // Only hours, minutes and seconds are shown; the date and milliseconds are dropped.
        val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val formattedTimestamp = dateFormat.format(Date(timestamp))

        // A null screen adds nothing, so screen "Home" gives "[14:05:09][Home] Load" and no screen
        // gives "[14:05:09] Load".
        val screenLabel = if (screenName == null) "" else "[$screenName]"

        return "[$formattedTimestamp]$screenLabel $title"
    }

}
