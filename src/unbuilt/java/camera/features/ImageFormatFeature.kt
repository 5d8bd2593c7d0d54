package camera.features

import androidx.camera.core.featuregroup.b_2
import androidx.camera.core.featuregroup.impl.feature.FeatureTypeInternal

/**
 * Represents the image format of a picture, whether it will be JPEG or JPEG_R.
 *
 * @param imageCaptureOutputFormat The file format that's being targeted.
 *
 */
class ImageFormatFeature(
    val imageCaptureOutputFormat: Int,
) : b_2() {

    private val featureType: FeatureTypeInternal = FeatureTypeInternal.IMAGE_FORMAT

    /**
     * Convert [imageCaptureOutputFormat] to its corresponding format in string.
     */
    private fun toFormatName(): String {
        return when(imageCaptureOutputFormat) {
            OUTPUT_FORMAT_JPEG -> "JPEG"
            // The value 1 maps to "JPEG_R". Any other unknown value is printed raw inside
            // UNDEFINED, so toString covers every Int.
            1 -> "JPEG_R"
            else -> "UNDEFINED($imageCaptureOutputFormat)"
        }
    }

    override fun d(): FeatureTypeInternal = featureType

    override fun toString(): String =
        "ImageFormatFeature(imageCaptureOutputFormat=${toFormatName()})"

    companion object {
        /**
         * A compile-time constant, inlined at each use.
         */
        const val OUTPUT_FORMAT_JPEG: Int = 0
    }
}
