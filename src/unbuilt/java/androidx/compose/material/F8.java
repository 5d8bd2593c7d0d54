/*
 * Captures eighteen values, starting with a TextFieldType, and on every two-argument invoke
 * forwards them with the received composer and change value to static I8.a, returning its result.
 * Fields are final and set only in the constructor, so each invoke replays the same inputs.
 */
package androidx.compose.material;

import R2.p_2;

import androidx.compose.foundation.interaction.e_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.c2_2;
import androidx.compose.ui.text.input.h0_2;

// Forwards the captured arguments to I8.a.
public final class F8 implements p_2 {
    public final TextFieldType b;
    public final String c;
    public final p_2 d;
    public final h0_2 e;
    public final p_2 f;
    public final p_2 g;
    public final p_2 h;
    public final p_2 i;
    public final boolean j;
    public final boolean k;
    public final boolean l;
    public final e_2 m;
    public final androidx.compose.foundation.layout.Z1_2 n;
    public final c2_2 o;
    public final w8 p;
    public final p_2 q;
    public final int r;
    public final int s;

    /**
     * Assigns each parameter to the field sharing its letter; invoke relies on that mapping.
     */
    public F8(TextFieldType b, String c, p_2 d, h0_2 e, p_2 f, p_2 g, p_2 h, p_2 i, boolean j, boolean k, boolean l,
            e_2 m, androidx.compose.foundation.layout.Z1_2 n, c2_2 o, w8 p, p_2 q, int r, int s) {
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
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return I8.a(b, c, d, e, f, g, h, i, j, k, l, m, n, this.o, p, q, r, s, (Composer) composer,
                (Integer) changed);
    }
}
