/*
 * Holds sixteen values set once in the constructor and passes them to CheckboxKt.Checkbox,
 * followed by the Composer and Integer cast from invoke's arguments, and invoke returns Checkbox's
 * result. The class keeps two separate state values: toggleState, a ToggleableState, and state, an
 * a_2.
 */
package com.melvaro;

import R2.a_2;
import R2.p_2;
import R2.q_2;

import androidx.compose.foundation.K0_2;
import androidx.compose.foundation.interaction.g_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.c2_2;
import androidx.compose.ui.state.ToggleableState;

// Forwards the captured arguments to Checkbox together with the composer.
public final class CheckboxLambda
        implements p_2 {
    /**
     * Stored as given, so a null label reaches Checkbox unchanged.
     */
    public final String label;
    public final long color;
    public final q_2 content;
    public final K0_2 colors;
    public final long borderWidth;
    public final long checkedColor;
    public final boolean enabled;
    public final g_2 interactionSource;
    public final Modifier modifier;
    public final c2_2 shape;
    public final float size;
    public final ToggleableState toggleState;
    public final a_2 state;
    public final int minWidth;
    public final int minHeight;
    public final int maxWidth;

    /**
     * Parameter order equals invoke's argument order, not the field declaration order, and the two
     * must stay aligned when values are added.
     */
    public CheckboxLambda(final ToggleableState toggleState, final Modifier modifier, final long color, final long checkedColor, final boolean enabled, final a_2 state, final c2_2 shape, final long borderWidth, final float size, final g_2 interactionSource, final K0_2 colors, final String label, final q_2 content, final int minWidth, final int minHeight, final int maxWidth) {
        this.toggleState = toggleState;
        this.modifier = modifier;
        this.color = color;
        this.checkedColor = checkedColor;
        this.enabled = enabled;
        this.state = state;
        this.shape = shape;
        this.borderWidth = borderWidth;
        this.size = size;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.label = label;
        this.content = content;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // color, checkedColor and borderWidth are three longs at positions three, four and eight,
        // and minWidth, minHeight and maxWidth are three ints at the end. A swap within either
        // group still compiles, so check names against Checkbox's parameters.
        return CheckboxKt.Checkbox(this.toggleState, this.modifier, this.color, this.checkedColor, this.enabled, this.state, this.shape, this.borderWidth, this.size, this.interactionSource, this.colors, this.label, this.content, this.minWidth, this.minHeight, this.maxWidth, (Composer) o, (Integer) o2);
    }
}
