package com.telriro.ads.fullscreen.rewarded

/**
 * A reward granted by a rewarded ad.
 * @param rewardType - The type of the reward.
 * @param amount - The amount of the reward.
 */
data class RewardItem(val rewardType: String, val amount: Int)
