/*
 * Shows a Compose color picker that hands off to one of four picker composables based on the
 * ColorPickerType variant, plus a dialog that wraps it with a preview swatch, hex readout and
 * Select button. Inside the dialog, colors reported by the picker only update local state, and the
 * caller's onPickedColor runs only when Select is pressed. Visibility is held in a local flag
 * keyed on showDialog, so dismissing or selecting hides the dialog even though the caller's
 * showDialog is unchanged.
 */
package io.github.bellaren.colorpicker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.composeunstyled.Text
import colorpicker.ext.checkerboardBackground
import colorpicker.ext.toHexString
import io.github.bellaren.colorpicker.pickers.CircleColorPicker
import io.github.bellaren.colorpicker.pickers.ClassicColorPicker
import io.github.bellaren.colorpicker.pickers.RingColorPicker
import io.github.bellaren.colorpicker.pickers.SimpleRingColorPicker

/**
 * Each when branch forwards only that variant's own settings and passes onPickedColor straight
 * through, so the chosen picker alone decides when and how often it fires. The modifier goes to
 * the wrapping Box, not to the picker inside it.
 */
@Composable
fun ColorPicker(
    modifier: Modifier = Modifier,
    type: ColorPickerType = ColorPickerType.Dot(),
    onPickedColor: (Color) -> Unit
) {
    Box(
        modifier = modifier
    ) {
        when (type) {
            is ColorPickerType.Dot -> ClassicColorPicker(
                filled = type.filled,
                color = type.color,
                onPickedColor = onPickedColor
            )
            is ColorPickerType.Box -> CircleColorPicker(
                showAlpha = type.showAlpha,
                showHue = type.showHue,
                showBrightness = type.showBrightness,
                color = type.color,
                onPickedColor = onPickedColor
            )

            is ColorPickerType.Ring -> RingColorPicker(
                showAlpha = type.showAlpha,
                showBrightness = type.showBrightness,
                showHue = type.showHue,
                showSaturation = type.showSaturation,
                color = type.color,
                size = type.size,
                thickness = type.thickness,
                onPickedColor = onPickedColor
            )

            is ColorPickerType.SimpleRing -> SimpleRingColorPicker(
                width = type.width,
                color = type.color,
                count = type.count,
                segments = type.segments,
                onPickedColor = onPickedColor
            )
        }
    }
}

@Composable
fun ColorPickerDialog(
    showDialog: Boolean,
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    type: ColorPickerType = ColorPickerType.Dot(),
    onPickedColor: (Color) -> Unit
) {
    // Re-created whenever showDialog changes, so the caller can reopen the dialog
    var isShown by remember(showDialog) {
        // The flag starts as showDialog. For example, if the caller leaves showDialog true after a
        // dismiss, isShown stays false because the key never changed, and the dialog reopens only
        // once showDialog goes false and then true again.
        mutableStateOf(showDialog)
    }

    // This state is not keyed, so it keeps the last picked color across reopenings. It starts as
    // White, which the swatch and hex text show until the picker first reports a color.
    var colorState by remember {
        mutableStateOf(Color.White)
    }

    if (isShown) {
        // Dismissing calls the caller's callback and then hides the dialog locally. onPickedColor
        // is never called on this path, so the previewed color is discarded.
        Dialog(
            onDismissRequest = {
                onDismissRequest()
                isShown = false
            },
            properties = properties
        ) {
            // The clip comes before the background so the white fill follows the 32dp rounded
            // corners instead of drawing a square behind them.
            Box(modifier = Modifier
                .height(IntrinsicSize.Max)
                .clip(RoundedCornerShape(32.dp))
                .background(color = Color.White)
            ) {
                Box(modifier = Modifier.padding(32.dp)) {
                    Column {
                        // The picker only updates colorState, which recomposes the swatch and hex
                        // text below without telling the caller anything.
                        ColorPicker(type = type, onPickedColor = { color ->
                            colorState = color
                        })
                        Spacer(modifier = Modifier.height(16.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The checkerboard is applied before the color, so it draws
                            // underneath, and any transparency in colorState lets the pattern show
                            // through. RoundedCornerShape(50) turns the 50 by 30dp box into a
                            // pill, and the same shape is used for the clip and the border so they
                            // line up.
                            Box(
                                modifier = Modifier
                                    .size(50.dp, 30.dp)
                                    .clip(RoundedCornerShape(50))
                                    .border(
                                        width = 0.3.dp,
                                        color = Color.LightGray,
                                        shape = RoundedCornerShape(50)
                                    )
                                    .checkerboardBackground(gridSize = 4)
                                    .background(color = colorState)
                            )
                            // The gray "#" is appended separately from the bold text produced by
                            // toHexString, and a monospace font keeps the readout the same width
                            // as the color changes.
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(SpanStyle(color = Color.Gray)) {
                                        append("#")
                                    }
                                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                        append(colorState.toHexString())
                                    }
                                },
                                fontSize = 14.sp,
                                fontFamily = FontFamily.Monospace
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        // Select reports whatever colorState holds at that moment (White if the
                        // picker never reported) and then hides the dialog. onDismissRequest is
                        // not called here, so the caller learns of the close only through
                        // onPickedColor.
                        Button(
                            onClick = {
                                onPickedColor(colorState)
                                isShown = false
                            },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(50),
                            content = { Text(text = "Select") }
                        )
                    }
                }
            }
        }
    }
}
