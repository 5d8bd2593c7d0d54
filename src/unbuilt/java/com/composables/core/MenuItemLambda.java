/*
 * Keeps twelve values fixed after construction and, whenever invoke runs, forwards them to
 * Deprecated_MenuKt.MenuItem, followed by the Composer and Integer arguments, and returns that
 * call's result. Repeated calls reuse the same captured values.
 */
package com.composables.core;

import R2.p_2;

import androidx.compose.animation.n_2;
import androidx.compose.foundation.layout.Z1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;
import androidx.compose.ui.graphics.c2_2;

// Forwards the captured arguments to MenuItem together with the composer.
public final class MenuItemLambda
        implements p_2 {
    public final e_2.b_2 alignment;
    public final long color;
    public final n_2 enterTransition;
    /**
     * Fully qualified, since p_2 alone names the imported R2.p_2 that this class implements.
     */
    public final androidx.compose.animation.p_2 exitTransition;
    public final Modifier modifier;
    public final Z1_2 padding;
    public final c2_2 shape;
    public final MenuState state;
    public final long contentColor;
    public final p_2 content;
    public final int minWidth;
    public final int minHeight;

    /**
     * The parameter order mirrors the argument order of the MenuItem call in invoke, so a value
     * added here needs the same slot there.
     */
    public MenuItemLambda(final MenuState state, final Modifier modifier, final n_2 enterTransition, final androidx.compose.animation.p_2 exitTransition, final e_2.b_2 alignment, final c2_2 shape, final long color, final long contentColor, final Z1_2 padding, final p_2 content, final int minWidth, final int minHeight) {
        this.state = state;
        this.modifier = modifier;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.alignment = alignment;
        this.shape = shape;
        this.color = color;
        this.contentColor = contentColor;
        this.padding = padding;
        this.content = content;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // minWidth and minHeight, the last two captured values, are both int, and the adjacent
        // color and contentColor are both long. Swapping either pair compiles yet gives MenuItem
        // the wrong values.
        return Deprecated_MenuKt.MenuItem(this.state, this.modifier, this.enterTransition, this.exitTransition, this.alignment, this.shape, this.color, this.contentColor, this.padding, this.content, this.minWidth, this.minHeight, (Composer) o, (Integer) o2);
    }
}
