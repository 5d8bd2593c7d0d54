/*
 * Declares a_2 as a subtype of o_2, adding no members.
 */
package i3;

public interface a_2 extends o_2 {
}
