/*
 * Wraps a string-to-string map in a data class marked @Immutable, so two instances are equal
 * exactly when their maps are equal.
 */
package com.evritec.composeremote.component.features

import androidx.compose.runtime.Immutable

@Immutable
data class FeatureParam(
    val map: Map<String, String>
)
