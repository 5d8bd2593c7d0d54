/*
 * Holds one feature as a name, a pro flag and an icon URL string, compared by value.
 */
package com.evritec.composeremote.component.features

data class Feature(
    val name: String,
    val isPro: Boolean,
    val iconUrl: String
)
