/*
 * Captures thirteen values, including a List, and forwards them with the composer and change value
 * from each two-argument invoke to static SliderKt.i, returning its result. Fields never change
 * after the constructor.
 */
package androidx.compose.material;

import R2.p_2;

import androidx.compose.foundation.interaction.g_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

// Forwards the captured arguments to SliderKt.i.
public final class H6 implements p_2 {
    public final boolean b;
    public final float c;
    public final float d;
    /**
     * Holds the caller's list reference itself, so later changes to that list show up on the next
     * invoke.
     */
    public final List e;
    public final w6 f;
    public final float g;
    public final g_2 h;
    public final g_2 i;
    public final Modifier j;
    public final Modifier k;
    public final Modifier l;
    public final int m;
    public final int n;

    public H6(boolean b, float c, float d, List e, w6 f, float g, g_2 h, g_2 i, Modifier j, Modifier k, Modifier l,
            int m, int n) {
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
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return SliderKt.i(b, c, d, e, f, g, h, i, j, k, l, m, n, (Composer) composer, (Integer) changed);
    }
}
