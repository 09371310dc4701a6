package com.lannevan.typoramatextart.NewActivities.Models

/** State of one row of the layers list: whether its layer is shown. */
class LayerModelNew(var isVisible: Boolean)
