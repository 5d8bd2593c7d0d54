/*
 * Captures nineteen values in its constructor and, on each two-argument invoke, passes them with
 * the received composer and change value to a static TextFieldDefaults call, returning that call's
 * result. All fields are final, so repeated invokes reuse identical inputs.
 */
package androidx.compose.material;

import R2.p_2;

import androidx.compose.foundation.interaction.e_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.c2_2;
import androidx.compose.ui.text.input.h0_2;

// Forwards the captured arguments to TextFieldDefaults.c.
public final class B8 implements p_2 {
    public final TextFieldDefaults b;
    public final String c;
    public final p_2 d;
    public final boolean e;
    public final boolean f;
    public final h0_2 g;
    public final e_2 h;
    public final boolean i;
    public final p_2 j;
    public final p_2 k;
    public final p_2 l;
    public final p_2 m;
    public final c2_2 n;
    public final w8 o;
    public final androidx.compose.foundation.layout.Z1_2 p;
    public final p_2 q;
    public final int r;
    public final int s;
    public final int t;

    /**
     * Each parameter lands in the field with the same letter, and invoke reads them back in that
     * same order.
     */
    public B8(TextFieldDefaults b, String c, p_2 d, boolean e, boolean f, h0_2 g, e_2 h, boolean i, p_2 j, p_2 k,
            p_2 l, p_2 m, c2_2 n, w8 o, androidx.compose.foundation.layout.Z1_2 p, p_2 q, int r, int s, int t) {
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
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return TextFieldDefaults.c(b, c, d, e, f, g, h, i, j, k, l, m, n, this.o, p, q, r, s, t, (Composer) composer,
                (Integer) changed);
    }
}
