/*
 * Joins n_2 and r_2 into one interface, adding no members.
 */
package i3;

public interface q_2 extends n_2, r_2 {
}
