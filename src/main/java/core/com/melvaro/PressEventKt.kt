/*
 * True only if the underlying motion event exists and its classification is 2. The suppression
 * allows access to the non-public motionEvent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package core.com.melvaro

import androidx.compose.ui.input.pointer.PointerEvent

fun PointerEvent.isPress() = motionEvent?.classification == 2
