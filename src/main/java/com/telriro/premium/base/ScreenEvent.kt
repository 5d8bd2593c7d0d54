/*
 * Events a screen can emit: open another screen by its Activity class, or close.
 */
package com.telriro.premium.base

import android.app.Activity

sealed interface ScreenEvent {
    data class OpenNewScreen(val activityClass: Class<out Activity>) : ScreenEvent
    data object CloseScreen : ScreenEvent
}
