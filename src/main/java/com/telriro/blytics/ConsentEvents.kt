/*
 * Consent-flow events as Analytics extensions, each logged with no parameters.
 */
package com.telriro.blytics

import com.telriro.premiumhelper.Analytics

fun Analytics.logConsentCheck() = logEvent("consent_check", null)

fun Analytics.logConsentResolved() = logEvent("consent_resolved", null)
