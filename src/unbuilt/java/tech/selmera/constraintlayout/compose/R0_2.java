/*
 * Holds fourteen final values set once in the constructor and forwards them, as a two-argument
 * function, to MotionLayoutKt.c, together with the Composer and integer supplied on each
 * invocation. Repeated invocations reuse the same captured values, and only the two call arguments
 * can vary.
 */
package tech.selmera.constraintlayout.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class R0_2 implements Function2 {
    public final f1_2 b;
    public final String c;
    public final androidx.compose.animation.core.l_2 d;
    public final Modifier e;
    public final Function0 f;
    public final int g;
    public final int h;
    public final androidx.compose.runtime.g1_2 i;
    public final androidx.compose.ui.node.r0_2 j;
    public final b0_2 k;
    public final Function3 l;
    public final int m;
    public final int n;
    public final int o;

    public R0_2(f1_2 b, String c, androidx.compose.animation.core.l_2 d, Modifier e, Function0 f,
                int g, int h, androidx.compose.runtime.g1_2 i, androidx.compose.ui.node.r0_2 j, b0_2 k,
                Function3 l, int m, int n, int o) {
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

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        return MotionLayoutKt.c(this.b, this.c, this.d, this.e,
                this.f, this.g, this.h, this.i, this.j,
                this.k, this.l, this.m, this.n, this.o, (Composer) composer,
                (Integer) changed);
    }
}
