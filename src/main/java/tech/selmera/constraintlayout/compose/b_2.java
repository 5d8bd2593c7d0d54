/*
 * Declares an empty final class with no fields or methods.
 */
package tech.selmera.constraintlayout.compose;

public final class b_2 {
}
