/*
 * Captures the fourteen arguments of one v7.a call and replays them, with a given Composer and
 * flags value, on each invoke. The selected flag and a no-argument onClick callback lead the list.
 * The modifier, enabled flag, shape, two longs, indication, elevation, interaction source, content
 * slot and three trailing ints follow in that order.
 */
package androidx.compose.material;

import functions.Function2;

import androidx.compose.foundation.V_2;
import androidx.compose.foundation.interaction.g_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.c2_2;

public final class r7 implements Function2 {
    public final boolean b;
    public final functions.Function0 c;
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

    public r7(boolean selected, functions.Function0 onClick, Modifier modifier,
              boolean enabled, c2_2 shape, long color, long contentColor, V_2 indication, float elevation,
              g_2 interactionSource, Function2 content, int changed, int changed2, int defaults) {
        this.b = selected;
        this.c = onClick;
        this.d = modifier;
        this.e = enabled;
        this.f = shape;
        // g and h (color, then contentColor) are both longs, so their order alone keeps them
        // apart.
        this.g = color;
        this.h = contentColor;
        this.i = indication;
        this.j = elevation;
        this.k = interactionSource;
        this.l = content;
        // The three ints m, n and o are passed after content, in constructor order.
        this.m = changed;
        this.n = changed2;
        this.o = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Fails with ClassCastException if composer is not a Composer or flags is not an Integer.
        return v7.a(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, (Composer) composer, (Integer) flags);
    }
}
