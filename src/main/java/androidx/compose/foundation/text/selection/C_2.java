/*
 * Declares an empty final class with no fields, methods or explicit constructors.
 */
package androidx.compose.foundation.text.selection;

public final class C_2 {
}
