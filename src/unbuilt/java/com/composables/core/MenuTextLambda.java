/*
 * Holds sixteen values captured once and, each time invoke is called, passes them to
 * Deprecated_MenuKt.MenuText ahead of the Composer and Integer arguments, returning its result.
 * label and content are held as an a_2 and a q_2 respectively.
 */
package com.composables.core;

import R2.a_2;
import R2.p_2;
import R2.q_2;

import androidx.compose.foundation.K0_2;
import androidx.compose.foundation.interaction.g_2;
import androidx.compose.foundation.layout.Z1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;
import androidx.compose.ui.graphics.c2_2;

// Forwards the captured arguments to MenuText together with the composer.
public final class MenuTextLambda
        implements p_2 {
    public final androidx.compose.foundation.layout.p_2.e_2 arrangement;
    public final e_2.c_2 alignment;
    public final q_2 content;
    public final long color;
    public final K0_2 colors;
    public final a_2 label;
    public final long contentColor;
    public final boolean enabled;
    public final g_2 interactionSource;
    public final Modifier modifier;
    public final Z1_2 padding;
    public final c2_2 shape;
    public final MenuState state;
    /**
     * Declared as minWidth, maxWidth, minHeight, while the constructor and invoke both use
     * minWidth, minHeight, maxWidth; follow the constructor, not this list.
     */
    public final int minWidth;
    public final int maxWidth;
    public final int minHeight;

    /**
     * The constructor order is the order invoke forwards, so a new parameter must take the same
     * position in both.
     */
    public MenuTextLambda(final MenuState state, final a_2 label, final Modifier modifier, final boolean enabled, final g_2 interactionSource, final K0_2 colors, final Z1_2 padding, final c2_2 shape, final androidx.compose.foundation.layout.p_2.e_2 arrangement, final e_2.c_2 alignment, final long color, final long contentColor, final q_2 content, final int minWidth, final int minHeight, final int maxWidth) {
        this.state = state;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.padding = padding;
        this.shape = shape;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.color = color;
        this.contentColor = contentColor;
        this.content = content;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // A captured minWidth 100, minHeight 40 and maxWidth 300 arrive at positions fourteen,
        // fifteen and sixteen. color and contentColor, both long, sit eleventh and twelfth. Any
        // swap among same-typed values compiles unnoticed.
        return Deprecated_MenuKt.MenuText(this.state, this.label, this.modifier, this.enabled, this.interactionSource, this.colors, this.padding, this.shape, this.arrangement, this.alignment, this.color, this.contentColor, this.content, this.minWidth, this.minHeight, this.maxWidth, (Composer) o, (Integer) o2);
    }
}
