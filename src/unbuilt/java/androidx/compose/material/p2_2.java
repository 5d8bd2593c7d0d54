/*
 * Holds the twelve arguments of one DrawerKt.k call and replays that call, with a supplied
 * Composer and flags value, each time invoke runs. The Function3 argument comes first, the drawer
 * state is an X2_2, and a Function2 content argument comes last.
 */
package androidx.compose.material;

import functions.Function2;
import functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.c2_2;

public final class p2_2 implements Function2 {
    public final Function3 b;
    public final Modifier c;
    public final X2_2 d;
    public final boolean e;
    public final c2_2 f;
    public final float g;
    public final long h;
    public final long i;
    public final long j;
    public final Function2 k;
    public final int l;
    public final int m;

    public p2_2(Function3 drawerContent, Modifier modifier,
                X2_2 drawerState, boolean gesturesEnabled, c2_2 shape, float elevation,
                long scrimColor, long contentColor, long backgroundColor, Function2 content, int changed,
                int changed2) {
        this.b = drawerContent;
        this.c = modifier;
        this.d = drawerState;
        this.e = gesturesEnabled;
        this.f = shape;
        this.g = elevation;
        // h, i and j are three consecutive longs (scrimColor, contentColor, backgroundColor), so
        // keeping their order is what routes each value to its parameter.
        this.h = scrimColor;
        this.i = contentColor;
        this.j = backgroundColor;
        this.k = content;
        this.l = changed;
        this.m = changed2;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The two Function slots b and k have different arities, so swapping them would not
        // compile, but swapping the longs would.
        return androidx.compose.material.DrawerKt.k(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, (Composer) composer, (Integer) flags);
    }
}
