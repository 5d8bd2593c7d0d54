/*
 * Resolves a named map entry against that map's "variables" entry. A brace-wrapped string is
 * looked up there, by category and key when it contains "#". Numbers are converted to the
 * requested type, and missing results fall back to a default. Resolved maps, including maps inside
 * lists, then receive the same "variables" entry.
 */
package com.evritec.composeremote.component

import app.layout.getVariableValue

inline fun <K, V> Map<K, V>.getOrDefaultSafe(
    key: K,
    crossinline defaultValue: () -> V
): V? {
    val result = runCatching { this[key] }
    result.exceptionOrNull()?.let { println("Error: ${it.message} - $key") }
    val v = result.getOrNull()
    // The default is used only when the key is absent; a key present with a null value returns
    // null, and a failed read is printed and treated as null.
    return if (v == null && !containsKey(key)) defaultValue() else v
}

fun resolveNestedVariable(variablesMap: Map<String, Any?>, nestedPath: String): Any? {
    val parts = nestedPath.split("#")
    // A path such as "theme#primary" gives category "theme" and key "primary"; "a#b#c" or a path
    // without "#" throws here.
    require(parts.size == 2) { "Invalid path: $nestedPath" }

    val category = parts[0]
    val key = parts[1]
    val mapCat = requireNotNull(getVariableValue(variablesMap, category) as Map<String, Any?>?) {
        "Unknown category: $category."
    }
    return getVariableValue(mapCat, key)
}

// Coerces a number to the requested numeric type; anything else is cast as it is
inline fun <reified T : Any> convertNumber(n: Any?): T? =
    when (T::class) {
        // For example, 2.7 requested as Int becomes 2 through toInt, while a non-number that is
        // not a T becomes null.
        Float::class -> { if(n is Number) n.toFloat() as T else n as? T }
        Double::class -> { if(n is Number) n.toDouble() as T else n as? T }
        Int::class -> { if(n is Number) n.toInt() as T else n as? T }
        Long::class -> { if(n is Number) n.toLong() as T else n as? T }
        else -> n as? T
    }

fun <T : Any> withVariables(v: T, mapWithVariables: Map<in String, *>, determine: Boolean = false) : T {
    if (determine) println("### withVariables -> $v")
    // Callers must pass a map with a non-null "variables" entry, otherwise this throws
    // IllegalArgumentException.
    require(mapWithVariables.isNotEmpty() && mapWithVariables["variables"] != null)
    val result = when(v) {
        is List<*> -> {
            if (determine) println("### v is list")
            (v as List<Any>).map { withVariables(it, mapWithVariables, determine) }
        }
        is Map<*, *> -> {
            if (determine) println("### v is map")
            // Adding the entry replaces any "variables" key the map already has.
            val variablesInMap = mapWithVariables["variables"] as Map<String, Any>
            @Suppress("UNCHECKED_CAST")
            v.plus("variables" to variablesInMap)
        }
        else -> {
            if (determine) println("### v is not map")
            v
        }
    }
    if (determine) println("### withVariables ${v is Map<*, *>}")
    if (determine) println("### withVariables ${v::class.simpleName}")
    if (determine) println("### withVariables returns -> $result,")
    return result as T
}

inline fun <V, reified T : Any> Map<in String, V>.resolveVariable(
    name: String,
    defaultValue: T?
): T? {
    val value: Any? = (this as Map<String, Any?>).getOrDefaultSafe(name) { defaultValue }
    val resolvedValue: T? = if (value is String && value.startsWith("{") && value.endsWith("}")) {

        // "{size}" becomes "size" by cutting off the first and last characters.
        val content = value.substring(1, value.lastIndex)
        val result: Any? = if (content.contains("#")) {
            // nested variable
            resolveNestedVariable(this["variables"] as? Map<String, Any?> ?: emptyMap(), content)
        } else {
            val variables = this["variables"] as? Map<String, Any?>
            getVariableValue(variables ?: emptyMap(), content)
        }
        convertNumber<T>(result) ?: defaultValue
    } else { convertNumber<T>(value) ?: defaultValue }
    // Names starting with "gradient" turn on the debug printing in withVariables.
    return (if (resolvedValue != null) withVariables(resolvedValue, this, name.startsWith("gradient")) else null) as T?
}
