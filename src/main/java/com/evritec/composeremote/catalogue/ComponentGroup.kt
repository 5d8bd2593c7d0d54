/*
 * Names a group of catalogue entries, keeping its items in list order.
 */
package com.evritec.composeremote.catalogue

data class ComponentGroup(
    val name: String,
    val items: List<ComponentItem>
)
