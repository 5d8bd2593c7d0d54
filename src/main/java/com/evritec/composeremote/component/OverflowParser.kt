package com.evritec.composeremote.component

import androidx.compose.ui.text.style.TextOverflow

object OverflowParser {

    // Maps each overflow mode's text form to the mode itself. Compose UI 1.7 has no StartEllipsis
    // or MiddleEllipsis (added in 1.8), so those names fall back to the default.
    private val overflowModes = mapOf(
        TextOverflow.Clip.toString() to TextOverflow.Clip,
        TextOverflow.Ellipsis.toString() to TextOverflow.Ellipsis,
        TextOverflow.Visible.toString() to TextOverflow.Visible
    )

    /**
     * A missing key becomes the text "null" through toString, matches no mode and yields Clip.
     */
    fun Map<String, Any>.readOverflow(): TextOverflow {
        return parseOverflow(this["overflow"].toString())
    }

    /**
     * Any text that is not an exact key, including a case mismatch, gives the default.
     */
    private fun parseOverflow(overflowStr: String?, default: TextOverflow = TextOverflow.Clip): TextOverflow {
        if (overflowStr == null) return default
        return overflowModes[overflowStr] ?: default
    }
}
