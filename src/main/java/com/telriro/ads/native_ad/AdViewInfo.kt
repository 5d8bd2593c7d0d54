package com.telriro.ads.native_ad

import android.view.View

/**
 * A loaded ad's view, with the size it asks for in pixels (null: fill the width / wrap the height).
 */
class AdViewInfo(val view: View, val width: Int?, val height: Int?)
