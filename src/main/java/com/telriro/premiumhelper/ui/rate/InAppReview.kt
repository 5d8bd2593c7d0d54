package com.telriro.premiumhelper.ui.rate

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.telriro.premiumhelper.PremiumHelper
import timber.log.Timber

/**
 * Google Play's in-app review. The review flow is asked for ahead of time; it is available once the
 * store gave one, and each one is launched once. Without it, callers use the helper's own rate
 * dialog.
 */
object InAppReview {
    private var manager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null

    @JvmStatic
    fun requestReviewFlow(context: Context) {
        val reviewManager = ReviewManagerFactory.create(context.applicationContext)
        manager = reviewManager
        reviewInfo = null
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            } else {
                Timber.d("InAppReview: no review flow: %s", task.exception?.message)
            }
        }
    }

    @JvmStatic
    fun isAvailable(): Boolean = reviewInfo != null

    /**
     * Launches the review flow, or opens the app's store page when there is none.
     */
    @JvmStatic
    fun launch(activity: Activity) {
        val info = reviewInfo
        val reviewManager = manager
        if (info == null || reviewManager == null) {
            PremiumHelper.getInstance().rateHelper.requestReview(activity)
            return
        }
        reviewInfo = null
        reviewManager.launchReviewFlow(activity, info).addOnCompleteListener {
            Timber.d("InAppReview: review flow finished")
            requestReviewFlow(activity)
        }
    }
}
