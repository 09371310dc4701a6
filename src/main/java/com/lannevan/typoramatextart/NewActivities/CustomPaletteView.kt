package com.lannevan.typoramatextart.NewActivities

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The colour palette panel that the editors' layouts hold. */
open class CustomPaletteView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
