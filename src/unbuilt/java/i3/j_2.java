/*
 * Declares j_2 as a subtype of i_2, adding no members.
 */
package i3;

public interface j_2 extends i_2 {
}
