/*
 * Declares v_2 as a subtype of o_2; r_2.v0 accepts it.
 */
package i3;

public interface v_2 extends o_2 {
}
