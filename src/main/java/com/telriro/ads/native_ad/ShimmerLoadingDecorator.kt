/*
 * Shows a running shimmer placeholder in place of the ad content while loading, then restores the
 * content.
 */
package com.telriro.ads.native_ad

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.facebook.shimmer.ShimmerFrameLayout
import com.telriro.premiumhelper.R

class ShimmerLoadingDecorator(sourceView: View, wrappedView: View) :
    LoadingDecorator(sourceView, wrappedView) {
    /**
     * Both lookups use !!, so a wrappedView lacking either id makes the constructor throw
     * NullPointerException.
     */
    private val shimmerLayout: ShimmerFrameLayout = wrappedView.findViewById<ShimmerFrameLayout>(R.id.native_ad_shimmer)!!
    private val contentView: View = wrappedView.findViewById<View>(R.id.native_ad_content)!!

    override fun showLoading() {
        wrappedView.isVisible = true
        // Invisible rather than gone keeps the content's layout space while the shimmer covers it.
        contentView.isInvisible = true
        shimmerLayout.isVisible = true
        shimmerLayout.startShimmer()
    }

    override fun hideLoading() {
        contentView.isVisible = true
        shimmerLayout.stopShimmer()
        shimmerLayout.isVisible = false
    }
}
