/*
 * Stores sixteen values at construction and, on each invoke, forwards them to
 * DropdownMenuKt.DropdownMenuItem, together with the Composer and Integer obtained by casting its
 * two arguments, returning that result. colors is typed as the package's DropdownMenuItemColors.
 */
package com.melvaro;

import R2.a_2;
import R2.p_2;
import R2.q_2;

import androidx.compose.foundation.layout.Z1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;
import androidx.compose.ui.graphics.c2_2;

// Forwards the captured arguments to DropdownMenuItem together with the composer.
public final class DropdownMenuItemLambda
        implements p_2 {
    public final DropdownMenuItemColors colors;
    public final e_2.b_2 alignment;
    public final q_2 content;
    public final a_2 state;
    public final c2_2 shape;
    public final long color;
    public final androidx.compose.animation.n_2 enterTransition;
    /**
     * animation.p_2 and, below, layout.p_2.m_2 are written out in full because the plain name p_2
     * resolves to the imported R2.p_2.
     */
    public final androidx.compose.animation.p_2 exitTransition;
    public final boolean enabled;
    public final Modifier modifier;
    public final Z1_2 padding;
    public final androidx.compose.foundation.layout.p_2.m_2 insets;
    public final long contentColor;
    public final int minWidth;
    public final int minHeight;
    public final int maxWidth;

    /**
     * The order here is the order invoke forwards, so a parameter added or moved must change in
     * both places.
     */
    public DropdownMenuItemLambda(final boolean enabled, final a_2 state, final Modifier modifier, final DropdownMenuItemColors colors, final c2_2 shape, final long color, final long contentColor, final Z1_2 padding, final androidx.compose.animation.n_2 enterTransition, final androidx.compose.animation.p_2 exitTransition, final androidx.compose.foundation.layout.p_2.m_2 insets, final e_2.b_2 alignment, final q_2 content, final int minWidth, final int minHeight, final int maxWidth) {
        this.enabled = enabled;
        this.state = state;
        this.modifier = modifier;
        this.colors = colors;
        this.shape = shape;
        this.color = color;
        this.contentColor = contentColor;
        this.padding = padding;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.insets = insets;
        this.alignment = alignment;
        this.content = content;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // color and contentColor are longs at positions six and seven, and minWidth, minHeight and
        // maxWidth are ints at fourteen to sixteen, so a swap inside either group compiles. A
        // ClassCastException from the casts occurs before DropdownMenuItem is called.
        return DropdownMenuKt.DropdownMenuItem(this.enabled, this.state, this.modifier, this.colors, this.shape, this.color, this.contentColor, this.padding, this.enterTransition, this.exitTransition, this.insets, this.alignment, this.content, this.minWidth, this.minHeight, this.maxWidth, (Composer) o, (Integer) o2);
    }
}
