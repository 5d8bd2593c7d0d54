/*
 * Wraps a list of Feature values; @Immutable lets Compose treat it as stable and skip
 * recomposition when an equal list arrives.
 */
package com.evritec.composeremote.component.features

import androidx.compose.runtime.Immutable

@Immutable
data class FeatureList(
    val features: List<Feature>
)
