/*
 * Wraps the view-based shimmer banner for Compose. The public function puts it in a Box positioned
 * by the given alignment. The private content function creates the view through AndroidView, with
 * a width rule chosen from the banner type. Remembered values are rebuilt only when their keys
 * change.
 */
package ads.banner.compose

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import com.telriro.ads.banner.BannerType
import com.telriro.ads.banner.PhShimmerBannerAdView

@Composable
fun PhShimmerBannerAdView(
    alignment: Alignment = Alignment.Center,
    modifier: Modifier = sizeModifierFor(alignment),
    type: BannerType = BannerType.ADAPTIVE_ANCHORED,
    backgroundColor: Color = Color.White,
    shimmerColor: Color = Color.LightGray
) {
    Box(
        modifier = modifier,
        contentAlignment = alignment
    ) {
        // Passes a plain Modifier, so the caller's modifier applies only to the outer Box and not
        // to the banner view.
        PhShimmerBannerAdViewContent(
            modifier = Modifier,
            type = type,
            backgroundColor = backgroundColor,
            shimmerColor = shimmerColor
        )
    }
}

@Composable
private fun PhShimmerBannerAdViewContent(
    modifier: Modifier = Modifier,
    type: BannerType = BannerType.ADAPTIVE_ANCHORED,
    backgroundColor: Color = Color.White,
    shimmerColor: Color = Color.LightGray
) {
    // Both adaptive types stretch to the available width, and every other type wraps to the view's
    // own size. Keyed on type, so a new type gives a new rule.
    val sizeModifier = remember(type) {
        when (type) {
            BannerType.ADAPTIVE_ANCHORED, BannerType.ADAPTIVE -> {
                Modifier.fillMaxWidth()
            }

            else -> {
                Modifier.wrapContentSize()
            }
        }
    }

    // Factory creating the view that holds the banner ad
    val factory = remember(backgroundColor, shimmerColor, type) {
        { context: Context ->
            PhShimmerBannerAdView(
                context,
                backgroundColor = backgroundColor.toArgb(),
                type = type,
                shimmerColor = shimmerColor.toArgb()
            )
        }
    }

    // The caller's modifier comes first, then the width rule from the type.
    AndroidView(
        factory = factory,
        modifier = modifier.then(sizeModifier)
    )
}

/**
 * Default Box modifier: top, center and bottom center give full width, so centering happens across
 * the whole row. Any other alignment leaves the Box unsized.
 */
private fun sizeModifierFor(alignment: Alignment): Modifier =
        when(alignment) {
            Alignment.BottomCenter,
            Alignment.TopCenter,
            Alignment.Center -> {
                Modifier.fillMaxWidth()
            }

            else -> {
                Modifier
            }
        }
