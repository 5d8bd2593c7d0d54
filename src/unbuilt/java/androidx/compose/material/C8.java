/*
 * Holds ten captured values and forwards them, plus the composer and change value from each
 * two-argument invoke, to a static TextFieldDefaults call. The fields are final, so every invoke
 * sends the same captured inputs.
 */
package androidx.compose.material;

import R2.p_2;

import androidx.compose.foundation.interaction.e_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.c2_2;

// Forwards the captured arguments to TextFieldDefaults.e.
public final class C8 implements p_2 {
    public final TextFieldDefaults b;
    public final boolean c;
    public final boolean d;
    public final e_2 e;
    public final w8 f;
    public final c2_2 g;
    public final float h;
    public final float i;
    public final int j;
    public final int k;

    public C8(TextFieldDefaults b, boolean c, boolean d, e_2 e, w8 f, c2_2 g, float h, float i, int j, int k) {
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
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return TextFieldDefaults.e(b, c, d, e, f, g, h, i, j, k, (Composer) composer, (Integer) changed);
    }
}
