/*
 * Declares a final class whose private constructor prevents outside instantiation.
 */
package tech.selmera.constraintlayout.compose;

public final class n1_2 {
    private n1_2() {
    }
}
