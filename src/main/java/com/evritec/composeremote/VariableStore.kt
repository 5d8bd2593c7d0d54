/*
 * Keeps named variables in a state flow, swapping in a whole new map on each change rather than
 * mutating the current one.
 */
package com.evritec.composeremote

import kotlinx.coroutines.flow.MutableStateFlow

class VariableStore {
    private val _variables = MutableStateFlow<Map<String, Any>>(emptyMap())

    // Replaces every {key} placeholder with its value from the map, leaving unknown keys untouched
    private fun renderTemplate(template: String? = "", map: Map<String, Any?>): Any? {
        // A null template gives null; the lazy match ends each key at the first closing brace.
        return template?.replace(Regex("\\{(.*?)\\}")) { matchResult ->
            val key = matchResult.groupValues[1]
            return@replace map[key]?.toString() ?: matchResult.value
        }
    }

    fun merge(other: VariableStore): VariableStore {
        // On duplicate keys the other store's value wins; the other store is only read, and this
        // store is returned for chaining.
        _variables.value = _variables.value.toMutableMap() + other._variables.value
        return this
    }

    fun put(key: String, value: Any) {
        // Copies the map before adding, so an existing key is overwritten in the copy.
        _variables.value = _variables.value.toMutableMap().apply {
            put(key, value)
        }
    }
}
