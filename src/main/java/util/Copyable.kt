/*
 * Single-method fun interface, so a lambda can implement clone, which returns another Copyable.
 */
package util

fun interface Copyable {
  fun clone():Copyable
}
