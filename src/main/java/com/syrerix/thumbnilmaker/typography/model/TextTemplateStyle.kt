/*
 * Immutable layout settings for one text template style, where only typeface and textId must be
 * given.
 */
package com.syrerix.thumbnilmaker.typography.model

import android.graphics.Typeface

/**
 * Unset options default to zero or false, except equalTextSize, which defaults to true.
 */
data class TextTemplateStyle(
    val typeface: Typeface,
    val textId: Int,
    val equalTextSize: Boolean = true,
    val topImageId: Int = 0,
    val bottomImageId: Int = 0,
    val border: Int = 0,
    val backgroundId: Int = 0,
    val inset: Int = 0,
    val squareFrame: Boolean = false,
    val bottomMargin: Int = 0,
    val widthFit: Boolean = false,
    val heightOffSet: Int = 0,
    val canBeCentered: Boolean = false,
    val extraSideInset: Int = 0)
