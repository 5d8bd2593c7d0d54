/*
 * Records the fourteen arguments of one v7.c call and replays them, with a supplied Composer and
 * flags value, whenever invoke runs. It has the same shape as r7, except that it starts with a
 * checked flag and an onCheckedChange Function1 instead of a selected flag and a no-argument
 * callback. All fields are final, so each replay forwards identical inputs.
 */
package androidx.compose.material;

import functions.Function1;
import functions.Function2;

import androidx.compose.foundation.V_2;
import androidx.compose.foundation.interaction.g_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.c2_2;

public final class s7 implements Function2 {
    public final boolean b;
    public final Function1 c;
    public final Modifier d;
    public final boolean e;
    public final c2_2 f;
    public final long g;
    public final long h;
    public final V_2 i;
    public final float j;
    public final g_2 k;
    public final Function2 l;
    public final int m;
    public final int n;
    public final int o;

    public s7(boolean checked, Function1 onCheckedChange, Modifier modifier,
              boolean enabled, c2_2 shape, long color, long contentColor, V_2 indication, float elevation,
              g_2 interactionSource, Function2 content, int changed, int changed2, int defaults) {
        this.b = checked;
        this.c = onCheckedChange;
        this.d = modifier;
        this.e = enabled;
        this.f = shape;
        // The adjacent longs g and h share a type, so only the positional order distinguishes
        // color from contentColor.
        this.g = color;
        this.h = contentColor;
        this.i = indication;
        this.j = elevation;
        this.k = interactionSource;
        this.l = content;
        // m, n and o hold the constructor's changed, changed2 and defaults ints and are forwarded
        // unaltered.
        this.m = changed;
        this.n = changed2;
        this.o = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The order here must match v7.c's parameter order; the casts throw ClassCastException on
        // a wrong runtime type.
        return v7.c(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, (Composer) composer, (Integer) flags);
    }
}
