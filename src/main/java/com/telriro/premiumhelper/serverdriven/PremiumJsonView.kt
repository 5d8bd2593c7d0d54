/*
 * Shows a server-driven layout with the price string supplied as a local variable, and sends the
 * layout's click ids to the caller's close and CTA callbacks. PremiumJsonView wraps the content in
 * a click handler, and handleButtonClick matches each click id to a callback.
 */
package com.telriro.premiumhelper.serverdriven

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.evritec.composeremote.component.DynamicLayoutWithVariables
import com.evritec.composeremote.component.LayoutWithVariables
import com.evritec.composeremote.component.ProvideClickHandler
import app.layout.putVariable

/**
 * The layout reads the price text under this key.
 */
const val pricingTextKey = "pricing_text"

/**
 * Renders the server-driven layout and wires up the close and CTA button clicks.
 */
@Composable
public fun PremiumJsonView(
    layoutWithVariables: LayoutWithVariables,
    priceText: String,
    onCloseButtonClick: () -> Unit,
    onCtaButtonClick: (Activity) -> Unit,
) {
    // Inside an activity's setContent the context is the activity itself.
    val activity = LocalContext.current as? Activity
    ProvideClickHandler({ clickId ->
        handleButtonClick(
            clickId = clickId,
            onCloseButtonClick = onCloseButtonClick,
            activity = activity,
            onCtaButtonClick = onCtaButtonClick
        )
    }) {
        PremiumJsonViewContent(layoutWithVariables, priceText)
    }
}

private fun handleButtonClick(
    clickId: String,
    onCloseButtonClick: () -> Unit,
    activity: Activity?,
    onCtaButtonClick: (Activity) -> Unit,
) {
    // Unknown click ids are ignored. "button_click" does nothing when the context is not an
    // Activity, because the CTA callback needs one.
    when (clickId) {
        "close_click" -> onCloseButtonClick()
        "button_click" -> activity?.let { onCtaButtonClick(it) }
    }
}

@Composable
private fun PremiumJsonViewContent(layoutWithVariables: LayoutWithVariables, priceText: String) {
    // putVariable adds the price under pricingTextKey, and the layout receives this map nested
    // under the "locals" key.
    val locals = buildMap<String, Any?> {
        putVariable(pricingTextKey to priceText)
    }
    DynamicLayoutWithVariables(
        layoutWithVariables,
        mapOf("locals" to locals)
    )
}
