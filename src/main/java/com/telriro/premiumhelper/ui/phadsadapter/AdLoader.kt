/*
 * Supplies ad views for a list adapter and converts between data positions and adapter positions
 * once ad slots are inserted. Construction copies the interval, flag and custom positions from
 * AdSettings and decides whether ads show. loadAds then fills a banner or native view cache one ad
 * at a time on coroutines, and calls the listener on Main when the index reaches the shared
 * companion fixedPosition. When startPosition is non-zero, getAdView serves cached views in
 * rotation; otherwise it loads one view per call. Every position mapping returns its input
 * unchanged for premium users or when showAds is false.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import com.telriro.ads.native_ad.NativeAd2
import com.telriro.ads.native_ad.NativeAdLoadingDecorationType
import com.telriro.ads.native_ad.NativeAdViewType
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import kotlin.collections.emptySet
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AdLoader(
    private var activity: Activity,
    val adSettings: AdSettings,
    val startPosition: Int = 0
) {

    /**
     * Changed only through setLoadedAdCount; hasLoadedAds reports whether it is non-zero.
     */
    var adCount = 0
    var settingFlag = false
    var listener: AdLoadedListener? = null

    var adInterval: Int = DEFAULT_INTERVAL
    /**
     * Read only in mode 2, where these exact adapter positions hold ads.
     */
    private var adPositions: Set<Int> = emptySet()
    private var showAds = true

    @LayoutRes private var layoutRes: Int = 0

    private var nativeViews = mutableListOf<View>()
    private var bannerViews = mutableListOf<View>()

    init {
        loadSettings()
        updateShowAds()

        // fixedPosition lives in the companion, so every AdLoader shares it; a loader built with
        // startPosition 0 keeps whatever value an earlier loader set.
        if (hasFixedPosition()) {
            fixedPosition = startPosition
        }

        // This default layout holds until setLayoutRes is called, which must happen before loadAds
        // or getAdView to take effect.
        layoutRes = R.layout.item_ph_adapter_banner
    }

    fun hasLoadedAds(): Boolean = adCount != 0

    fun setLoadedAdCount(count: Int) {
        adCount = count
    }

    fun setLayoutRes(@LayoutRes res: Int) {
        layoutRes = res
    }

    private fun loadNativeAdDefault() {
        loadNativeAd()
    }

    private fun hasFixedPosition() = startPosition != 0

    /**
     * Loads ads one at a time: each coroutine inflates on Main, then the finally block recurses
     * with the next index, so a failed inflate still advances. With fixedPosition 3, indexes 0, 1
     * and 2 each add a view, and index 3 fires the listener.
     */
    private fun loadBannerAd(loadedAdIndex: Int = 0) {
        // If we already loaded enough ads, call the listener and return
        if (loadedAdIndex == fixedPosition) {
            CoroutineScope(Dispatchers.Main).launch {
                listener?.onAdsLoaded()
            }
            return
        }

        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) {
                    val view = LayoutInflater.from(activity).inflate(layoutRes, null)
                    bannerViews.add(view)
                }
            } catch (e: Exception) {
                Timber.d("Failed to load ad: ${e.message}")
            } finally {
                loadBannerAd(loadedAdIndex + 1)
            }
        }
    }

    private fun loadNativeAd(loadedAdIndex: Int = 0) {
        // If we already loaded enough ads, call the listener and return
        if (loadedAdIndex == fixedPosition) {
            CoroutineScope(Dispatchers.Main).launch {
                listener?.onAdsLoaded()
            }
            return
        }

        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            try {
                // The load suspends off Main, and only the list append runs on Main, so every
                // change to nativeViews happens on the main thread.
                val loader = PremiumHelper.getInstance().ads.createNativeLoader()
                val ad = loader
                    .loadAdSuspendWithDecorationForType(NativeAdViewType.SMALL, NativeAdLoadingDecorationType.SHIMMER)
                withContext(Dispatchers.Main) {
                    nativeViews.add(ad.adView.view)
                }
            } catch (e: Exception) {
                Timber.d("Failed to load ad: ${e.message}")
            } finally {
                loadNativeAd(loadedAdIndex + 1)
            }
        }
    }

    /**
     * join makes the caller wait until inflation on Main finishes; if inflate throws, the result
     * stays null.
     */
    private suspend fun loadSingleBannerAdView(): View? {
        val bannerView = Ref.ObjectRef<View?>()
        val job = CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) {
                    val inflater = LayoutInflater.from(activity)
                    bannerView.element = inflater.inflate(layoutRes, null)
                    // Measuring with spec 0 (UNSPECIFIED) gives the view a measured size before it
                    // is returned.
                    bannerView.element?.measure(0, 0)
                }
            } catch (e: Exception) {
                Timber.d("Failed to load ad: ${e.message}")
            }
        }

        job.join()

        return bannerView.element
    }

    /**
     * Any exception from loading becomes a null view rather than propagating.
     */
    private suspend fun loadSingleNativeAdView(): View? {
        return try {
            PremiumHelper.getInstance().ads.createNativeLoader()
                .loadAdSuspendWithDecorationForType(NativeAdViewType.SMALL, NativeAdLoadingDecorationType.SHIMMER)
                .let {
                    it.adView.view
                }
        } catch (e: Exception) {
            null
        }
    }

    fun loadAds() {
        if (adSettings.adType == PhAdsAdapter.AdType.BANNER) {
            loadBannerAd()
        } else if (adSettings.adType == PhAdsAdapter.AdType.NATIVE) {
            loadNativeAdDefault()
        }
    }

    /**
     * showAds is recomputed here, so in mode 0 a non-positive interval turns ads off and a
     * positive one turns them back on.
     */
    fun updateAdInterval(interval: Int) {
        adInterval = interval
        updateShowAds()
    }

    suspend fun getAdView(i: Int): View? {
        return when (adSettings.adType) {
            PhAdsAdapter.AdType.NATIVE -> {

                // Cached views are reused modulo the cache size. With 3 cached views, i = 4 gets
                // view 1. An empty cache gives null.
                if (hasFixedPosition())
                {
                    nativeViews.let {
                        if (it.isEmpty()) null
                        else it[i % it.size]
                    }
                } else loadSingleNativeAdView()
            }

            PhAdsAdapter.AdType.BANNER -> {

                if (hasFixedPosition()) bannerViews.let {
                    if (it.isEmpty()) null
                    else it[i % it.size]
                } else loadSingleBannerAdView()
            }
        }
    }

    private fun loadSettings() {
        adInterval = adSettings.adInterval
        settingFlag = adSettings.settingFlag
        adPositions = adSettings.adPositions
    }

    private fun updateShowAds() {
        // Mode codes: 0 = fixed interval, 1 = settings flag, 2 = custom positions
        showAds = when (adSettings.mode.value) {
            0 -> adInterval > 0
            1 -> settingFlag
            2 -> adPositions.isNotEmpty()
            else -> false
        }
    }

    fun isAdAt(i: Int): Boolean = isAdPosition(i)

    fun isAdPosition(i: Int): Boolean = when {
        !shouldShowAds() -> false
        isCustomPositionMode() -> adPositions.contains(i)
        else -> (i + 1) % (adInterval + 1) == 0
    }

    private fun shouldShowAds(): Boolean =
        !PremiumHelper.getInstance().isPremium() && showAds

    fun isCustomPositionMode(): Boolean = adSettings.mode.value == 2

    fun toAdapterPosition(i: Int): Int {
        if (!shouldShowAds()) return i

        return if (isCustomPositionMode()) {
            // Walking the slots in ascending order pushes the index past each slot at or before
            // it. With slots {2,5} and i = 4, slot 2 moves it to 5, then slot 5 moves it to 6.
            adPositions.sorted().fold(i) { pos, p -> if (p <= pos) pos + 1 else pos }
        } else {
            // Inserts one slot per adInterval items. With interval 3, data 6 maps to 8, which
            // skips the ads at 3 and 7.
            i + i / adInterval
        }
    }

    fun toDataPosition(i: Int): Int {
        if (!shouldShowAds()) return i

        return if (isCustomPositionMode()) {
            // Subtracts the number of slots strictly below i.
            removeAdOffset(i)
        } else {
            // Inverse of the interval mapping. With interval 3, adapter 8 maps to 8 − 9/4 = 6.
            i - (i + 1) / (adInterval + 1)
        }
    }

    fun toDisplayPosition(i: Int): Int {
        if (!shouldShowAds()) return i

        return if (isCustomPositionMode()) {
            // With slots {2,5} and i = 4, countAdsUpTo gives 1, so rawPos is 5;
            // countAdPositions(5) counts both slots, so the result is 6.
            val rawPos = countAdsUpTo(i) + i
            i + countAdPositions(rawPos)
        } else {
            i + i / adInterval
        }
    }

    private fun removeAdOffset(i: Int): Int =
        if (!shouldShowAds()) i else i - countAdsBefore(i)

    private fun countAdPositions(i: Int): Int {
        var count = 0
        // The range is inclusive, and a negative i gives an empty range, so the count is 0.
        for (pos in 0..i) {
            if (adPositions.contains(pos)) count++
        }
        return count
    }

    /**
     * Differs from countAdsBefore only in counting a slot equal to i.
     */
    private fun countAdsUpTo(i: Int): Int =
        adPositions.count { it <= i }

    private fun countAdsBefore(i: Int): Int =
        adPositions.count { it < i }

    companion object {
        /**
         * This is only the starting value; loadSettings in init overwrites adInterval from
         * AdSettings.
         */
        const val DEFAULT_INTERVAL = 33
        var fixedPosition = 0
    }
}
