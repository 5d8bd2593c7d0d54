/*
 * Captures seventeen values and, on each invoke, passes them to ContainerKt.Surface with the
 * Composer and Integer cast from its two arguments, returning that result. ContainerKt also
 * receives SliderLambda's call, and both lambdas carry a ControlState.
 */
package com.melvaro;

import R2.p_2;

import androidx.compose.foundation.K0_2;
import androidx.compose.foundation.interaction.g_2;
import androidx.compose.foundation.layout.Z1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;
import androidx.compose.ui.graphics.c2_2;

// Forwards the captured arguments to Surface together with the composer.
public final class SurfaceLambda
        implements p_2 {
    /**
     * border holds a K0_2 while borderWidth is a long. invoke passes borderWidth eighth, elevation
     * ninth and border tenth.
     */
    public final K0_2 border;
    public final e_2.c_2 alignment;
    public final androidx.compose.foundation.layout.p_2.e_2 arrangement;
    public final p_2 content;
    public final long color;
    public final float elevation;
    public final long borderWidth;
    public final boolean enabled;
    public final g_2 interactionSource;
    public final Modifier modifier;
    public final Z1_2 padding;
    public final c2_2 shape;
    public final ControlState state;
    public final long contentColor;
    public final int minWidth;
    public final int minHeight;
    public final int maxHeight;

    /**
     * Constructor order is the order invoke forwards, which differs from the field declarations,
     * so edits must keep the two in step.
     */
    public SurfaceLambda(final ControlState state, final Modifier modifier, final boolean enabled, final c2_2 shape, final long color, final long contentColor, final Z1_2 padding, final long borderWidth, final float elevation, final K0_2 border, final g_2 interactionSource, final e_2.c_2 alignment, final androidx.compose.foundation.layout.p_2.e_2 arrangement, final p_2 content, final int minWidth, final int minHeight, final int maxHeight) {
        this.state = state;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.color = color;
        this.contentColor = contentColor;
        this.padding = padding;
        this.borderWidth = borderWidth;
        this.elevation = elevation;
        this.border = border;
        this.interactionSource = interactionSource;
        this.alignment = alignment;
        this.arrangement = arrangement;
        this.content = content;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // color, contentColor and borderWidth are longs at five, six and eight, and minWidth,
        // minHeight and maxHeight are ints at fifteen to seventeen, so a swap within either group
        // compiles. A captured minHeight 40 and maxHeight 400 must keep positions sixteen and
        // seventeen.
        return ContainerKt.Surface(this.state, this.modifier, this.enabled, this.shape, this.color, this.contentColor, this.padding, this.borderWidth, this.elevation, this.border, this.interactionSource, this.alignment, this.arrangement, this.content, this.minWidth, this.minHeight, this.maxHeight, (Composer) o, (Integer) o2);
    }
}
