/*
 * Builds a tree of plain maps and lists that describes UI nodes, then either returns it or prints
 * it as indented JSON text. Each setter writes into one shared map and returns the same builder,
 * so calls chain and the last write to a key wins. setModifier and setPadding gather their
 * non-null arguments into a nested map. setChildren and addChild manage a "children" list. build
 * returns a copy of the top-level map. toJson walks the map recursively through formatValue,
 * formatEntry and formatElement, and escapes strings along the way.
 */
package com.evritec.composeremote.catalogue.controls

class JsonBuilder {
    /**
     * mutableMapOf keeps insertion order, so keys appear in the output in the order they were
     * first set; writing an existing key again replaces its value but keeps its position.
     */
    private val json = mutableMapOf<String, Any>()

    fun setType(type: String): JsonBuilder {
        json["type"] = type
        return this
    }

    fun putInt(key: String, value: Int): JsonBuilder {
        json[key] = value
        return this
    }

    fun putString(key: String, value: String): JsonBuilder {
        json[key] = value
        return this
    }

    fun putBoolean(key: String, value: Boolean): JsonBuilder {
        json[key] = value
        return this
    }

    fun setModifier(
        width: Int? = null,
        height: Int? = null,
        fillMaxWidth: Boolean? = null,
        fillMaxHeight: Boolean? = null,
        fillMaxSize: Boolean? = null,
    ): JsonBuilder {
        // Only non-null arguments are stored. If all arguments are null, nothing is written and
        // any earlier "modifier" entry stays; otherwise the whole earlier map is replaced, so
        // setModifier(width = 100) after setModifier(height = 50) leaves only width.
        val modifier = mutableMapOf<String, Any>()
        width?.let { modifier["width"] = it }
        height?.let { modifier["height"] = it }
        fillMaxWidth?.let { modifier["fillMaxWidth"] = it }
        fillMaxHeight?.let { modifier["fillMaxHeight"] = it }
        fillMaxSize?.let { modifier["fillMaxSize"] = it }
        if (modifier.isNotEmpty()) json["modifier"] = modifier
        return this
    }

    fun setPadding(
        all: Int? = null,
        top: Int? = null,
        bottom: Int? = null,
        start: Int? = null,
        end: Int? = null,
    ): JsonBuilder {
        val padding = mutableMapOf<String, Any>()
        all?.let { padding["all"] = it }
        top?.let { padding["top"] = it }
        bottom?.let { padding["bottom"] = it }
        start?.let { padding["start"] = it }
        end?.let { padding["end"] = it }
        if (padding.isNotEmpty()) json["padding"] = padding
        return this
    }

    fun setChildren(children: List<Map<String, Any>>): JsonBuilder {
        json["children"] = children as Any
        return this
    }

    fun addChild(child: Map<String, Any>): JsonBuilder {
        // Copies any existing list into a new mutable one before appending, so lists handed out by
        // earlier build calls do not change. If no "children" entry exists yet, or it is not a
        // list, a fresh empty list is used.
        val currentChildren = (json["children"] as? List<Any>)?.toMutableList() ?: mutableListOf()
        currentChildren.add(child as Any)
        json["children"] = currentChildren
        return this
    }

    /**
     * toMap copies only the top level, so nested padding and modifier maps and the children list
     * are the same objects that later setters may still replace.
     */
    fun build(): Map<String, Any> = json.toMap()

    fun toJson(indent: Int = 2): String {
        return formatValue(json, indent)
    }

    // Pretty-prints maps and lists recursively; depth is the current indentation in spaces
    private fun formatValue(value: Any, indent: Int, depth: Int = 0): String {
        // With indent 2, the top map is printed at depth 0 and its entries get a 2-space prefix. A
        // nested padding map is formatted at depth 2, so its entries get 4 spaces and its closing
        // brace sits under the key at 2 spaces.
        val spaces = " ".repeat(depth)
        val nextSpaces = " ".repeat(depth + indent)

        return when (value) {
            is Map<*, *> -> {
                if (value.isEmpty()) "{}"
                else "{\n" + value.entries.joinToString(",\n") { (k, v) -> formatEntry(nextSpaces, k, v, indent, depth) } + "\n$spaces}"
            }
            is List<*> -> {
                if (value.isEmpty()) "[]"
                else "[\n" + value.joinToString(",\n") { formatElement(nextSpaces, it, indent, depth) } + "\n$spaces]"
            }
            is String -> "\"${escapeJson(value)}\""
            is Number -> "$value"
            is Boolean -> "$value"
            else -> "\"${escapeJson(value.toString())}\""
        }
    }

    private fun formatEntry(prefix: String, key: Any?, value: Any?, indent: Int, depth: Int): String {
        return "$prefix\"${escapeJson("$key")}\": ${formatValue(value ?: "null", indent, depth + indent)}"
    }

    private fun formatElement(prefix: String, element: Any?, indent: Int, depth: Int): String {
        return prefix + formatValue(element ?: "null", indent, depth + indent)
    }

    private fun escapeJson(text: String): String {
        val sb = StringBuilder()
        for (c in text) {
            when (c) {
                '"' -> sb.append("\\\"")
                '\\' -> sb.append("\\\\")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\t' -> sb.append("\\t")
                else -> if (c < ' ') sb.append(String.format("\\u%04x", c.code)) else sb.append(c)
            }
        }
        return sb.toString()
    }
}
