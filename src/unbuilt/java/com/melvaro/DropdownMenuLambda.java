/*
 * Captures thirteen values and, each time invoke runs, passes them to DropdownMenuKt.DropdownMenu
 * with the Composer and Integer cast from its arguments, returning that call's result. Besides
 * layout values, it carries a FocusRequester and a long offset.
 */
package com.melvaro;

import R2.a_2;
import R2.p_2;
import R2.q_2;

import androidx.compose.animation.core.r0_2;
import androidx.compose.foundation.layout.Z1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.c2_2;

// Forwards the captured arguments to DropdownMenu together with the composer.
public final class DropdownMenuLambda
        implements p_2 {
    public final FocusRequester focusRequester;
    public final androidx.compose.animation.p_2 exitAnimation;
    public final e_2.b_2 alignment;
    public final q_2 content;
    public final a_2 state;
    public final c2_2 shape;
    public final long color;
    /**
     * Typed r0_2 from the animation core package, while exitTransition is an n_2 and exitAnimation
     * an animation p_2. invoke passes these three in positions two to four, in this order.
     */
    public final r0_2 enterTransition;
    public final androidx.compose.animation.n_2 exitTransition;
    public final Modifier modifier;
    public final Z1_2 padding;
    public final androidx.compose.foundation.layout.p_2.m_2 insets;
    public final long offset;

    /**
     * Matches invoke's argument order, which is what keeps each captured value in its intended
     * slot.
     */
    public DropdownMenuLambda(final a_2 state, final r0_2 enterTransition, final androidx.compose.animation.n_2 exitTransition, final androidx.compose.animation.p_2 exitAnimation, final Modifier modifier, final FocusRequester focusRequester, final c2_2 shape, final long color, final Z1_2 padding, final androidx.compose.foundation.layout.p_2.m_2 insets, final e_2.b_2 alignment, final long offset, final q_2 content) {
        this.state = state;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.exitAnimation = exitAnimation;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.shape = shape;
        this.color = color;
        this.padding = padding;
        this.insets = insets;
        this.alignment = alignment;
        this.offset = offset;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // color and offset are both long, at positions eight and twelve, so exchanging them
        // compiles. Casting a non-Composer o or a non-Integer o2 throws ClassCastException before
        // DropdownMenu runs.
        return DropdownMenuKt.DropdownMenu(this.state, this.enterTransition, this.exitTransition, this.exitAnimation, this.modifier, this.focusRequester, this.shape, this.color, this.padding, this.insets, this.alignment, this.offset, this.content, (Composer) o, (Integer) o2);
    }
}
