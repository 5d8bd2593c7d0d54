/*
 * Stores the ten arguments of one l7.c call in final fields and replays that call, with whatever
 * Composer and flags it receives, each time invoke runs. Because the fields never change after
 * construction, every replay sees identical inputs.
 */
package androidx.compose.material;

import functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.c2_2;

public final class f7 implements Function2 {
    public final W6 b;
    public final Modifier c;
    public final boolean d;
    public final c2_2 e;
    public final long f;
    public final long g;
    public final long h;
    public final float i;
    public final int j;
    public final int k;

    public f7(W6 state, Modifier modifier, boolean enabled,
              c2_2 shape, long containerColor, long contentColor, long disabledColor, float elevation,
              int changed, int changed2) {
        this.b = state;
        this.c = modifier;
        this.d = enabled;
        this.e = shape;
        // The three adjacent longs f, g and h share a type, so their order is held only by
        // matching l7.c's parameter order.
        this.f = containerColor;
        this.g = contentColor;
        this.h = disabledColor;
        this.i = elevation;
        this.j = changed;
        this.k = changed2;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // An argument that is not a Composer or Integer fails the cast with ClassCastException
        // before l7.c runs.
        return l7.c(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, (Composer) composer, (Integer) flags);
    }
}
