/*
 * Draws a round selector marker at a point and a checkerboard of alternating Color.m() and
 * Color.w() cells. The checkerboard is also offered as a Modifier that paints it behind content.
 */
package colorpicker.ext

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.roundToInt

public fun DrawScope.drawColorSelector(
    color: Color,
    center: Offset,
) {
    val radius = 30f
    drawCircle(
        color = color,
        center = center,
        radius = radius,
    )

    // Both outlines share the fill's radius, and the 1px Color.m() ring is drawn last, on top of
    // the middle of the 5px Color.w() ring.
    drawCircle(
        color = Color.w(),
        center = center,
        radius = radius,
        style = Stroke(width = 5f),
    )

    drawCircle(
        color = Color.m(),
        center = center,
        radius = radius,
        style = Stroke(width = 1f),
    )
}

public fun DrawScope.drawCheckerboard(cells: Int = 10) {
    // Square cells: the height holds exactly `cells` of them, the width as many as fit plus one
    val cellSize = size.height / cells
    // With height 100 and 10 cells, cellSize is 10; a width of 255 gives 25.5, rounded to 26, plus
    // one makes 27 columns, so the last cells run past the right edge.
    val columns = (size.width / cellSize).roundToInt() + 1

    for (column in 0 until columns) {
        for (row in 0 until cells) {
            // Cells whose row plus column is even take Color.m(), so side-by-side cells always
            // differ.
            drawRect(
                color = if ((row + column) % 2 == 0) Color.m() else Color.w(),
                topLeft = Offset(cellSize * column, cellSize * row),
                size = Size(cellSize, cellSize)
            )
        }
    }
}

public fun Modifier.checkerboardBackground(cells: Int = 10): Modifier =
    this.drawBehind {
        drawCheckerboard(cells)
    }
