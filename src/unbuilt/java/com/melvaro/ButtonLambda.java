/*
 * Captures twelve values at construction and forwards them to ButtonKt.Button, together with the
 * two invoke arguments cast to Composer and Integer, returning its result. The fields are final
 * and public, so other code can read them but cannot change them after construction.
 */
package com.melvaro;

import R2.l_2;
import R2.p_2;

import androidx.compose.foundation.K0_2;
import androidx.compose.foundation.interaction.g_2;
import androidx.compose.foundation.layout.Z1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.c2_2;

// Forwards the captured arguments to Button together with the composer.
public final class ButtonLambda
        implements p_2 {
    public final c2_2 shape;
    public final boolean enabled;
    public final long color;
    public final K0_2 colors;
    public final Z1_2 padding;
    public final boolean selected;
    public final l_2 onClick;
    public final Modifier modifier;
    public final g_2 interactionSource;
    public final p_2 content;
    public final int minWidth;
    public final int minHeight;

    /**
     * enabled and selected are both boolean, first and fourth, so swapping them here or in invoke
     * compiles but exchanges their values.
     */
    public ButtonLambda(final boolean enabled, final Modifier modifier, final l_2 onClick, final boolean selected, final c2_2 shape, final long color, final Z1_2 padding, final g_2 interactionSource, final K0_2 colors, final p_2 content, final int minWidth, final int minHeight) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.selected = selected;
        this.shape = shape;
        this.color = color;
        this.padding = padding;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.content = content;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // minWidth and minHeight close the argument list as two ints, so a captured 48 and 36
        // reach Button in that order only while both lists keep it.
        return ButtonKt.Button(this.enabled, this.modifier, this.onClick, this.selected, this.shape, this.color, this.padding, this.interactionSource, this.colors, this.content, this.minWidth, this.minHeight, (Composer) o, (Integer) o2);
    }
}
