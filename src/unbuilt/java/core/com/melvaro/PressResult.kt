package core.com.melvaro

import androidx.compose.ui.input.pointer.A_2

/**
 * Cancelled and Pending are singletons with no data. Only Released carries a value, the
 * finalUpChange.
 */
sealed class PressResult {
    class Released(val finalUpChange: A_2): PressResult()
    object Cancelled: PressResult()
    object Pending: PressResult()
}
