/*
 * Stores ten values at construction and, on each two-argument invoke, passes them with the runtime
 * arguments to Deprecated_MenuKt.MenuContent, returning its result unchanged. Nothing is computed
 * or cached here, so each call reruns MenuContent with the same captured values.
 */
package com.composables.core;

import R2.p_2;

import androidx.compose.animation.n_2;
import androidx.compose.foundation.layout.Z1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.c2_2;

// Forwards the captured arguments to MenuContent together with the composer.
public final class MenuContentLambda
        implements p_2 {
    public final androidx.compose.animation.core.r0_2 animationSpec;
    public final long color;
    public final n_2 enterTransition;
    /**
     * Written fully qualified because the simple name p_2 already refers to the imported R2.p_2.
     */
    public final androidx.compose.animation.p_2 exitTransition;
    public final Modifier modifier;
    public final Z1_2 padding;
    public final c2_2 shape;
    public final MenuState state;
    public final long contentColor;
    public final p_2 content;

    public MenuContentLambda(final MenuState state, final androidx.compose.animation.core.r0_2 animationSpec, final n_2 enterTransition, final androidx.compose.animation.p_2 exitTransition, final Modifier modifier, final c2_2 shape, final long color, final Z1_2 padding, final long contentColor, final p_2 content) {
        this.state = state;
        this.animationSpec = animationSpec;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.modifier = modifier;
        this.shape = shape;
        this.color = color;
        this.padding = padding;
        this.contentColor = contentColor;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // A non-Composer o or a non-Integer o2 makes the cast throw ClassCastException. color and
        // contentColor are both long and sit seventh and ninth, so transposing them would compile
        // but swap the two colors.
        return Deprecated_MenuKt.MenuContent(this.state, this.animationSpec, this.enterTransition, this.exitTransition, this.modifier, this.shape, this.color, this.padding, this.contentColor, this.content, (Composer) o, (Integer) o2);
    }
}
