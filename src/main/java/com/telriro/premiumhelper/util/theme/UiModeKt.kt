/*
 * Returns UiMode.DARK only when the night bits equal UI_MODE_NIGHT_YES, otherwise UiMode.LIGHT.
 */
package com.telriro.premiumhelper.util.theme

import android.content.Context
import android.content.res.Configuration

fun Context.getUiMode(): UiMode {
    val isDark =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    return if (isDark) UiMode.DARK else UiMode.LIGHT
}
