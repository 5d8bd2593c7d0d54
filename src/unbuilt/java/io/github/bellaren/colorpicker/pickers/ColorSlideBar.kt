/*
 * Horizontal slider over a checkered gradient whose thumb position is a fraction from 0 to 1. The
 * position starts where the given color sits on the gradient, changes only by drag, and is
 * reported through onProgress.
 */
package io.github.bellaren.colorpicker.pickers

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import colorpicker.ext.drawCheckerboard
import colorpicker.helper.ColorPickerHelper

/**
 * Thumb radius is in pixels, not dp, so the thumb keeps the same pixel size on every screen
 * density.
 */
private const val thumbRadius = 20f

@Composable
fun ColorSlideBar(
    colors: List<Color>,
    color: Color,
    onProgress: (progress: Float) -> Unit
) {
    // remember has no keys, so a later change to color or colors does not move the thumb; only
    // drags do.
    var progress by remember {
        mutableStateOf(with(ColorPickerHelper) { color.positionOnGradient(colors) })
    }

    var size by remember { mutableStateOf(IntSize.Zero) }

    // Also runs on first composition, so the starting position is reported before any drag.
    LaunchedEffect(progress) { onProgress(progress) }

    Canvas(modifier = Modifier
        .fillMaxWidth()
        .height(22.dp)
        .onSizeChanged { size = it }
        .pointerInput(Unit) {
            detectDragGestures { change, _ ->
                val width = size.width.toFloat()
                val xOffsetRaw = change.position.x.coerceIn(0f, width)
                // With a width of 300, a drag at x 450 clamps to 300 and gives 1, and a drag at x
                // 75 gives 0.25.
                progress = (xOffsetRaw / width).coerceIn(0f, 1f)
            }
        }
        .clip(RoundedCornerShape(100))
        .border(0.2.dp, Color.Black, RoundedCornerShape(100))
    ) {

        drawCheckerboard(3)
        // Canvas draw size, not the remembered IntSize
        val width = this.size.width
        val height = this.size.height

        drawRect(
            brush = Brush.horizontalGradient(
                colors = colors,
                startX = height / 2,
                endX = width - height / 2
            )
        )

        // Insets the thumb center by its radius so it stays inside the bar: width 300 at progress
        // 0.5 gives (300 - 40) * 0.5 + 20 = 150.
        val thumbX = (width - (2 * thumbRadius)) * progress + thumbRadius

        drawCircle(
            color = Color.White,
            radius = thumbRadius,
            center = Offset(thumbX, this.size.height / 2)
        )
    }
}
