/*
 * Picks between a JSON preview and a catalogue preview from a string value.
 */
package com.evritec.composeremote

sealed class PreviewMode {
    data object JsonPreview : PreviewMode()
    object CataloguePreview : PreviewMode()

    companion object {
        /**
         * Any other value, null included, falls back to JsonPreview.
         */
        fun parse(value: String?): PreviewMode = when (value) {
            "json" -> JsonPreview
            "catalogue" -> CataloguePreview
            else -> JsonPreview
        }
    }
}
