/*
 * On attach it becomes visible, fills itself with a shimmering placeholder of getMinHeight and
 * launches loadAdViewInfo. The job runs in the view tree's lifecycle scope, or in a new MainScope
 * when there is no lifecycle owner. When the load returns, the placeholder is removed. The ad's
 * view is then added with the info's width and height, using match-parent and wrap-content when
 * they are null, or the view is set to GONE. On detach the job is cancelled and destroyAd is
 * called.
 */
package com.telriro.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.telriro.ads.native_ad.AdViewInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A place for one ad: shows a shimmering placeholder of [getMinHeight] while the ad loads, then
 * the ad's view, or collapses when no ad came.
 */
abstract class ShimmerBaseAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    protected var shimmerColor: Int = Color.LTGRAY
    protected var shimmerBackgroundColor: Int = Color.WHITE

    private var loadJob: Job? = null

    abstract fun getMinHeight(): Int

    abstract suspend fun loadAdViewInfo(): AdViewInfo?

    abstract fun destroyAd()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Prevents a second launch while a job is still recorded. Detaching clears the job, so
        // every reattach after a detach loads a new ad.
        if (loadJob != null) return
        visibility = View.VISIBLE
        showShimmer()
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
        loadJob = scope.launch {
            val info = loadAdViewInfo()
            removeAllViews()
            if (info == null) {
                visibility = View.GONE
            } else {
                addView(info.view, LayoutParams(info.width ?: LayoutParams.MATCH_PARENT, info.height ?: LayoutParams.WRAP_CONTENT))
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling before destroyAd abandons a load that is still pending before the ad is
        // destroyed.
        loadJob?.cancel()
        loadJob = null
        destroyAd()
        super.onDetachedFromWindow()
    }

    private fun showShimmer() {
        val placeholder = View(context).apply { setBackgroundColor(shimmerColor) }
        val shimmer = ShimmerFrameLayout(context).apply {
            setShimmer(Shimmer.ColorHighlightBuilder().setBaseColor(shimmerColor).setHighlightColor(shimmerBackgroundColor).build())
            setBackgroundColor(shimmerBackgroundColor)
            addView(placeholder, LayoutParams(LayoutParams.MATCH_PARENT, getMinHeight()))
        }
        removeAllViews()
        addView(shimmer, LayoutParams(LayoutParams.MATCH_PARENT, getMinHeight()))
        shimmer.startShimmer()
    }
}
