/*
 * Holds a single static method with no parameters and an empty body.
 */
package androidx.compose.foundation.text.selection;

public final class u1_2 {
    // No-op.
    public static void a() {
    }
}
