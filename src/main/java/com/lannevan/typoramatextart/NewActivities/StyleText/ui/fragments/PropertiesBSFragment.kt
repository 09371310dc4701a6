package com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments

/** The properties sheet's callbacks; the editor implements them (nothing in the tree shows the sheet). */
class PropertiesBSFragment {
    interface Properties {
        fun onColorChanged(color: Int)
        fun onOpacityChanged(opacity: Int)
        fun onShapeSizeChanged(shapeSize: Int)
    }
}
