/*
 * A PremiumViewModel that adds no behaviour of its own; its constructor only passes the
 * Application and SavedStateHandle up to PremiumViewModel.
 */
package com.telriro.premium.base.startLikePro

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.telriro.premium.base.PremiumViewModel

class StartLikeProViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    PremiumViewModel(application, savedStateHandle)
