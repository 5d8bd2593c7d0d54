/*
 * Captures every argument of one call to m5.h and replays that call whenever it is invoked with a
 * Composer and a flags value. The constructor copies its twenty-two arguments into final fields b
 * through w in parameter order. invoke hands them back in that same order, followed by the
 * composer and the flags. Nothing is recomputed or checked in between, so repeated invocations all
 * pass the same references and values.
 */
package androidx.compose.material;

import functions.Function1;
import functions.Function2;

import androidx.compose.foundation.interaction.g_2;
import androidx.compose.foundation.text.r1_2;
import androidx.compose.foundation.text.t1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.c2_2;
import androidx.compose.ui.text.input.h0_2;
import androidx.compose.ui.text.y1_2;

public final class d5 implements Function2 {
    public final String b;
    public final Function1 c;
    public final Modifier d;
    public final boolean e;
    public final boolean f;
    public final y1_2 g;
    public final Function2 h;
    public final Function2 i;
    public final Function2 j;
    public final Function2 k;
    public final boolean l;
    public final h0_2 m;
    public final t1_2 n;
    public final r1_2 o;
    public final boolean p;
    public final int q;
    public final g_2 r;
    public final c2_2 s;
    public final w8 t;
    public final int u;
    public final int v;
    public final int w;

    /**
     * Each argument is stored exactly as given, including null references. The three trailing ints
     * (changed, changed2, defaults) are kept as raw numbers and passed on untouched.
     */
    public d5(String text, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly,
              y1_2 textStyle, Function2 label, Function2 placeholder, Function2 leadingIcon,
              Function2 trailingIcon, boolean isError, h0_2 visualTransformation, t1_2 keyboardOptions,
              r1_2 keyboardActions, boolean singleLine, int maxLines, g_2 interactionSource, c2_2 shape,
              w8 colors, int changed, int changed2, int defaults) {
        this.b = text;
        this.c = onValueChange;
        this.d = modifier;
        this.e = enabled;
        this.f = readOnly;
        this.g = textStyle;
        this.h = label;
        this.i = placeholder;
        this.j = leadingIcon;
        this.k = trailingIcon;
        this.l = isError;
        this.m = visualTransformation;
        this.n = keyboardOptions;
        this.o = keyboardActions;
        this.p = singleLine;
        this.q = maxLines;
        this.r = interactionSource;
        this.s = shape;
        this.t = colors;
        // The last three fields are the only ints after maxLines, so u, v and w must stay in this
        // order to reach the callee's matching positions.
        this.u = changed;
        this.v = changed2;
        this.w = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The call is purely positional, so swapping two fields of the same type (e and f, or any
        // of h through k) still compiles but feeds values to the wrong parameters. The casts throw
        // ClassCastException if composer is not a Composer or flags is not an Integer.
        return m5.h(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, this.r, this.s, this.t, this.u, this.v, this.w, (Composer) composer, (Integer) flags);
    }
}
