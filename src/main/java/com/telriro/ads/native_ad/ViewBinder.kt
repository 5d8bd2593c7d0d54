/*
 * Describes an ad layout: its layout resource plus the ids of the views an ad fills in. The
 * constructor is private, so instances come only from Builder, which gathers the ids through
 * chainable setters and copies them in build.
 */
package com.telriro.ads.native_ad

import android.content.Context
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

class ViewBinder private constructor(
    val context: Context,
    @LayoutRes val layoutResourceId: Int,
    @IdRes val titleTextViewId: Int,
    @IdRes val bodyTextViewId: Int,
    @IdRes val iconImageViewId: Int,
    @IdRes val mediaViewId: Int,
    @IdRes val ratingBarId: Int,
    @IdRes val advertiserId: Int,
    @IdRes val optionsContainerId: Int,
    @IdRes val callToActionButtonId: Int
) {
    /**
     * As a data class whose constructor holds only context, its equals, hashCode and copy ignore
     * the ids set so far, and copy yields a builder with every id back at 0.
     */
    data class Builder(val context: Context) {
        /**
         * Every id starts at 0 and stays 0 unless its setter is called; build checks none of them.
         */
        @LayoutRes
        private var layoutResourceId: Int = 0

        @IdRes
        private var titleTextViewId: Int = 0

        @IdRes
        private var bodyTextViewId: Int = 0

        @IdRes
        private var iconImageViewId = 0

        @IdRes
        private var mediaViewId = 0

        @IdRes
        private var ratingBarId: Int = 0

        @IdRes
        private var advertiserId: Int = 0

        @IdRes
        private var optionsContainerId: Int = 0

        @IdRes
        private var callToActionButtonId: Int = 0

        /**
         * Each setter stores its value and returns this builder through apply, so calls chain.
         */
        fun setLayoutResourceId(@LayoutRes layoutResourceId: Int) =
            apply { this.layoutResourceId = layoutResourceId }

        /**
         * Unlike the other setters, this one and setMediaViewId default to 0, so calling them with
         * no argument resets the id.
         */
        fun setIconImageViewId(@IdRes iconImageViewId: Int = 0) =
            apply { this.iconImageViewId = iconImageViewId }

        fun setMediaViewId(@IdRes mediaViewId: Int = 0) =
            apply { this.mediaViewId = mediaViewId }

        fun setRatingBarId(@IdRes ratingBarId: Int) =
            apply { this.ratingBarId = ratingBarId }

        fun setAdvertiserId(@IdRes advertiserId: Int) =
            apply { this.advertiserId = advertiserId }

        fun setOptionsContainerId(@IdRes optionsContainerId: Int) =
            apply { this.optionsContainerId = optionsContainerId }

        fun setCallToActionButtonId(@IdRes callToActionButtonId: Int) =
            apply { this.callToActionButtonId = callToActionButtonId }

        fun setTitleTextViewId(@IdRes titleTextViewId: Int) =
            apply { this.titleTextViewId = titleTextViewId }

        fun setBodyTextViewId(@IdRes bodyTextViewId: Int) =
            apply { this.bodyTextViewId = bodyTextViewId }

        /**
         * Named arguments keep this call correct regardless of the constructor's parameter order.
         */
        fun build(): ViewBinder = ViewBinder(
            context = context,
            layoutResourceId = layoutResourceId,
            titleTextViewId = titleTextViewId,
            iconImageViewId = iconImageViewId,
            mediaViewId = mediaViewId,
            ratingBarId = ratingBarId,
            advertiserId = advertiserId,
            bodyTextViewId = bodyTextViewId,
            optionsContainerId = optionsContainerId,
            callToActionButtonId = callToActionButtonId
        )
    }
}
