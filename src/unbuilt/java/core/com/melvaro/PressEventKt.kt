package core.com.melvaro

import androidx.compose.ui.input.pointer.q_2

/**
 * True only when f() returns exactly 2.
 */
fun q_2.isPress() = f() == 2
