/*
 * Captures the twelve arguments of one w_2.b call and replays them, with a supplied Composer and
 * flags value, on each invoke. It stores a no-argument onDismissRequest and four Function2 slots
 * (confirmButton, dismissButton, title, text). It also keeps the shape, two longs, a window
 * properties object and two trailing ints.
 */
package androidx.compose.material;

import functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.c2_2;

public final class u_2 implements Function2 {
    public final functions.Function0 b;
    /**
     * c, e, f and g are all Function2 and are separated only by position; d, the modifier, sits
     * between c and e.
     */
    public final Function2 c;
    public final Modifier d;
    public final Function2 e;
    public final Function2 f;
    public final Function2 g;
    public final c2_2 h;
    public final long i;
    public final long j;
    public final androidx.compose.ui.window.f_2 k;
    public final int l;
    public final int m;

    public u_2(functions.Function0 onDismissRequest, Function2 confirmButton, Modifier modifier,
               Function2 dismissButton, Function2 title, Function2 text,
               c2_2 shape, long containerColor, long contentColor, androidx.compose.ui.window.f_2 properties,
               int changed, int changed2) {
        this.b = onDismissRequest;
        this.c = confirmButton;
        this.d = modifier;
        this.e = dismissButton;
        this.f = title;
        this.g = text;
        this.h = shape;
        // i and j (containerColor, contentColor) are adjacent longs forwarded in that order.
        this.i = containerColor;
        this.j = contentColor;
        this.k = properties;
        this.l = changed;
        this.m = changed2;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Any mismatch between this order and w_2.b's parameters goes unnoticed by the compiler
        // for same-typed slots.
        return w_2.b(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, (Composer) composer, (Integer) flags);
    }
}
