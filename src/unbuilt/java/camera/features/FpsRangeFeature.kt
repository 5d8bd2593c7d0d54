package camera.features

import android.util.Range
import androidx.camera.core.featuregroup.b_2
import androidx.camera.core.featuregroup.impl.feature.FeatureTypeInternal

/**
 * Represents a frame per seconds range.
 *
 * @param minFps The lowest value in the fps range.
 * @param maxFps The highest value in the fps range.
 */
class FpsRangeFeature(
    val minFps: Int,
    val maxFps: Int,
) : b_2() {

    private val featureType: FeatureTypeInternal = FeatureTypeInternal.FPS_RANGE

    /**
     * Always reports FPS_RANGE, whatever minFps and maxFps are.
     */
    override fun d(): FeatureTypeInternal = featureType

    override fun toString(): String = "FpsRangeFeature(minFps=$minFps, maxFps=$maxFps)"

    companion object {
        @JvmField
        val fpsRange: Range<Int> = Range(30, 30)
    }
}
