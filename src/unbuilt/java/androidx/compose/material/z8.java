/*
 * Keeps a TextFieldDefaults instance and sixteen further arguments and replays TextFieldDefaults.b
 * with them, plus a Composer and flags value, each time invoke runs. It matches y8 field for field
 * up to contentPadding but has no supportingText, so the three trailing ints move up to p, q and
 * r. The stored instance b is passed as the first argument to the static call.
 */
package androidx.compose.material;

import functions.Function2;

import androidx.compose.foundation.interaction.e_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.input.h0_2;

public final class z8 implements Function2 {
    public final TextFieldDefaults b;
    public final String c;
    public final Function2 d;
    public final boolean e;
    public final boolean f;
    public final h0_2 g;
    public final e_2 h;
    public final boolean i;
    /**
     * j through m (leadingIcon, trailingIcon, prefix, suffix) are all Function2, so their order
     * must match the callee's exactly.
     */
    public final Function2 j;
    public final Function2 k;
    public final Function2 l;
    public final Function2 m;
    public final w8 n;
    public final androidx.compose.foundation.layout.Z1_2 o;
    public final int p;
    public final int q;
    public final int r;

    public z8(TextFieldDefaults defaults, String value,
              Function2 label, boolean enabled, boolean readOnly,
              h0_2 visualTransformation, e_2 interactionSource, boolean isError,
              Function2 leadingIcon, Function2 trailingIcon,
              Function2 prefix, Function2 suffix,
              w8 colors, androidx.compose.foundation.layout.Z1_2 contentPadding,
              int changed, int changed2, int changed3) {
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
        // p, q and r are forwarded unchanged, directly after contentPadding.
        this.p = changed;
        this.q = changed2;
        this.r = changed3;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The forwarded list has seventeen captured values, then the cast composer and flags; a
        // wrong runtime type for either fails with ClassCastException.
        return TextFieldDefaults.b(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, this.r, (Composer) composer, (Integer) flags);
    }
}
