/*
 * Draws a titled section whose header row shows or hides its content with a height animation. It
 * keeps no state of its own: the caller owns the flag, and a header click only reports the
 * inverted value through onCollapsedChanged, so nothing changes until the caller recomposes with
 * the new flag.
 */
package com.evritec.composeremote.catalogue.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.composeunstyled.Text

@Composable
fun CollapsableControl(
    title: String,
    collapsed: Boolean,
    onCollapsedChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onCollapsedChanged(!collapsed) }
                .padding(vertical = 8.dp),
        ) {
            // The glyph follows the same flag that controls the content's visibility.
            Text(
                text = if (collapsed) "\u25bc" else "\u25b6",
                modifier = Modifier.padding(end = 8.dp),
            )
            Text(
                text = title,
                fontSize = 16.sp,
            )
        }
        // Content shows while collapsed is true and hides when it is false.
        AnimatedVisibility(
            visible = collapsed,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            Column(
                modifier = Modifier.padding(start = 24.dp),
            ) {
                content()
            }
        }
    }
}
