/*
 * Holds optional color strings for splash, premium and support screen elements; every property is
 * mutable and defaults to null, so unset entries stay null.
 */
package com.telriro.premiumhelper.util.theme

data class PHTheme (
    var splashBackgroundColor: String? = null,
    var splashTitleColor: String? = null,

    var premiumBackgroundColor: String? = null,
    var premiumIconsColor: String? = null,
    var premiumCtaBackgroundColor: String? = null,
    var premiumCtaTextColor: String? = null,
    var premiumPrimaryTextColor: String? = null,
    var premiumSecondaryTextColor: String? = null,

    var supportSendBtnBgColor: String? = null,
    var supportSendBtnTextColor: String? = null,

)
