/*
 * Plain enum of three strategy constants, with no data or behavior.
 */
package io.github.bellaren.colorpicker.helper

enum class BoundedPointStrategy {
    Edge,
    Inside,
    Outside
}
