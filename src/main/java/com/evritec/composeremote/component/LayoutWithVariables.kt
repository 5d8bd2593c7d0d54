package com.evritec.composeremote.component

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Only layout lacks a default, so decoding fails when it is absent.
 */
@Serializable
data class LayoutWithVariables(
    val variables: Map<String, @Contextual Any> = emptyMap(),
    val themes: Map<String, @Contextual Any> = emptyMap(),
    val layout: Map<String, @Contextual Any>
) {
    val variablesMap: Map<String, Any> get() = variables
    val themesMap: Map<String, Any> get() = themes
    val layoutMap: Map<String, Any> get() = layout
}
