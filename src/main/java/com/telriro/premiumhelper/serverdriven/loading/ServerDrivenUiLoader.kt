package com.telriro.premiumhelper.serverdriven.loading

import com.evritec.composeremote.component.LayoutWithVariables

/**
 * Unified loader for server-driven UI (SDU) layouts.
 */
internal interface ServerDrivenUiLoader {

    /**
     * Loads and parses the SDU layout model.
     *
     * @return [LayoutWithVariables] on success, or `null` if the layout cannot be determined.
     */
    suspend fun load(): LayoutWithVariables?
}
