/*
 * Holds one optional text styling value per attribute. Every attribute uses a Compose type except
 * the font family, which is kept as a string.
 */
package com.evritec.composeremote.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnit

/**
 * Every property defaults to null, so null means the attribute was not set and an instance carries
 * only what was supplied.
 */
internal data class TextStyleParams(
    val color: Color? = null,
    val fontSize: TextUnit? = null,
    val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null,
    val fontSynthesis: FontSynthesis? = null,
    val letterSpacing: TextUnit? = null,
    val baselineShift: BaselineShift? = null,
    val background: Color? = null,
    val textDecoration: TextDecoration? = null,
    val shadow: Shadow? = null,
    val textAlign: TextAlign? = null,
    val textDirection: TextDirection? = null,
    val lineHeight: TextUnit? = null,
    val fontFamily: String? = null
)
