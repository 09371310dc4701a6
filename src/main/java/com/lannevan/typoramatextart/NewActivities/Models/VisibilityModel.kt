package com.lannevan.typoramatextart.NewActivities.Models

/** Whether a row of the layers list is the selected one. */
class VisibilityModel(var isSelected: Boolean)
