package colorpicker.helper

import androidx.compose.ui.geometry.Offset
import io.github.bellaren.colorpicker.helper.BoundedPointStrategy
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object MathHelper {

    /**
     * Returns the distance of the combined point to the center.
     */
    internal fun distance(
        x: Float,
        y: Float,
        reference: Float,
    ): Float {
        // The same reference is used for both axes, so the centre is (reference, reference).
        val powX = (x - reference) * (x - reference)
        val powY = (y - reference) * (y - reference)
        return sqrt(powX + powY)
    }

    /**
     * Depending on the strategy, moves x and y back along their angle around
     * (boundsHeight, boundsHeight) by boundsWidth - boundsHeight.
     */
    internal fun boundPoint(
        x: Float,
        y: Float,
        boundsWidth: Float,
        boundsHeight: Float,
        boundedPointStrategy: BoundedPointStrategy,
    ): Offset =
        if (boundedPointStrategy == BoundedPointStrategy.Edge ||
            (boundedPointStrategy == BoundedPointStrategy.Inside && boundsWidth > boundsHeight) ||
            (boundedPointStrategy == BoundedPointStrategy.Outside && boundsWidth < boundsHeight)
        ) {
            // The point moves along its angle around (boundsHeight, boundsHeight) by boundsWidth -
            // boundsHeight. A negative overflow pushes it outward. Edge always applies the move,
            // Inside only when width > height, and Outside only when width < height.
            val angle = atan2(y - boundsHeight, x - boundsHeight)
            val overflow = boundsWidth - boundsHeight
            val positionX = x - (cos(angle) * overflow)
            val positionY = y - (overflow * sin(angle))
            Offset(positionX, positionY)
        } else {
            Offset(x, y)
        }

    /**
     * Turns a double to radians.
     */
    internal fun Double.toRadians(): Double {
        // For example, 180.0 gives about 3.14159.
        return this * 0.017453292519943295
    }
}
