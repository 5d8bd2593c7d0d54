/*
 * Declares c_2 as a subtype of h_2, adding no members.
 */
package i3;

public interface c_2 extends h_2 {
}
