/*
 * Holds fourteen values from construction and, whenever invoke runs, forwards them to
 * TextFieldKt.TextField followed by the Composer and Integer cast from its arguments, returning
 * that result. Here minWidth and maxWidth are longs, not ints.
 */
package com.melvaro;

import R2.p_2;

import androidx.compose.foundation.K0_2;
import androidx.compose.foundation.interaction.g_2;
import androidx.compose.foundation.layout.Z1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.c2_2;

// Forwards the captured arguments to TextField together with the composer.
public final class TextFieldLambda
        implements p_2 {
    public final String label;
    public final p_2 content;
    public final long minWidth;
    public final K0_2 colors;
    public final boolean enabled;
    public final g_2 interactionSource;
    public final Modifier modifier;
    public final Z1_2 padding;
    public final c2_2 shape;
    public final TextFieldState state;
    public final long maxWidth;
    /**
     * minLines, maxLines and visualTransformation are all int and are passed last, twelfth to
     * fourteenth, so swapping any two compiles.
     */
    public final int minLines;
    public final int maxLines;
    public final int visualTransformation;

    /**
     * Parameter order matches the TextField call in invoke, which is what keeps same-typed values
     * in their slots.
     */
    public TextFieldLambda(final TextFieldState state, final String label, final Modifier modifier, final boolean enabled, final K0_2 colors, final g_2 interactionSource, final Z1_2 padding, final long minWidth, final long maxWidth, final c2_2 shape, final p_2 content, final int minLines, final int maxLines, final int visualTransformation) {
        this.state = state;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.padding = padding;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.shape = shape;
        this.content = content;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.visualTransformation = visualTransformation;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // minWidth and maxWidth, both long, go eighth and ninth. A captured minLines 1 and
        // maxLines 3 reach TextField as minLines 1 and maxLines 3 only while this order holds.
        return TextFieldKt.TextField(this.state, this.label, this.modifier, this.enabled, this.colors, this.interactionSource, this.padding, this.minWidth, this.maxWidth, this.shape, this.content, this.minLines, this.maxLines, this.visualTransformation, (Composer) o, (Integer) o2);
    }
}
