/*
 * Stores sixteen final values supplied at construction and, when invoked as a two-argument
 * function, passes all of them in declared order to MotionLayoutKt.a, followed by the Composer and
 * integer given to that call. The captured values never change, so only the call arguments differ
 * between invocations.
 */
package tech.selmera.constraintlayout.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class Y0_2 implements Function2 {
    public final x_2 b;
    public final x_2 c;
    public final B1_2 d;
    public final float e;
    public final q0_2 f;
    public final int g;
    public final boolean h;
    public final boolean i;
    public final boolean j;
    public final Modifier k;
    public final androidx.compose.runtime.g1_2 l;
    public final androidx.compose.ui.node.r0_2 m;
    public final b0_2 n;
    public final Function3 o;
    public final int p;
    public final int q;

    public Y0_2(x_2 b, x_2 c, B1_2 d, float e, q0_2 f,
                int g, boolean h, boolean i,
                boolean j, Modifier k, androidx.compose.runtime.g1_2 l, androidx.compose.ui.node.r0_2 m,
                b0_2 n, Function3 o, int p, int q) {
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
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        return MotionLayoutKt.a(this.b, this.c, this.d, this.e, this.f,
                this.g, this.h, this.i, this.j, this.k,
                this.l, this.m, this.n, this.o, this.p, this.q,
                (Composer) composer, (Integer) changed);
    }
}
