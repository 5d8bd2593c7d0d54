/*
 * Checks isDisjoint on three pairs: the overlapping pair is not disjoint, while the edge-touching
 * pair and the pair with a zero argument are.
 */
package util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RectangleTest {

    @Test
    fun overlappingRectanglesAreNotDisjointAndSeparateOrEmptyOnesAre() {
        assertFalse(Rectangle(0, 0, 10, 10) isDisjoint Rectangle(5, 5, 10, 10))
        assertTrue(Rectangle(0, 0, 10, 10) isDisjoint Rectangle(10, 0, 5, 5))
        assertTrue(Rectangle(0, 0, 10, 10) isDisjoint Rectangle(2, 2, 0, 5))
    }
}
