package app.layout

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/** Key for locals data in the composition map */
public const val LOCALS_KEY: String = "locals"

/** Key for variables data in the composition map */
public const val VARIABLES_KEY: String = "variables"

/** CompositionLocal for storing layout variables and locals */
private val localsCompositionLocal: ProvidableCompositionLocal<Map<String, Map<String, @JvmSuppressWildcards Any?>>> =
    compositionLocalOf { emptyMap() }

public fun getLocalsCompositionLocal(): ProvidableCompositionLocal<Map<String, Map<String, Any?>>> {
    return localsCompositionLocal
}

/** Builds a locals map with [localsBuilder] and wraps it under [LOCALS_KEY] */
public inline fun LayoutVariables.buildLocals(
    localsBuilder: MutableMap<String, Any?>.() -> Unit
): Map<String, Map<String, Any?>> {
    // Yields a single-entry map under LOCALS_KEY holding everything the builder put.
    return mapOf(LOCALS_KEY to buildMap(localsBuilder))
}

/** Retrieves a variable value from [m], unwrapping its "value" entry when present */
public fun getVariableValue(m: Map<String, Any?>, key: String): Any? {
    // Only map entries count. {"value": 1} gives 1, and a map without "value" is returned whole. A
    // missing key or a plain value such as 1 gives null.
    val value: Any? = m[key]
    return if (value is Map<*, *>) {
        if (value.containsKey("value")) value["value"] else value
    } else {
        null
    }
}

/** Adds a variable to the variables map with value wrapping */
public fun MutableMap<String, Any?>.putVariable(pair: Pair<String, Any?>) {
    val (key: String, value: Any?) = pair
    // Stores the value as {"value": value} so getVariableValue unwraps it. A null value reads back
    // as null.
    this[key] = buildMap<String, Any?> { put("value", value) }
}
