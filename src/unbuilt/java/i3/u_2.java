/*
 * Declares g0, a boolean test on a subType and a superType h_2.
 */
package i3;

public interface u_2 {
    boolean g0(@D3.k_2 h_2 subType, @D3.k_2 h_2 superType);
}
