package com.lannevan.typoramatextart.model

import android.content.Context

/**
 * Adjustment state of the editor's background, in seek bar units: brightness 255, saturation 100
 * and contrast 10 are neutral. The context is taken for the callers' sake and not kept.
 */
class Bg_Item(@Suppress("UNUSED_PARAMETER") context: Context) {
    var brightness = 255
    var saturation = 100
    var contrast = 10
    var exposure = 0
    var vignete = 0
    var blur = 0
    var isOverlay = false
    var overlay_path: String? = null
    var dimens_width = 0
    var dimens_height = 0
}
