/*
 * Captures twelve values and, on each two-argument invoke, passes them with the received composer
 * and change value to static ModalBottomSheetKt.m, returning its result. Fields are final, so
 * every invoke replays the same inputs.
 */
package androidx.compose.material;

import R2.p_2;
import R2.q_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.c2_2;

// Forwards the captured arguments to ModalBottomSheetKt.m.
public final class H4 implements p_2 {
    public final q_2 b;
    public final Modifier c;
    public final O4 d;
    public final boolean e;
    public final c2_2 f;
    public final float g;
    public final long h;
    public final long i;
    public final long j;
    public final p_2 k;
    public final int l;
    public final int m;

    public H4(q_2 b, Modifier c, O4 d, boolean e, c2_2 f, float g, long h, long i, long j, p_2 k, int l, int m) {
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

    /**
     * Order b through m is positional; the three long fields h, i and j, or the ints l and m,
     * would swap unnoticed if reordered. Wrong argument types throw ClassCastException.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        return ModalBottomSheetKt.m(b, c, d, e, f, g, h, i, j, k, l, m, (Composer) composer, (Integer) changed);
    }
}
