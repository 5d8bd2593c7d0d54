/*
 * Records the fifteen arguments of one C1_2.b call and replays them, with a supplied Composer and
 * flags value, each time invoke runs. It stores the selected flag, a no-argument onClick, the
 * modifier, the enabled flag, the interaction source, shape, indication and an s6 elevation. It
 * also keeps three Function2 slots, a Function3 content slot and three trailing ints.
 */
package androidx.compose.material;

import functions.Function2;
import functions.Function3;

import androidx.compose.foundation.V_2;
import androidx.compose.foundation.interaction.g_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.c2_2;

public final class z1_2 implements Function2 {
    public final boolean b;
    public final functions.Function0 c;
    public final Modifier d;
    public final boolean e;
    public final g_2 f;
    public final c2_2 g;
    public final V_2 h;
    public final s6 i;
    /**
     * j, k and l are Function2 (selectedIcon, unselectedIcon, label); since they share a type,
     * only their order keeps each icon in its place.
     */
    public final Function2 j;
    public final Function2 k;
    public final Function2 l;
    public final Function3 m;
    public final int n;
    public final int o;
    public final int p;

    public z1_2(boolean selected, functions.Function0 onClick, Modifier modifier,
                boolean enabled, g_2 interactionSource, c2_2 shape, V_2 indication,
                s6 elevation, Function2 selectedIcon, Function2 unselectedIcon,
                Function2 label, Function3 content, int changed, int changed2, int changed3) {
        this.b = selected;
        this.c = onClick;
        this.d = modifier;
        this.e = enabled;
        this.f = interactionSource;
        this.g = shape;
        this.h = indication;
        this.i = elevation;
        this.j = selectedIcon;
        this.k = unselectedIcon;
        this.l = label;
        this.m = content;
        // n, o and p carry the three trailing ints and are forwarded last, before the composer.
        this.n = changed;
        this.o = changed2;
        this.p = changed3;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // ClassCastException is thrown if composer is not a Composer or flags is not an Integer.
        return C1_2.b(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, (Composer) composer, (Integer) flags);
    }
}
