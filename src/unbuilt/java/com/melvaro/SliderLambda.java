/*
 * Stores eighteen values once and, when invoke is called, hands them to ContainerKt.Slider with
 * the Composer and Integer cast from its arguments, returning that result. state is a ControlState
 * and onValueChange is an a_2 kept alongside it; neither is read or changed here.
 */
package com.melvaro;

import R2.a_2;
import R2.p_2;

import androidx.compose.foundation.K0_2;
import androidx.compose.foundation.interaction.g_2;
import androidx.compose.foundation.layout.Z1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;
import androidx.compose.ui.graphics.c2_2;

// Forwards the captured arguments to Slider together with the composer.
public final class SliderLambda
        implements p_2 {
    public final e_2.c_2 thumb;
    public final androidx.compose.foundation.layout.p_2.e_2 alignment;
    public final p_2 content;
    public final long color;
    public final K0_2 colors;
    public final a_2 onValueChange;
    /**
     * height is a float and width a long; invoke passes width ninth and height tenth.
     */
    public final float height;
    public final long width;
    public final boolean enabled;
    public final g_2 interactionSource;
    public final c2_2 shape;
    public final long contentColor;
    public final Modifier modifier;
    public final Z1_2 padding;
    public final ControlState state;
    public final int minWidth;
    public final int minHeight;
    public final int maxWidth;

    /**
     * Matches invoke's order, so any value added or moved needs the same position in both the
     * constructor and the Slider call.
     */
    public SliderLambda(final ControlState state, final a_2 onValueChange, final Modifier modifier, final boolean enabled, final c2_2 shape, final long color, final long contentColor, final Z1_2 padding, final long width, final float height, final K0_2 colors, final g_2 interactionSource, final e_2.c_2 thumb, final androidx.compose.foundation.layout.p_2.e_2 alignment, final p_2 content, final int minWidth, final int minHeight, final int maxWidth) {
        this.state = state;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.color = color;
        this.contentColor = contentColor;
        this.padding = padding;
        this.width = width;
        this.height = height;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.thumb = thumb;
        this.alignment = alignment;
        this.content = content;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // color and contentColor are adjacent longs at six and seven, and minWidth, minHeight and
        // maxWidth are ints at sixteen to eighteen, so swaps inside either group compile. A
        // wrongly typed o or o2 fails its cast with ClassCastException before Slider runs.
        return ContainerKt.Slider(this.state, this.onValueChange, this.modifier, this.enabled, this.shape, this.color, this.contentColor, this.padding, this.width, this.height, this.colors, this.interactionSource, this.thumb, this.alignment, this.content, this.minWidth, this.minHeight, this.maxWidth, (Composer) o, (Integer) o2);
    }
}
