/*
 * Keeps the twelve arguments of one v7.d call and replays them, followed by a Composer and flags
 * value, every time invoke runs. Unlike r7 and s7, it has no selected or checked flag. It starts
 * with a no-argument onClick and ends with only two trailing ints, l and m.
 */
package androidx.compose.material;

import functions.Function2;

import androidx.compose.foundation.V_2;
import androidx.compose.foundation.interaction.g_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.c2_2;

public final class t7 implements Function2 {
    public final functions.Function0 b;
    public final Modifier c;
    public final boolean d;
    public final c2_2 e;
    public final long f;
    public final long g;
    public final V_2 h;
    public final float i;
    public final g_2 j;
    public final Function2 k;
    public final int l;
    public final int m;

    public t7(functions.Function0 onClick, Modifier modifier, boolean enabled,
              c2_2 shape, long color, long contentColor, V_2 indication, float elevation,
              g_2 interactionSource, Function2 content, int changed, int changed2) {
        this.b = onClick;
        this.c = modifier;
        this.d = enabled;
        this.e = shape;
        // f and g are consecutive longs (color, contentColor), so reordering them compiles but
        // passes the wrong colour value.
        this.f = color;
        this.g = contentColor;
        this.h = indication;
        this.i = elevation;
        this.j = interactionSource;
        this.k = content;
        this.l = changed;
        this.m = changed2;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Returns v7.d's result unchanged; a wrong runtime type for composer or flags throws
        // ClassCastException.
        return v7.d(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, (Composer) composer, (Integer) flags);
    }
}
