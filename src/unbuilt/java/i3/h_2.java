/*
 * Declares h_2 as a subtype of g_2, adding no members.
 */
package i3;

public interface h_2 extends g_2 {
}
