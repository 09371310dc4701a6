package com.lannevan.typoramatextart.model

import android.content.Context

/** The background's adjustment positions; each starts where its seek bar applies no change. */
class Bg_Item(context: Context) {
    var brightness: Int? = 255
    var saturation: Int? = 100
    var exposure: Int? = 0
    var contrast: Int? = 10
    var vignete: Int? = 0
    var blur: Int? = 0
}
