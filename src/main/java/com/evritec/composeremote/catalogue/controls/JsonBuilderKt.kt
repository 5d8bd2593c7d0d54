/*
 * Shorthand functions wrap JsonBuilder to return finished maps: one for a "column" node with
 * optional height, fullMaxWidth, uniform padding and children, and one for a "text" node with
 * content.
 */
package com.evritec.composeremote.catalogue.controls

fun column(
    height: Int? = null,
    fullMaxWidth: Boolean? = null,
    padding: Int? = null,
    children: List<Map<String, Any>> = emptyList(),
): Map<String, Any> = JsonBuilder()
    .setType("column")
    .apply {
        height?.let { putInt("height", it) }
        fullMaxWidth?.let { putBoolean("fullMaxWidth", it) }
        padding?.let { setPadding(all = it) }
        // An empty list writes no "children" key at all.
        if (children.isNotEmpty()) {
            setChildren(children)
        }
    }
    .build()

fun text(content: String): Map<String, Any> = JsonBuilder()
    .setType("text")
    .putString("content", content)
    .build()
