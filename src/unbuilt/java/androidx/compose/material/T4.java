/*
 * Captures twelve values and, on each two-argument invoke, forwards them with the received
 * composer and change value to static Y4.c, returning its result. Fields are final and assigned
 * once in the constructor.
 */
package androidx.compose.material;

import R2.p_2;

import androidx.compose.foundation.interaction.g_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

// Forwards the captured arguments to Y4.c.
public final class T4 implements p_2 {
    public final boolean b;
    public final R2.a_2 c;
    public final p_2 d;
    public final Modifier e;
    public final boolean f;
    public final p_2 g;
    public final boolean h;
    public final g_2 i;
    public final long j;
    public final long k;
    public final int l;
    public final int m;

    public T4(boolean b, R2.a_2 c, p_2 d, Modifier e, boolean f, p_2 g, boolean h, g_2 i, long j, long k, int l, int m) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return Y4.c(b, c, d, e, f, g, h, i, j, k, l, m, (Composer) composer, (Integer) changed);
    }
}
