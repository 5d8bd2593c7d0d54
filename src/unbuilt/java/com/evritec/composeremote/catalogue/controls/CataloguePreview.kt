/*
 * Renders a preview of a remote Compose layout described by a JSON string, followed by that same
 * JSON shown as text. The JSON is parsed into a map and passed, with a fixed sample theme config
 * and no variables, to DynamicLayoutWithVariables inside a bordered, fixed-height box. Below it,
 * the raw string appears in a monospace text field that cannot be edited, so the rendered result
 * and its source can be compared side by side.
 */
package com.evritec.composeremote.catalogue.controls

import layout.getDefaultJson
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.composeunstyled.Text
import com.evritec.composeremote.component.DynamicLayoutWithVariables
import com.evritec.composeremote.component.LayoutWithVariables

@Composable
fun CataloguePreviewFromJson(
    jsonString: String,
    modifier: Modifier = Modifier
) {
    // Parse the JSON to get the layout node
    val layout = remember(jsonString) {
        // Keyed on jsonString, so parsing reruns only when a different string arrives;
        // recompositions with the same string reuse the parsed map.
        getDefaultJson().decodeFromString<Map<String, Any>>(jsonString)
    }

    // Use a simple sample config
    val themes = remember {
        // Has no key, so the sample theme config is parsed once and kept for as long as this
        // composable stays in the composition.
        getDefaultJson().decodeFromString<Map<String, Any>>(sampleConfigJson)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "Component preview", modifier = Modifier.padding(bottom = 8.dp), fontSize = 16.sp)
        // The height is fixed at 400 dp whatever the layout's own size, and the content is
        // centered inside that area.
        Box(
            modifier = Modifier
                .height(400.dp)
                .fillMaxWidth()
                .border(1.dp, Color.Gray),
            contentAlignment = Alignment.Center
        ) {
            // The variables map is empty, so the layout is rendered from the parsed node and the
            // sample themes alone.
            DynamicLayoutWithVariables(
                layoutWithVariables = LayoutWithVariables(
                    variables = emptyMap(),
                    themes = themes,
                    layout = layout
                ),
                modifier = Modifier.background(Color.White)
            )
        }

        Spacer(modifier = Modifier.height(32.dp))
        Text(text = "Generated JSON Configuration:", modifier = Modifier.padding(bottom = 8.dp), fontSize = 16.sp)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                .padding(12.dp),
            contentAlignment = Alignment.Center
        ) {
            val textStyle = LocalTextStyle.current.copy(
                color = Color.Black,
                fontSize = 12.sp,
                fontFamily = FontFamily.Monospace
            )

            // onValueChange discards any input and readOnly blocks editing, while enabled stays
            // true so the field can still take focus.
            TextField(
                value = jsonString,
                onValueChange = { },
                enabled = true,
                readOnly = true,
                textStyle = textStyle
            )
        }
    }
}

/**
 * Holds two palettes, light and dark, that use the same group and key names and differ only in
 * their colour values.
 */
internal const val sampleConfigJson = """
{
    "lightColors": {
      "backgrounds": {
        "background": "#FFFFFF"
      },
      "text": {
        "primary": "#1C1C1E",
        "secondary": "#3A3A3C"
      },
      "visuals": {
        "visual": "#007AFF"
      },
      "interface": {
        "icons": "#8E8E93"
      }
    },
    "darkColors": {
      "backgrounds": {
        "background": "#000000"
      },
      "text": {
        "primary": "#FFFFFF",
        "secondary": "#EBEBF5"
      },
      "visuals": {
        "visual": "#0A84FF"
      },
      "interface": {
        "icons": "#98989D"
      }
    }
}
"""
