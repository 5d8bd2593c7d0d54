/*
 * Renders an image component described by a property map, loading it through Coil's AsyncImage
 * with a modifier built from the same map. Each of src, contentDescription and contentScale may be
 * a literal or a "{name}" reference that is looked up in the map's "variables". Names containing
 * "#" go through resolveNestedVariable and other names through getVariableValue, and each result
 * is then passed through withVariables. An optional "tint" map is resolved the same way into a
 * ColorFilter, and its color and blend mode may be references into the tint map's own "variables".
 */
package com.evritec.composeremote.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import app.layout.getVariableValue
import color.resolveColor
import com.composeunstyled.LocalContentColor
import coil3.compose.AsyncImage

// Reads a property, logging and swallowing lookup failures; falls back to the default only when the key is absent.
private fun Map<String, Any?>.getOrStub(key: String, default: Any? = null): Any? {
    // The runCatching covers Map implementations whose get throws: the failure is printed with the
    // key and then treated as a null value.
    val value = runCatching { this[key] }
        .onFailure { println("Error: ${it.message} - $key") }
        .getOrNull()
    // A key present with an explicit null keeps null rather than the default, so {"contentScale":
    // null} yields null here; callers that need a value add their own elvis fallback afterwards.
    return if (value == null && !containsKey(key)) default else value
}

/**
 * The suppression covers the unchecked casts of the "variables" entry to Map<String, Any?>.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun Image(
    componentMap: Map<String, Any?>,
    modifier: Modifier = Modifier
) {
    val imageSrc = componentMap.getOrStub("src")
    val resolvedSrc = when {
        // Only a string wrapped in braces at both ends counts as a reference, so "{user#avatar}"
        // gives the name "user#avatar" and takes the nested branch, while "{logo" is used
        // literally.
        imageSrc is String && imageSrc.startsWith("{") && imageSrc.endsWith("}") -> {
            val variableName = imageSrc.substring(1, imageSrc.length - 1)
            when {
                variableName.contains("#") -> {
                    // A missing or non-map "variables" entry becomes an empty map, so the lookup
                    // runs against no variables instead of failing on the cast.
                    val variableMap = componentMap["variables"] as? Map<String, Any?>
                    resolveNestedVariable(variableMap ?: emptyMap(), variableName)
                }
                else -> {
                    val variableMap = componentMap["variables"] as? Map<String, Any?>
                    getVariableValue(variableMap ?: emptyMap(), variableName)
                }
            }
        }
        else -> imageSrc
    } as? String

    // The safe cast above turns any non-String result, such as a number or nested map, into null;
    // that null skips withVariables and reaches AsyncImage as a null model.
    val processedSrc = resolvedSrc?.let { withVariables(it, componentMap, false) }

    val imageDescription = componentMap.getOrStub("contentDescription")
    val resolvedDescription = when {
        imageDescription is String && imageDescription.startsWith("{") && imageDescription.endsWith("}") -> {
            val variableName = imageDescription.substring(1, imageDescription.length - 1)
            when {
                variableName.contains("#") -> {
                    val variableMap = componentMap["variables"] as? Map<String, Any?>
                    resolveNestedVariable(variableMap ?: emptyMap(), variableName)
                }
                else -> {
                    val variableMap = componentMap["variables"] as? Map<String, Any?>
                    getVariableValue(variableMap ?: emptyMap(), variableName)
                }
            }
        }
        else -> imageDescription
    } as? String

    val processedDescription = resolvedDescription?.let { withVariables(it, componentMap, false) }

    // This repeats the src resolution, with "Fit" as the default when the key is absent.
    val contentScaleString = componentMap.getOrStub("contentScale", "Fit")
    val resolvedContentScale = when {
        contentScaleString is String && contentScaleString.startsWith("{") && contentScaleString.endsWith("}") -> {
            val variableName = contentScaleString.substring(1, contentScaleString.length - 1)
            when {
                variableName.contains("#") -> {
                    val variableMap = componentMap["variables"] as? Map<String, Any?>
                    resolveNestedVariable(variableMap ?: emptyMap(), variableName)
                }
                else -> {
                    val variableMap = componentMap["variables"] as? Map<String, Any?>
                    getVariableValue(variableMap ?: emptyMap(), variableName)
                }
            }
        }
        else -> contentScaleString
    } as? String ?: "Fit"

    // The elvis fallback on the line above guarantees a non-null String here, and the cast assumes
    // withVariables returns a String for String input.
    val processedContentScale = withVariables(resolvedContentScale, componentMap, false) as String

    // Matching is exact and case-sensitive, so "crop" or an unresolved reference falls back to
    // ContentScale.Fit.
    val finalContentScale = when (processedContentScale) {
        "Crop" -> ContentScale.Crop
        "Fit" -> ContentScale.Fit
        "FillBounds" -> ContentScale.FillBounds
        "FillWidth" -> ContentScale.FillWidth
        "FillHeight" -> ContentScale.FillHeight
        "Inside" -> ContentScale.Inside
        "None" -> ContentScale.None
        else -> ContentScale.Fit
    }

    // The dark-theme flag is read once here and passed down so that resolveColor can pick a
    // theme-specific color.
    val colorFilter = createTintFromMap(componentMap, isDarkTheme())

    AsyncImage(
        model = processedSrc,
        contentDescription = processedDescription,
        modifier = modifier.mapModifier(componentMap),
        contentScale = finalContentScale,
        colorFilter = colorFilter,
    )
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun createTintFromMap(
    map: Map<String, Any?>,
    darkTheme: Boolean
): ColorFilter? {
    val tintValue = map.getOrStub("tint")
    // The tint must end up as a map; a plain string such as a colour literal in "tint" fails the
    // cast to Map and produces no filter from this path.
    val resolvedTint = when {
        tintValue is String -> {
            val tintString = tintValue
            if (tintString.startsWith("{") && tintString.endsWith("}")) {
                val variableName = tintString.substring(1, tintString.length - 1)
                when {
                    variableName.contains("#") -> {
                        val variableMap = map["variables"] as? Map<String, Any?>
                        resolveNestedVariable(variableMap ?: emptyMap(), variableName)
                    }
                    else -> {
                        val variableMap = map["variables"] as? Map<String, Any?>
                        getVariableValue(variableMap ?: emptyMap(), variableName)
                    }
                }
            } else {
                tintValue
            }
        }
        else -> tintValue
    } as? Map<String, Any?>

    val tintMap = resolvedTint?.let { withVariables(it, map, false) }

    // When the tint is absent or not a map, this returns null immediately, so the
    // LocalContentColor fallback below only applies when a tint map exists.
    return tintMap?.let { tintMapData ->
        val colorValue = tintMapData.getOrStub("color")
        val tintColor = when {
            colorValue is String -> {
                val colorString = colorValue
                if (colorString.startsWith("{") && colorString.endsWith("}")) {
                    val variableName = colorString.substring(1, colorString.length - 1)
                    when {
                        variableName.contains("#") -> {
                            // Colour and blend-mode references are resolved against the tint map's
                            // "variables", not the component map's.
                            val variableMap = tintMapData["variables"] as? Map<String, Any?>
                            resolveNestedVariable(variableMap ?: emptyMap(), variableName)
                        }
                        else -> {
                            val variableMap = tintMapData["variables"] as? Map<String, Any?>
                            getVariableValue(variableMap ?: emptyMap(), variableName)
                        }
                    }
                } else {
                    colorValue
                }
            }
            else -> colorValue
        } as? String

        val processedColor = tintColor?.let { withVariables(it, tintMapData, false) }

        // SrcIn is the default when the tint map has no blendMode key, and the elvis fallback
        // after the cast also restores it for null or non-String values.
        val blendModeString = tintMapData.getOrStub("blendMode", "SrcIn")
        val resolvedBlendMode = when {
            blendModeString is String && blendModeString.startsWith("{") && blendModeString.endsWith("}") -> {
                val variableName = blendModeString.substring(1, blendModeString.length - 1)
                when {
                    variableName.contains("#") -> {
                        val variableMap = tintMapData["variables"] as? Map<String, Any?>
                        resolveNestedVariable(variableMap ?: emptyMap(), variableName)
                    }
                    else -> {
                        val variableMap = tintMapData["variables"] as? Map<String, Any?>
                        getVariableValue(variableMap ?: emptyMap(), variableName)
                    }
                }
            }
            else -> blendModeString
        } as? String ?: "SrcIn"

        val processedBlendMode = withVariables(resolvedBlendMode, tintMapData, false) as String

        val localContentColor = LocalContentColor.current

        // An explicit colour takes precedence over the ambient content colour, and the result is
        // null when neither is set. For example, {"blendMode": "Multiply"} with no colour under a
        // specified content colour tints with that content colour using Multiply.
        when {
            processedColor != null -> {
                // The colour string, after reference and withVariables processing, is turned into
                // a Color by resolveColor using the theme flag from Image.
                val resolvedColor = resolveColor(processedColor, darkTheme)
                ColorFilter.tint(
                    color = resolvedColor,
                    blendMode = blendModeFromString(processedBlendMode)
                )
            }
            localContentColor != Color.Unspecified -> {
                ColorFilter.tint(
                    color = localContentColor,
                    blendMode = blendModeFromString(processedBlendMode)
                )
            }
            else -> null
        }
    }
}

/**
 * Lookup is exact and case-sensitive against the keys as spelled here, including "HardLight" and
 * "Softlight". Any other string, such as "SoftLight" or an empty string, yields SrcIn, the same
 * default createTintFromMap uses.
 */
