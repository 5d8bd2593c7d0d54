/*
 * Captures twenty-three values, beginning with an X_2, and forwards them to static R8.b on every
 * two-argument invoke, adding the received composer and change value and returning R8.b's result.
 * All fields are final and written only in the constructor, so repeated invokes replay identical
 * inputs.
 */
package androidx.compose.material;

import R2.l_2;
import R2.p_2;

import androidx.compose.foundation.interaction.g_2;
import androidx.compose.foundation.text.r1_2;
import androidx.compose.foundation.text.t1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.c2_2;
import androidx.compose.ui.text.input.X_2;
import androidx.compose.ui.text.input.h0_2;
import androidx.compose.ui.text.y1_2;

// Forwards the captured arguments to R8.b.
public final class M8 implements p_2 {
    public final X_2 b;
    public final l_2 c;
    public final Modifier d;
    public final boolean e;
    public final boolean f;
    public final y1_2 g;
    public final p_2 h;
    public final p_2 i;
    public final p_2 j;
    public final p_2 k;
    public final boolean l;
    public final h0_2 m;
    public final t1_2 n;
    public final r1_2 o;
    public final boolean p;
    public final int q;
    public final int r;
    public final g_2 s;
    public final c2_2 t;
    public final w8 u;
    public final int v;
    public final int w;
    public final int x;

    /**
     * Stores each parameter in the same-lettered field; invoke reads them in that order, so both
     * must stay in step whenever a parameter is added or removed.
     */
    public M8(X_2 b, l_2 c, Modifier d, boolean e, boolean f, y1_2 g, p_2 h, p_2 i, p_2 j, p_2 k, boolean l, h0_2 m,
            t1_2 n, r1_2 o, boolean p, int q, int r, g_2 s, c2_2 t, w8 u, int v, int w, int x) {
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
        this.w = w;
        this.x = x;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return R8.b(b, c, d, e, f, g, h, i, j, k, l, m, n, this.o, p, q, r, s, t, u, v, w, x, (Composer) composer,
                (Integer) changed);
    }
}
