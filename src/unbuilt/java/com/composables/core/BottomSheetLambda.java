/*
 * Captures ten values in final fields when constructed and hands them, followed by the three
 * arguments of each invoke call, to BottomSheetKt.BottomSheet. It returns that call's result as an
 * Object, and since no field is reassigned, every call replays the same values.
 */
package com.composables.core;

import R2.q_2;

import androidx.compose.foundation.layout.E_2;
import androidx.compose.foundation.layout.Z1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.c2_2;

// Forwards the captured arguments to BottomSheet together with the scope and composer.
public final class BottomSheetLambda
        implements q_2 {
    public final q_2 content;
    public final long color;
    public final boolean enabled;
    public final long elevation;
    public final DragHandle dragHandle;
    public final Modifier modifier;
    public final Z1_2 padding;
    public final c2_2 shape;
    public final BottomSheetState sheetState;
    public final kotlinx.coroutines.Q_2 scope;

    /**
     * Parameters arrive in the order invoke passes them, not the field declaration order, so a new
     * value must take matching positions here and in invoke.
     */
    public BottomSheetLambda(final BottomSheetState sheetState, final boolean enabled, final DragHandle dragHandle, final Modifier modifier, final c2_2 shape, final long color, final Z1_2 padding, final kotlinx.coroutines.Q_2 scope, final long elevation, final q_2 content) {
        this.sheetState = sheetState;
        this.enabled = enabled;
        this.dragHandle = dragHandle;
        this.modifier = modifier;
        this.shape = shape;
        this.color = color;
        this.padding = padding;
        this.scope = scope;
        this.elevation = elevation;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        // Casting o, o2 and o3 to E_2, Composer and Integer throws ClassCastException on any other
        // runtime type. color and elevation are both long, so trading their positions would still
        // compile.
        return BottomSheetKt.BottomSheet(this.sheetState, this.enabled, this.dragHandle, this.modifier, this.shape, this.color, this.padding, this.scope, this.elevation, this.content, (E_2) o, (Composer) o2, (Integer) o3);
    }
}
