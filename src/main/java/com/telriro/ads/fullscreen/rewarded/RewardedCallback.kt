/*
 * Adds a reward event to the ad request callback, which does nothing unless overridden.
 */
package com.telriro.ads.fullscreen.rewarded

import com.telriro.ads.AdRequestCallback

open class RewardedCallback : AdRequestCallback() {
    open fun onRewardEarned(rewardItem: RewardItem) = Unit
}
