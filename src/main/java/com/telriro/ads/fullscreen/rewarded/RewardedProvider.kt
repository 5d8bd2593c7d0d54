/*
 * Holds a pending reward for a rewarded provider and hands it to the callback after the ad closes.
 */
package com.telriro.ads.fullscreen.rewarded

import com.telriro.ads.fullscreen.FullscreenAdProvider
import kotlinx.coroutines.CoroutineScope

abstract class RewardedProvider<AdType>(phScope: CoroutineScope) :
    FullscreenAdProvider<AdType, RewardedCallback>(phScope) {

    override val logTag: String = "[RewardedManager]"

    private var reward: RewardItem? = null

    /**
     * Always reports onClosed first, then the stored reward if there is one, clearing it so that
     * each setReward yields at most one onRewardEarned.
     */
    protected fun deliverReward(requestCallback: RewardedCallback) {
        requestCallback.onClosed()
        reward?.let {
            requestCallback.onRewardEarned(it)
            reward = null
        }
    }

    protected fun setReward(reward: RewardItem) {
        this.reward = reward
    }
}
