/*
 * Captures fourteen values and, each time it is invoked with a composer and change value, forwards
 * all of them to static L0_2.a and returns that result. Every field is final and set once in the
 * constructor.
 */
package androidx.compose.material;

import R2.p_2;

import androidx.compose.foundation.interaction.g_2;
import androidx.compose.foundation.layout.q2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

// Forwards the captured arguments to L0_2.a.
public final class I0_2 implements p_2 {
    public final q2_2 b;
    public final boolean c;
    public final R2.a_2 d;
    public final p_2 e;
    public final Modifier f;
    public final boolean g;
    public final p_2 h;
    public final boolean i;
    public final g_2 j;
    public final long k;
    public final long l;
    public final int m;
    public final int n;
    public final int o;

    /**
     * Copies each parameter into the same-lettered field; invoke depends on this mapping.
     */
    public I0_2(q2_2 b, boolean c, R2.a_2 d, p_2 e, Modifier f, boolean g, p_2 h, boolean i, g_2 j, long k, long l,
            int m, int n, int o) {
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
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return L0_2.a(b, c, d, e, f, g, h, i, j, k, l, m, n, this.o, (Composer) composer, (Integer) changed);
    }
}
