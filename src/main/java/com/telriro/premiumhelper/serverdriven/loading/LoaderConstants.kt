package com.telriro.premiumhelper.serverdriven.loading

/**
 * Name of the assets folder.
 */
private const val ASSETS_FOLDER = "assets"
