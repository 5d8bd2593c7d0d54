/*
 * Stores the twelve arguments of one DrawerKt.c call and replays them, with a given Composer and
 * flags value, each time invoke runs. The layout matches p2_2, but the drawer state is a C0_2.
 * Here the Function3 content comes first and the Function2 drawerContent comes last, the reverse
 * of the naming in p2_2.
 */
package androidx.compose.material;

import functions.Function2;
import functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.c2_2;

public final class w2_2 implements Function2 {
    public final Function3 b;
    public final Modifier c;
    public final C0_2 d;
    public final boolean e;
    public final c2_2 f;
    public final float g;
    public final long h;
    public final long i;
    public final long j;
    public final Function2 k;
    public final int l;
    public final int m;

    public w2_2(Function3 content, Modifier modifier,
                C0_2 drawerState, boolean gesturesEnabled, c2_2 shape, float elevation,
                long scrimColor, long contentColor, long backgroundColor, Function2 drawerContent, int changed,
                int changed2) {
        this.b = content;
        this.c = modifier;
        this.d = drawerState;
        this.e = gesturesEnabled;
        this.f = shape;
        this.g = elevation;
        // h, i and j are three longs (scrimColor, contentColor, backgroundColor) whose order alone
        // determines which parameter each reaches.
        this.h = scrimColor;
        this.i = contentColor;
        this.j = backgroundColor;
        this.k = drawerContent;
        this.l = changed;
        this.m = changed2;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Only the Composer and Integer casts are checked at runtime, each throwing
        // ClassCastException on a mismatch.
        return androidx.compose.material.DrawerKt.c(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, (Composer) composer, (Integer) flags);
    }
}
