/*
 * Declares e_2 as a subtype of g_2, adding no members.
 */
package i3;

public interface e_2 extends g_2 {
}
