/*
 * Holds all twenty-three arguments of one m5.a call and replays them, with a supplied Composer and
 * flags value, whenever invoke is called. It mirrors d5 but also carries minLines in field r. That
 * extra field pushes interactionSource, shape, colors and the three trailing ints one letter
 * later, into s through x. The constructor only copies values, and invoke only forwards them, so
 * captured state never changes between replays.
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

public final class h5 implements Function2 {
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
    /**
     * Fields q and r are adjacent ints (maxLines, then minLines); exchanging them would still
     * compile while silently inverting the two limits passed on.
     */
    public final int q;
    public final int r;
    public final g_2 s;
    public final c2_2 t;
    public final w8 u;
    public final int v;
    public final int w;
    public final int x;

    public h5(String text, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly,
              y1_2 textStyle, Function2 label, Function2 placeholder,
              Function2 leadingIcon, Function2 trailingIcon, boolean isError,
              h0_2 visualTransformation, t1_2 keyboardOptions, r1_2 keyboardActions, boolean singleLine,
              int maxLines, int minLines, g_2 interactionSource, c2_2 shape, w8 colors,
              int changed, int changed2, int defaults) {
        // Assignments follow parameter order one to one, and null references are stored without
        // any check.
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
        this.r = minLines;
        this.s = interactionSource;
        this.t = shape;
        this.u = colors;
        this.v = changed;
        this.w = changed2;
        this.x = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Arguments go out strictly by position, in the constructor's order, then the Composer
        // cast and the Integer cast of flags; a wrong runtime type for either throws
        // ClassCastException.
        return m5.a(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, this.r, this.s, this.t, this.u, this.v, this.w, this.x, (Composer) composer, (Integer) flags);
    }
}
