/*
 * A PremiumActivity bound to RelaunchViewModel, which the viewModels delegate creates lazily on
 * first access.
 */
package com.telriro.premium.base.relaunch

import androidx.activity.viewModels

import com.telriro.premium.base.PremiumActivity

class RelaunchActivity : PremiumActivity<RelaunchViewModel>() {
    override val viewModel by viewModels<RelaunchViewModel>()
}
