package com.evritec.composeremote.fonts
// Not in a top-level `fonts` package: that folder on the classpath would hide the system fonts that
// Robolectric's native graphics load from the resource path fonts/.

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Loads font families by name for layout text. Downloadable (Google) fonts are not part of this
 * build, so a name resolves to one of the platform's generic families; any other name gives null
 * and the text keeps its default font.
 */
interface FontProvider {
    suspend fun loadFont(name: String, weights: List<FontWeight>): FontFamily?
}

object FontProviderFactory {
    fun create(): FontProvider = PlatformFontProvider

    private object PlatformFontProvider : FontProvider {
        override suspend fun loadFont(name: String, weights: List<FontWeight>): FontFamily? =
            when (name.lowercase().replace(" ", "").replace("-", "")) {
                "default" -> FontFamily.Default
                "sansserif", "sans" -> FontFamily.SansSerif
                "serif" -> FontFamily.Serif
                "monospace" -> FontFamily.Monospace
                "cursive" -> FontFamily.Cursive
                else -> null
            }
    }
}
