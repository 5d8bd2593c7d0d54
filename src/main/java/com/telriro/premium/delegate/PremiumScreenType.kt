package com.telriro.premium.delegate

/**
 * Type of the premium screen being shown.
 *
 * [START_LIKE_PRO] - the premium screen is shown as a "start like pro" screen.
 *
 * [RELAUNCH] - the premium screen is shown on relaunch; also the default when no type is given.
 * */
enum class PremiumScreenType {
    START_LIKE_PRO,
    /**
     * Default used by PremiumArgs when no type extra or saved value exists.
     */
    RELAUNCH
}
