/*
 * Declares d_2 as a subtype of e_2, adding no members.
 */
package i3;

public interface d_2 extends e_2 {
}
