/*
 * Renders a clickable button from a property map and draws its children inside it. Each property
 * is read through resolveProperty, which swaps a "{name}" placeholder for a value from the map's
 * "variables" entry and converts numbers through convertValue. Color strings are resolved for the
 * current dark or light theme. Shape, arrangement and alignment strings become Compose values,
 * with a fallback for unknown strings. A click passes the onClick string to the handler from
 * LocalClickHandler.
 */
package com.evritec.composeremote.component

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import color.resolveColor
import app.layout.getVariableValue
import com.composeunstyled.Button as UnstyledButton

@Composable
fun Button(componentMap: Map<String, Any>, modifier: Modifier = Modifier) {
    val onClickStr = resolveStringValue(componentMap, "onClick", null)
    val enabled = resolveBooleanValue(componentMap, "enabled", true)
    val backgroundColor = resolveStringValue(componentMap, "backgroundColor", null)
    val contentColor = resolveStringValue(componentMap, "contentColor", null)
    val borderColor = resolveStringValue(componentMap, "borderColor", null)
    val borderWidth = resolveFloatValue(componentMap, "borderWidth", 0f)
    val shape = resolveStringValue(componentMap, "shape", "Rectangle") as String
    val cornerRadius = resolveFloatValue(componentMap, "cornerRadius", 8f)
    val horizontalArrangement = resolveStringValue(componentMap, "horizontalArrangement", "Center") as String
    val verticalAlignment = resolveStringValue(componentMap, "verticalAlignment", "CenterVertically") as String
    val children = componentMap.resolveProperty<List<Map<String, Any>>>("children", emptyList()) as List<Map<String, Any>>

    // Handle content padding
    val paddingMap: Map<String, Any>? = componentMap.resolveProperty<Map<String, Any>>("contentPadding", null)
    // Each side falls back on its own, so {"start": 8} gives start 8, top 12, end 16 and bottom
    // 12; with no contentPadding entry at all the sides are 16 horizontal and 12 vertical.
    val contentPadding = if (paddingMap != null) {
        PaddingValues(
            resolveFloatValue(paddingMap, "start", 16f).dp,
            resolveFloatValue(paddingMap, "top", 12f).dp,
            resolveFloatValue(paddingMap, "end", 16f).dp,
            resolveFloatValue(paddingMap, "bottom", 12f).dp
        )
    } else {
        PaddingValues(horizontal = 16.dp, vertical = 12.dp)
    }

    val isSystemInDarkTheme = isDarkTheme()
    // A missing color key skips resolveColor and passes Color.Unspecified.
    val resolvedBackgroundColor = backgroundColor?.let { resolveColor(it, isSystemInDarkTheme) } ?: Color.Unspecified
    val resolvedContentColor = contentColor?.let { resolveColor(it, isSystemInDarkTheme) } ?: Color.Unspecified
    val resolvedBorderColor = borderColor?.let { resolveColor(it, isSystemInDarkTheme) } ?: Color.Unspecified

    // Any unknown shape string draws a rectangle, and cornerRadius is used only by
    // "RoundedCorner".
    val shapeMod = when (shape) {
        "Circle" -> CircleShape
        "RoundedCorner" -> RoundedCornerShape(cornerRadius.dp)
        else -> RectangleShape
    }
    
    // Strings that match none of these, including a misspelled one, center the content.
    val arrangement = when (horizontalArrangement) {
        "Start" -> Arrangement.Start
        "End" -> Arrangement.End
        "SpaceEvenly" -> Arrangement.SpaceEvenly
        "SpaceBetween" -> Arrangement.SpaceBetween
        "SpaceAround" -> Arrangement.SpaceAround
        else -> Arrangement.Center
    }

    // Anything other than "Top" or "Bottom" centers the content vertically.
    val vertical = when (verticalAlignment) {
        "Top" -> Alignment.Top
        "Bottom" -> Alignment.Bottom
        "CenterVertically" -> Alignment.CenterVertically
        else -> Alignment.CenterVertically
    }

    // remember keeps the same interaction source across recompositions, so press state is not
    // reset each time.
    val interactionSource = remember { MutableInteractionSource() }
    val onClickHandler = LocalClickHandler.current

    // With no onClick id the lambda does nothing, but an enabled button still takes the click.
    val onClick: () -> Unit = {
        onClickStr?.let { id -> onClickHandler(id) }
    }

    // Arguments are passed by position, so their order must match UnstyledButton's parameter list.
    UnstyledButton(
        onClick,
        enabled,
        shapeMod,
        resolvedBackgroundColor,
        resolvedContentColor,
        contentPadding,
        resolvedBorderColor,
        borderWidth.dp,
        modifier.mapModifier(componentMap),
        Role.Button,
        LocalIndication.current,
        interactionSource,
        arrangement,
        vertical
    ) {
        // Each child map is drawn by DynamicComponent in list order; an empty list leaves the
        // button with no content.
        children.forEach { child ->
            DynamicComponent(child)
        }
    }
}

private fun resolveStringValue(componentMap: Map<String, Any>, propertyName: String, default: String?): String? {
    return componentMap.resolveProperty<String>(propertyName, default)
}

private fun resolveBooleanValue(componentMap: Map<String, Any>, propertyName: String, default: Boolean): Boolean {
    // Because the default is non-null, the value handed to withVariables is never null.
    return componentMap.resolveProperty<Boolean>(propertyName, default) as Boolean
}

private fun resolveFloatValue(componentMap: Map<String, Any>, propertyName: String, default: Float): Float {
    return componentMap.resolveProperty<Float>(propertyName, default) as Float
}

/**
 * Reads [key] from the map, resolving "{name}" placeholders against the map's "variables"
 * and falling back to [default] when the key is absent or the value has the wrong type.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Any> Map<String, Any>.resolveProperty(key: String, default: T?): T? {
    // A failing lookup is printed to standard output and then treated like a missing key.
    val raw = runCatching {
        this[key]
    }.onFailure {
        println("Error: ${it.message} - $key")
    }.getOrNull()
    // A key stored with an explicit null stays null here, but convertValue then returns null and
    // the default is used anyway.
    val value: Any? = if (raw == null && !containsKey(key)) default else raw

    // A value such as "{primary}" is looked up under the name "primary"; names that contain "#" go
    // to resolveNestedVariable instead.
    val typed: T? = if (value is String && value.startsWith("{") && value.endsWith("}")) {
        val name = value.substring(1, value.lastIndex)
        val resolved = if (name.contains("#")) {
            resolveNestedVariable(this["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        } else {
            getVariableValue(this["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        }
        // If the variable cannot be converted to T, the default is returned rather than null.
        convertValue<T>(resolved) ?: default
    } else {
        convertValue<T>(value) ?: default
    }
    // Keys that begin with "gradient", such as "gradientStart", pass true as the third argument.
    return typed?.let { withVariables(it, this, key.startsWith("gradient")) }
}

// Numbers are converted to the requested numeric type; anything else must already match.
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Any> convertValue(value: Any?): T? {
    // The check compares classes, so an Int 12 asked for as Float gives 12.0f, while the string
    // "12" fails the as? cast and gives null.
    return when (T::class) {
        Float::class -> if (value is Number) value.toFloat() as T else value as? T
        Double::class -> if (value is Number) value.toDouble() as T else value as? T
        // toInt drops the fraction, so 3.9 becomes 3.
        Int::class -> if (value is Number) value.toInt() as T else value as? T
        Long::class -> if (value is Number) value.toLong() as T else value as? T
        else -> value as? T
    }
}
