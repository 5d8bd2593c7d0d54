package com.telriro.premium.delegate

import com.telriro.premium.base.LoadState
import com.telriro.premium.base.ScreenEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Base interface for all premium screen state holders
 */
interface PremiumStateHolder<SS : Any> {
    val state: StateFlow<LoadState<SS>>
    /**
     * PremiumUiDelegate finishes the activity for every event it collects.
     */
    val events: Flow<ScreenEvent>
}
