/*
 * Keeps sixteen values captured at construction and forwards them to IconKt.Icon, with invoke's
 * two arguments cast to Composer and Integer, returning its result. No state changes between
 * calls, so each invocation passes the same values.
 */
package com.melvaro;

import R2.p_2;
import R2.q_2;

import androidx.compose.foundation.K0_2;
import androidx.compose.foundation.interaction.g_2;
import androidx.compose.foundation.layout.Z1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;
import androidx.compose.ui.graphics.c2_2;

// Forwards the captured arguments to Icon together with the composer.
public final class IconLambda
        implements p_2 {
    public final String label;
    /**
     * Typed as the layout package's p_2.e_2 and written in full, since p_2 alone names R2.p_2.
     * arrangement below is the ui package's e_2.c_2.
     */
    public final androidx.compose.foundation.layout.p_2.e_2 alignment;
    public final e_2.c_2 arrangement;
    public final q_2 content;
    public final long color;
    public final K0_2 colors;
    public final long borderWidth;
    public final boolean enabled;
    public final g_2 interactionSource;
    public final Modifier modifier;
    public final Z1_2 padding;
    public final c2_2 shape;
    public final long contentColor;
    public final int minWidth;
    public final int minHeight;
    public final int maxWidth;

    /**
     * Parameter order equals the order of the Icon call in invoke, not the field list, so both
     * need the same edit when values change.
     */
    public IconLambda(final String label, final Modifier modifier, final c2_2 shape, final long color, final long contentColor, final long borderWidth, final boolean enabled, final Z1_2 padding, final g_2 interactionSource, final K0_2 colors, final androidx.compose.foundation.layout.p_2.e_2 alignment, final e_2.c_2 arrangement, final q_2 content, final int minWidth, final int minHeight, final int maxWidth) {
        this.label = label;
        this.modifier = modifier;
        this.shape = shape;
        this.color = color;
        this.contentColor = contentColor;
        this.borderWidth = borderWidth;
        this.enabled = enabled;
        this.padding = padding;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.alignment = alignment;
        this.arrangement = arrangement;
        this.content = content;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // color, contentColor and borderWidth are three consecutive longs at positions four to
        // six, and the trailing minWidth, minHeight and maxWidth are ints. For instance, captured
        // 24, 24 and 48 reach Icon as minWidth, minHeight and maxWidth only in this order.
        return IconKt.Icon(this.label, this.modifier, this.shape, this.color, this.contentColor, this.borderWidth, this.enabled, this.padding, this.interactionSource, this.colors, this.alignment, this.arrangement, this.content, this.minWidth, this.minHeight, this.maxWidth, (Composer) o, (Integer) o2);
    }
}
