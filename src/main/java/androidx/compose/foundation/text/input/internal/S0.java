/*
 * Declares an empty final class with no fields, methods or explicit constructors.
 */
package androidx.compose.foundation.text.input.internal;

public final class S0 {
}
