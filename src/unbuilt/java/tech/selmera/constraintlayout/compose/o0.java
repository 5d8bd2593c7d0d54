/*
 * Captures eleven final values at construction and, each time it is invoked as a two-argument
 * function, forwards them in declared order to LateMotionLayoutKt.a, with the Composer and integer
 * passed to that call. Because the fields are final, every invocation reuses the same captured
 * values.
 */
package tech.selmera.constraintlayout.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Z2_2;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class o0 implements Function2 {
    public final androidx.compose.runtime.g1_2 b;
    public final androidx.compose.runtime.g1_2 c;
    public final androidx.compose.animation.core.l_2 d;
    public final kotlinx.coroutines.channels.k_2 e;
    public final Z2_2 f;
    public final androidx.compose.ui.node.r0_2 g;
    public final int h;
    public final Function0 i;
    public final Modifier j;
    public final Function2 k;
    public final int l;

    public o0(androidx.compose.runtime.g1_2 b, androidx.compose.runtime.g1_2 c,
              androidx.compose.animation.core.l_2 d,
              kotlinx.coroutines.channels.k_2 e, Z2_2 f, androidx.compose.ui.node.r0_2 g,
              int h, Function0 i,
              Modifier j, Function2 k, int l) {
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
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        return LateMotionLayoutKt.a(this.b, this.c, this.d,
                this.e, this.f, this.g, this.h, this.i,
                this.j, this.k, this.l, (Composer) composer,
                (Integer) changed);
    }
}
