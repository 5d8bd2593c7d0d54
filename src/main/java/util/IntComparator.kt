/*
 * Three-way Int comparison returning exactly -1, 0 or 1, so compare(2, 5) gives -1.
 */
package util

internal object IntComparator{
  fun compare(x: Int, y: Int): Int =
      if (x < y) -1 else if (x == y) 0 else 1
}
