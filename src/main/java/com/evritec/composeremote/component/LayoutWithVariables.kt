package com.evritec.composeremote.component

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Only layout lacks a default, so decoding fails when it is absent.
 */
@Serializable
data class LayoutWithVariables(
    val variables: Map<String, @Contextual Any?> = emptyMap(),
    val themes: Map<String, @Contextual Any?> = emptyMap(),
    val layout: Map<String, @Contextual Any?>
) {
    // A null value stays in the map as a present key, which resolveProperty keeps apart from an
    // absent one.
    @Suppress("UNCHECKED_CAST")
    val variablesMap: Map<String, Any> get() = variables as Map<String, Any>
    @Suppress("UNCHECKED_CAST")
    val themesMap: Map<String, Any> get() = themes as Map<String, Any>
    @Suppress("UNCHECKED_CAST")
    val layoutMap: Map<String, Any> get() = layout as Map<String, Any>
}
