/*
 * Captures twenty-one values and replays them into static BackdropScaffoldKt.h on each
 * two-argument invoke, appending the received composer and change value and returning that call's
 * result. All fields are final and set only in the constructor.
 */
package androidx.compose.material;

import R2.p_2;
import R2.q_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.c2_2;

// Forwards the captured arguments to BackdropScaffoldKt.h.
public final class d0_2 implements p_2 {
    public final p_2 b;
    public final p_2 c;
    public final p_2 d;
    public final Modifier e;
    public final r0_2 f;
    public final q_2 g;
    public final boolean h;
    public final float i;
    public final float j;
    public final boolean k;
    public final boolean l;
    public final long m;
    public final long n;
    public final c2_2 o;
    public final float p;
    public final long q;
    public final long r;
    public final long s;
    public final int t;
    public final int u;
    public final int v;

    /**
     * Each parameter is stored under the same letter, and invoke reads them back in that order.
     */
    public d0_2(p_2 b, p_2 c, p_2 d, Modifier e, r0_2 f, q_2 g, boolean h, float i, float j, boolean k, boolean l,
            long m, long n, c2_2 o, float p, long q, long r, long s, int t, int u, int v) {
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
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return BackdropScaffoldKt.h(b, c, d, e, f, g, h, i, j, k, l, m, n, this.o, p, q, r, s, t, u, v,
                (Composer) composer, (Integer) changed);
    }
}
