/*
 * Captures seventeen values at construction and replays them into Deprecated_MenuKt.MenuSection
 * each time invoke runs, together with the two runtime arguments cast to Composer and Integer, and
 * returns that result. The fields are final, so changing any value needs a new instance rather
 * than an update.
 */
package com.composables.core;

import R2.p_2;

import androidx.compose.foundation.K0_2;
import androidx.compose.foundation.interaction.g_2;
import androidx.compose.foundation.layout.Z1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;
import androidx.compose.ui.graphics.c2_2;

// Forwards the captured arguments to MenuSection together with the composer.
public final class MenuSectionLambda
        implements p_2 {
    /**
     * Spelled out in full because p_2 on its own resolves to the imported R2.p_2.
     */
    public final androidx.compose.foundation.layout.p_2.e_2 arrangement;
    public final e_2.c_2 alignment;
    public final p_2 content;
    public final long color;
    public final K0_2 colors;
    public final boolean enabled;
    public final float elevation;
    public final long borderWidth;
    public final g_2 interactionSource;
    public final Modifier modifier;
    public final Z1_2 padding;
    public final c2_2 shape;
    public final MenuState state;
    public final long contentColor;
    public final int minWidth;
    public final int maxWidth;
    public final int maxHeight;

    /**
     * Constructor order differs from the field declarations but equals the order invoke uses, so
     * the two must change together.
     */
    public MenuSectionLambda(final MenuState state, final Modifier modifier, final g_2 interactionSource, final K0_2 colors, final boolean enabled, final c2_2 shape, final long color, final long contentColor, final Z1_2 padding, final long borderWidth, final float elevation, final androidx.compose.foundation.layout.p_2.e_2 arrangement, final e_2.c_2 alignment, final p_2 content, final int minWidth, final int maxWidth, final int maxHeight) {
        this.state = state;
        this.modifier = modifier;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.enabled = enabled;
        this.shape = shape;
        this.color = color;
        this.contentColor = contentColor;
        this.padding = padding;
        this.borderWidth = borderWidth;
        this.elevation = elevation;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.content = content;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Several arguments share types, so reordering among them still compiles. The three longs
        // are color, contentColor and borderWidth, at positions seven, eight and ten, and the
        // three trailing ints are minWidth, maxWidth and maxHeight. For example, captured values
        // 0, 200 and 300 reach MenuSection as minWidth 0, maxWidth 200 and maxHeight 300 only in
        // this order.
        return Deprecated_MenuKt.MenuSection(this.state, this.modifier, this.interactionSource, this.colors, this.enabled, this.shape, this.color, this.contentColor, this.padding, this.borderWidth, this.elevation, this.arrangement, this.alignment, this.content, this.minWidth, this.maxWidth, this.maxHeight, (Composer) o, (Integer) o2);
    }
}
