/*
 * Outcome of a press: released with its final up change, cancelled, or still pending.
 */
package core.com.melvaro

import androidx.compose.ui.input.pointer.PointerInputChange

sealed class PressResult {
    class Released(val finalUpChange: PointerInputChange): PressResult()
    object Cancelled: PressResult()
    object Pending: PressResult()
}
