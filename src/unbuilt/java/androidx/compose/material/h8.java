/*
 * Records the eleven arguments of one j8.c call and replays them with a supplied Composer and
 * flags value on each invoke. The checked flag, a no-argument callback, two Function2 slots, the
 * modifier, the enabled flag, the interaction source, two longs and two trailing ints are all
 * stored unchanged.
 */
package androidx.compose.material;

import functions.Function2;

import androidx.compose.foundation.interaction.g_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class h8 implements Function2 {
    public final boolean b;
    public final functions.Function0 c;
    public final Function2 d;
    public final Function2 e;
    public final Modifier f;
    public final boolean g;
    public final g_2 h;
    public final long i;
    public final long j;
    public final int k;
    public final int l;

    public h8(boolean checked, functions.Function0 onCheckedChange, Function2 icon, Function2 text,
              Modifier modifier, boolean enabled, g_2 interactionSource, long checkedColor, long uncheckedColor,
              int changed, int changed2) {
        this.b = checked;
        this.c = onCheckedChange;
        this.d = icon;
        this.e = text;
        this.f = modifier;
        this.g = enabled;
        this.h = interactionSource;
        // The two longs i and j (checkedColor, then uncheckedColor) share a type, so only their
        // order keeps them apart when forwarded.
        this.i = checkedColor;
        this.j = uncheckedColor;
        this.k = changed;
        this.l = changed2;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The result of j8.c is returned unchanged as the Function2 result.
        return j8.c(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, (Composer) composer, (Integer) flags);
    }
}
