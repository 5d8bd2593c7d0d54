/*
 * Captures a TextFieldDefaults instance plus seventeen further arguments and replays a call to
 * TextFieldDefaults.a with them, followed by a Composer and flags value. The instance in field b
 * is passed as the first argument rather than used as a receiver. The text value is a String, and
 * the interaction source is an e_2 rather than the g_2 used by the other classes. A supportingText
 * slot and three trailing ints come last.
 */
package androidx.compose.material;

import functions.Function2;

import androidx.compose.foundation.interaction.e_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.input.h0_2;

public final class y8 implements Function2 {
    public final TextFieldDefaults b;
    public final String c;
    public final Function2 d;
    public final boolean e;
    public final boolean f;
    public final h0_2 g;
    public final e_2 h;
    public final boolean i;
    /**
     * j through m are four Function2 slots (leadingIcon, trailingIcon, prefix, suffix), so any
     * reordering among them still compiles.
     */
    public final Function2 j;
    public final Function2 k;
    public final Function2 l;
    public final Function2 m;
    public final w8 n;
    public final androidx.compose.foundation.layout.Z1_2 o;
    /**
     * p holds supportingText and is the field that z8 lacks; it sits between contentPadding and
     * the trailing ints.
     */
    public final Function2 p;
    public final int q;
    public final int r;
    public final int s;

    public y8(TextFieldDefaults defaults, String value,
              Function2 label, boolean enabled, boolean readOnly,
              h0_2 visualTransformation, e_2 interactionSource, boolean isError,
              Function2 leadingIcon, Function2 trailingIcon,
              Function2 prefix, Function2 suffix,
              w8 colors, androidx.compose.foundation.layout.Z1_2 contentPadding,
              Function2 supportingText, int changed, int changed2, int changed3) {
        this.b = defaults;
        this.c = value;
        this.d = label;
        this.e = enabled;
        this.f = readOnly;
        this.g = visualTransformation;
        this.h = interactionSource;
        this.i = isError;
        this.j = leadingIcon;
        this.k = trailingIcon;
        this.l = prefix;
        this.m = suffix;
        this.n = colors;
        this.o = contentPadding;
        this.p = supportingText;
        this.q = changed;
        this.r = changed2;
        this.s = changed3;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The first argument is the stored defaults object b; nothing is recomputed, so each
        // replay forwards the same eighteen captured values before the cast composer and flags.
        return TextFieldDefaults.a(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, this.r, this.s, (Composer) composer, (Integer) flags);
    }
}
