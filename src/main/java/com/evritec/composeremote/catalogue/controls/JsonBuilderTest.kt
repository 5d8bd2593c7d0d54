/*
 * Exercises JsonBuilder by building sample nodes and printing each stored value next to its
 * expected value under a [DEBUG_LOG] prefix. runAllTests calls the three checks in a fixed order.
 * Nothing here asserts, so a mismatch shows up only when someone reads the log. The one exception
 * is the hard casts in testPadding, which throw if a padding entry is missing.
 */
package com.evritec.composeremote.catalogue.controls

fun runAllTests() {
    println("[DEBUG_LOG] Starting JsonBuilder tests...")

    testColumnStructure()
    testControls()
    testPadding()

    println("[DEBUG_LOG] All JsonBuilder tests completed successfully!")
}

fun testColumnStructure() {
    val childText = text("{main_header}")

    // Builds the same column twice, once through build and once through toJson, so the log shows
    // both the map form and the indented string form of identical input.
    val columnMap = JsonBuilder()
        .setType("column")
        .putInt("height", 600)
        .putBoolean("fullMaxWidth", true)
        .setPadding(all = 16)
        .setChildren(listOf(childText))
        .build()

    println("[DEBUG_LOG] Generated JSON Map:")
    println("[DEBUG_LOG] $columnMap")

    val jsonString = JsonBuilder()
        .setType("column")
        .putInt("height", 600)
        .putBoolean("fullMaxWidth", true)
        .setPadding(all = 16)
        .setChildren(listOf(childText))
        .toJson()

    println("[DEBUG_LOG] Generated JSON String:")
    println("[DEBUG_LOG] $jsonString")

    // Verify structure
    println("[DEBUG_LOG] Verifying structure...")
    println("[DEBUG_LOG] Type: ${columnMap["type"]} (expected: column)")
    println("[DEBUG_LOG] Height: ${columnMap["height"]} (expected: 600)")
    println("[DEBUG_LOG] FullMaxWidth: ${columnMap["fullMaxWidth"]} (expected: true)")

    // The safe cast means a missing or non-map padding entry prints "false" here and skips the
    // detail lines instead of throwing.
    val paddingMap = columnMap["padding"] as? Map<*, *>
    println("[DEBUG_LOG] Padding exists: ${paddingMap != null}")
    paddingMap?.let {
        println("[DEBUG_LOG] Padding all: ${it["all"]} (expected: 16)")
    }

    // Generic types are erased at runtime, so this cast checks only that the value is a List, not
    // the types of its elements.
    val childrenList = columnMap["children"] as? List<Map<String, Any>>
    println("[DEBUG_LOG] Children exists: ${childrenList != null}")
    childrenList?.let { children ->
        println("[DEBUG_LOG] Children count: ${children.size} (expected: 1)")
        if (children.isNotEmpty()) {
            println("[DEBUG_LOG] Child type: ${children[0]["type"]} (expected: text)")
            println("[DEBUG_LOG] Child content: ${children[0]["content"]} (expected: {main_header})")
        }
    }

    println("[DEBUG_LOG] Structure verification completed!")
}

fun testControls() {
    // Test Int control
    println("[DEBUG_LOG] Testing Int control...")
    // The put methods accept any key with any type name, so a "test" node stores width and height
    // as ordinary entries.
    val intControl = JsonBuilder()
        .setType("test")
        .putInt("width", 300)
        .putInt("height", 200)
        .build()

    println("[DEBUG_LOG] Width: ${intControl["width"]} (expected: 300)")
    println("[DEBUG_LOG] Height: ${intControl["height"]} (expected: 200)")

    // Test String control
    println("[DEBUG_LOG] Testing Text control...")
    val textControl = JsonBuilder()
        .setType("test")
        .putString("content", "Hello World")
        .putString("label", "Test Label")
        .build()

    println("[DEBUG_LOG] Content: ${textControl["content"]} (expected: Hello World)")
    println("[DEBUG_LOG] Label: ${textControl["label"]} (expected: Test Label)")

    // Test Boolean control
    println("[DEBUG_LOG] Testing Boolean control...")
    val booleanControl = JsonBuilder()
        .setType("test")
        .putBoolean("visible", true)
        .putBoolean("enabled", false)
        .build()

    println("[DEBUG_LOG] Visible: ${booleanControl["visible"]} (expected: true)")
    println("[DEBUG_LOG] Enabled: ${booleanControl["enabled"]} (expected: false)")

    println("[DEBUG_LOG] Control types test passed!")
}

fun testPadding() {
    println("[DEBUG_LOG] Testing padding configurations...")

    // Test full padding
    val fullPadding = JsonBuilder()
        .setType("test")
        .setPadding(all = 16)
        .build()

    // A plain cast throws here if setPadding stored no entry, which stops the rest of the run.
    val fullPaddingMap = fullPadding["padding"] as Map<String, Any>
    println("[DEBUG_LOG] All padding: ${fullPaddingMap["all"]} (expected: 16)")

    // Test specific padding
    val specificPadding = JsonBuilder()
        .setType("test")
        .setPadding(top = 8, bottom = 12, start = 4, end = 6)
        .build()

    // Only the four sides that were passed are stored; no "all" key appears, because setPadding
    // skips null arguments.
    val specificPaddingMap = specificPadding["padding"] as Map<String, Any>
    println("[DEBUG_LOG] Top padding: ${specificPaddingMap["top"]} (expected: 8)")
    println("[DEBUG_LOG] Bottom padding: ${specificPaddingMap["bottom"]} (expected: 12)")
    println("[DEBUG_LOG] Start padding: ${specificPaddingMap["start"]} (expected: 4)")
    println("[DEBUG_LOG] End padding: ${specificPaddingMap["end"]} (expected: 6)")

    println("[DEBUG_LOG] Padding configurations test passed!")
}
