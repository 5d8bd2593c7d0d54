/*
 * A PremiumActivity bound to StartLikeProViewModel, which the viewModels delegate creates lazily
 * on first access.
 */
package com.telriro.premium.base.startLikePro

import androidx.activity.viewModels

import com.telriro.premium.base.PremiumActivity

class StartLikeProActivity : PremiumActivity<StartLikeProViewModel>() {
    override val viewModel by viewModels<StartLikeProViewModel>()
}
