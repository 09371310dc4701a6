package com.syrerix.thumbnilmaker.ext

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.core.graphics.ColorUtils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.random.Random

fun Float.roundToDecimal(pattern: String, mode: RoundingMode): Float =
    DecimalFormat(pattern, DecimalFormatSymbols(Locale.US)).apply { roundingMode = mode }.format(this).toFloat()

fun getRandom(bound: Int) = Random.nextInt(bound)

/**
 * "#RRGGBB": the alpha is kept apart, in ColorX.alpha and Shadow.alpha (see alpha below).
 */
fun getStringHex(color: Int): String = String.format("#%06X", 0xFFFFFF and color)

@JvmName("toStringHex")
fun Int.getStringHex() = getStringHex(this)

val Int.stringHex: String @JvmName("stringHexOf") get() = getStringHex(this)

/**
 * "#AARRGGBB" of this colour with the given alpha (0..255).
 */
infix fun String.alpha(alpha: Int): String = String.format("#%02X%06X", alpha, 0xFFFFFF and Color.parseColor(this))

fun getColor(color: String) = Color.parseColor(color)

@JvmName("toColor")
fun String.getColor() = Color.parseColor(this)

fun String.isDarkColor() = ColorUtils.calculateLuminance(Color.parseColor(this)) < 0.5

fun getPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("toPx")
fun Int.getPx() = getPx(this)

val Int.px: Int @JvmName("pxOf") get() = getPx(this)

val Int.dp: Int @JvmName("dpOf") get() = getPx(this)

fun Int.generateDrawable(radii: FloatArray) = GradientDrawable().apply {
    colors = intArrayOf(this@generateDrawable, this@generateDrawable)
    cornerRadii = radii
}
