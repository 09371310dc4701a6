package com.lannevan.typoramatextart.model

/** One file in the gallery grid. */
class Item {
    var name: String? = null
    var path: String? = null
    var image = 0
    var type: String? = null
    var size: String? = null
}