fun blendModeFromString(blendModeString: String): BlendMode {
    return when (blendModeString) {
        "Clear" -> BlendMode.Clear
        "Src" -> BlendMode.Src
        "Dst" -> BlendMode.Dst
        "SrcOver" -> BlendMode.SrcOver
        "DstOver" -> BlendMode.DstOver
        "SrcIn" -> BlendMode.SrcIn
        "DstIn" -> BlendMode.DstIn
        "SrcOut" -> BlendMode.SrcOut
        "DstOut" -> BlendMode.DstOut
        "SrcAtop" -> BlendMode.SrcAtop
        "DstAtop" -> BlendMode.DstAtop
        "Xor" -> BlendMode.Xor
        "Plus" -> BlendMode.Plus
        "Modulate" -> BlendMode.Modulate
        "Screen" -> BlendMode.Screen
        "Overlay" -> BlendMode.Overlay
        "Darken" -> BlendMode.Darken
        "Lighten" -> BlendMode.Lighten
        "ColorDodge" -> BlendMode.ColorDodge
        "ColorBurn" -> BlendMode.ColorBurn
        "HardLight" -> BlendMode.Hardlight
        "Softlight" -> BlendMode.Softlight
        "Difference" -> BlendMode.Difference
        "Exclusion" -> BlendMode.Exclusion
        "Multiply" -> BlendMode.Multiply
        "Hue" -> BlendMode.Hue
        "Saturation" -> BlendMode.Saturation
        "Color" -> BlendMode.Color
        "Luminosity" -> BlendMode.Luminosity
        else -> BlendMode.SrcIn
    }
}
