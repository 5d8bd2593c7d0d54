/*
 * Captures the twenty-two arguments of one m5.d call and replays them, followed by a Composer and
 * a flags value, whenever invoke runs. Its layout matches d5 field for field, except that the
 * first field holds an X_2 value rather than a String. The constructor copies each argument into a
 * final field in parameter order, and invoke passes those fields back in the same order. No
 * argument is inspected, so every invocation forwards exactly what was captured.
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
import androidx.compose.ui.text.input.X_2;
import androidx.compose.ui.text.input.h0_2;
import androidx.compose.ui.text.y1_2;

public final class j5 implements Function2 {
    public final X_2 b;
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
    /**
     * The three ints u, v and w are forwarded after colors and before the composer, in constructor
     * order.
     */
    public final int u;
    public final int v;
    public final int w;

    public j5(X_2 value, Function1 onValueChange, Modifier modifier,
              boolean enabled, boolean readOnly, y1_2 textStyle, Function2 label,
              Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon,
              boolean isError, h0_2 visualTransformation, t1_2 keyboardOptions, r1_2 keyboardActions,
              boolean singleLine, int maxLines, g_2 interactionSource, c2_2 shape, w8 colors,
              int changed, int changed2, int defaults) {
        // Values are stored as given, so a null here is forwarded to m5.d unchanged.
        this.b = value;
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
        this.u = changed;
        this.v = changed2;
        this.w = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Several neighbouring fields share a type (e and f are booleans, h through k are
        // Function2), so a misordered argument compiles without error. A wrong runtime type for
        // composer or flags throws ClassCastException at the cast.
        return m5.d(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, this.r, this.s, this.t, this.u, this.v, this.w, (Composer) composer, (Integer) flags);
    }
}
