/*
 * Captures sixteen values and, on each invoke, sends them to ChipKt.Chip ahead of the Composer and
 * Integer cast from the two Object arguments, returning Chip's result. The values never change
 * after construction, so repeated calls invoke Chip with identical inputs.
 */
package com.melvaro;

import R2.a_2;
import R2.p_2;

import androidx.compose.foundation.K0_2;
import androidx.compose.foundation.interaction.g_2;
import androidx.compose.foundation.layout.Z1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.c2_2;

// Forwards the captured arguments to Chip together with the composer.
public final class ChipLambda
        implements p_2 {
    public final c2_2 shape;
    public final String label;
    public final long color;
    public final K0_2 colors;
    public final Z1_2 padding;
    public final a_2 onClick;
    /**
     * selected, checked and enabled are three booleans; invoke passes enabled second, selected
     * fifth and checked sixth.
     */
    public final boolean selected;
    public final boolean checked;
    public final boolean enabled;
    public final g_2 interactionSource;
    public final Modifier modifier;
    public final long contentColor;
    public final p_2 content;
    public final int minWidth;
    public final int minHeight;
    public final int maxWidth;

    /**
     * Mirrors invoke's argument order, so a value inserted here must go at the same position in
     * the Chip call.
     */
    public ChipLambda(final String label, final boolean enabled, final a_2 onClick, final Modifier modifier, final boolean selected, final boolean checked, final K0_2 colors, final g_2 interactionSource, final c2_2 shape, final long color, final long contentColor, final Z1_2 padding, final p_2 content, final int minWidth, final int minHeight, final int maxWidth) {
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.selected = selected;
        this.checked = checked;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.color = color;
        this.contentColor = contentColor;
        this.padding = padding;
        this.content = content;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // color and contentColor are adjacent longs and the last three arguments are ints. So a
        // captured minWidth 80, minHeight 32 and maxWidth 240 stay correct only while both orders
        // match.
        return ChipKt.Chip(this.label, this.enabled, this.onClick, this.modifier, this.selected, this.checked, this.colors, this.interactionSource, this.shape, this.color, this.contentColor, this.padding, this.content, this.minWidth, this.minHeight, this.maxWidth, (Composer) o, (Integer) o2);
    }
}
