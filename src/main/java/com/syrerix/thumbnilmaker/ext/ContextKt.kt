/*
 * Adds helper functions on any Context: finding the Activity behind a chain of context wrappers,
 * showing styled or plain toasts, opening a color picker dialog, reading the app's version name,
 * and building Material color palettes. The palette helpers each resolve a fixed, ordered list of
 * color resources through ContextCompat.getColor on the receiver. With a count they return only
 * the last count entries; with the default of -1 they return the whole list. materialColors joins
 * black, white and the last three shades of every hue into one palette. No state is kept between
 * calls, so every call resolves its colors again.
 */
package com.syrerix.thumbnilmaker.ext

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.OnColorSelectedListener
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.typography.util.Fonts_Class

import es.dmoral.toasty.Toasty

/**
 * Walks down the wrapper chain one baseContext at a time and returns the first Activity it meets.
 * It returns null once it reaches a context that is not a ContextWrapper, for example when called
 * on the application context.
 */
fun Context.getActivity(): Activity? {
    // A local copy of the receiver, so the loop can move down the chain without changing the
    // receiver.
    var context: Context = this;
    while (context is ContextWrapper) {
        // Activity is itself a ContextWrapper, so this test must come inside the loop and before
        // unwrapping, or the Activity would be skipped.
        if (context is Activity) {
            return context
        }
        // Wrappers such as theme wrappers used by dialogs and views can sit above the Activity, so
        // each layer is peeled off in turn until an Activity or a plain Context is found.
        context = context.baseContext
    }
    // The chain ended at a context that is not a wrapper without passing through any Activity.
    return null
}

/**
 * Shows a long warning toast through Toasty; the final true argument asks for Toasty's icon.
 */
fun Context.warning(msg: String) {
    Toasty.warning(this, msg, Toast.LENGTH_LONG,true).show()
}

/**
 * Same duration and icon setting as warning, but uses Toasty's error style.
 */
fun Context.error(msg: String) {
    Toasty.error(this, msg, Toast.LENGTH_LONG, true).show()
}

/**
 * Plain platform toast with short duration and no Toasty styling, for brief messages.
 */
fun Context.toastShort(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/**
 * Inflates the picker layout into a cancelable AlertDialog and registers the caller's listener on
 * the ColorPickerView. Colors therefore reach the caller each time the user selects one in the
 * picker, not when OK is pressed. Both buttons only close the dialog, and neither passes a color
 * on its own.
 */
fun Context.colorPickerDialog(colorSelectionListener: OnColorSelectedListener){

    // Source of the gotham_bold typeface applied to both dialog buttons below.
    val fc = Fonts_Class(this);
    val builder = AlertDialog.Builder(this)
    // Inflated with a null parent because the AlertDialog provides the container once setView is
    // called.
    val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_color_picker, null)
    builder.setView(view)
    builder.setCancelable(true)
    // If the layout has no view with this id, findViewById yields null and the cast to the
    // non-null Button type throws, so the layout must contain ok_btn, cancel_btn and
    // color_picker_view.
    val okBtn = view.findViewById<Button>(R.id.ok_btn) as Button
    val cancelBtn = view.findViewById<Button>(R.id.cancel_btn) as Button
    val colorPickerView =
        view.findViewById<ColorPickerView>(R.id.color_picker_view) as ColorPickerView
    okBtn.setTypeface(fc.gotham_bold)
    cancelBtn.setTypeface(fc.gotham_bold)
    // Registered before the dialog is shown, so the first selection the user makes is already
    // delivered.
    colorPickerView.addOnColorSelectedListener(colorSelectionListener)

    // The dialog must be created before the click listeners are set, because those listeners
    // capture it in order to dismiss it. Setting them after show still works, because clicks can
    // only arrive later on the main thread.
    val dialog = builder.create()
    dialog.show()

    // Cancel only dismisses the dialog. Because setCancelable(true) was set, the back key also
    // closes it.
    cancelBtn.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
            dialog.dismiss()
        }
    })
    // OK also just dismisses the dialog. Any color the user chose has already gone to the listener
    // through the ColorPickerView.
    okBtn.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {

            dialog.dismiss()
        }

    })

}


/**
 * Looks up this app's own package with no extra flags and returns its versionName. If the package
 * lookup fails, it returns the string "0".
 */
fun Context.getAppVersionName(): String {
    // Kept nullable outside the try so the fallback can be chosen after a failed lookup.
    var packageInfo: PackageInfo? = null
    try {
        packageInfo = packageManager.getPackageInfo(packageName, 0)

    } catch (e: PackageManager.NameNotFoundException) {
        // The lookup failure is only printed, not rethrown, so callers never see the exception and
        // get "0" instead.
        e.printStackTrace()


    }
    // A null packageInfo here means getPackageInfo threw.
    return if (packageInfo != null) {
        packageInfo.versionName
    } else {
        "0"
    }
}

/**
 * Builds one flat palette: black at index 0, white at index 1, then three shades from each of 18
 * hues in the order below, for 2 + 18 × 3 = 56 entries. A mutable list is used so the hue slices
 * can be appended; it is returned as a read-only List.
 */
fun Context.materialColors(): List<Int> {
    val shades: MutableList<Int> =
        mutableListOf(

            ContextCompat.getColor(this, R.color.md_black_1000),
            ContextCompat.getColor(this, R.color.md_white_1000)

        )
    // A count of 3 takes the last three entries of each hue. For red these are A200, A400 and
    // A700, placed at indexes 2 to 4.
    shades.addAll(shadesRed(3))
    shades.addAll(shadesPink(3))
    shades.addAll(shadesPurple(3))
    shades.addAll(shadesDeepPurple(3))
    shades.addAll(shadesIndigo(3))
    shades.addAll(shadesBlue(3))
    shades.addAll(shadesLightBlue(3))
    shades.addAll(shadesCyan(3))
    shades.addAll(shadesTeal(3))
    shades.addAll(shadesGreen(3))
    shades.addAll(shadesLightGreen(3))
    shades.addAll(shadesLime(3))
    shades.addAll(shadesAmber(3))
    shades.addAll(shadesOrange(3))
    shades.addAll(shadesDeepOrange(3))
    // Brown, grey and blue grey have only ten entries and no accents, so their last three are the
    // 700, 800 and 900 shades rather than accents.
    shades.addAll(shadesBrown(3))
    shades.addAll(shadesGrey(3))
    shades.addAll(shadesBlueGrey(3))
    return shades
}

/**
 * Resolves amber's 14 shades, ordered 50 to 900 and then A100 to A700. A count of -1 returns all
 * of them; any other count returns the last count entries. For example, count 3 gives subList(11,
 * 14), which is A200, A400 and A700. A count of 0 gives an empty list. A count above 14, or below
 * -1, makes the start index fall outside 0..14, and subList throws IndexOutOfBoundsException.
 */
fun Context.shadesAmber(count: Int = -1): List<Int> {
    val shades: List<Int> = listOf(
        ContextCompat.getColor(this, R.color.md_amber_50),
        ContextCompat.getColor(this, R.color.md_amber_100),
        ContextCompat.getColor(this, R.color.md_amber_200),
        ContextCompat.getColor(this, R.color.md_amber_300),
        ContextCompat.getColor(this, R.color.md_amber_400),
        ContextCompat.getColor(this, R.color.md_amber_500),
        ContextCompat.getColor(this, R.color.md_amber_600),
        ContextCompat.getColor(this, R.color.md_amber_700),
        ContextCompat.getColor(this, R.color.md_amber_800),
        ContextCompat.getColor(this, R.color.md_amber_900),
        ContextCompat.getColor(this, R.color.md_amber_A100),
        ContextCompat.getColor(this, R.color.md_amber_A200),
        ContextCompat.getColor(this, R.color.md_amber_A400),
        ContextCompat.getColor(this, R.color.md_amber_A700)
    )
    // The start index is size − count, so the slice always ends at the last accent shade.
    return if (count != -1)
        shades.subList(shades.size - count, shades.size)
    else
        shades
}

/**
 * Same 14-entry layout and count rule as amber. For example, count 14 gives subList(0, 14), the
 * same contents as the default of -1.
 */
fun Context.shadesBlue(count: Int = -1): List<Int> {
    val shades: List<Int> = listOf(
        ContextCompat.getColor(this, R.color.md_blue_50),
        ContextCompat.getColor(this, R.color.md_blue_100),
        ContextCompat.getColor(this, R.color.md_blue_200),
        ContextCompat.getColor(this, R.color.md_blue_300),
        ContextCompat.getColor(this, R.color.md_blue_400),
        ContextCompat.getColor(this, R.color.md_blue_500),
        ContextCompat.getColor(this, R.color.md_blue_600),
        ContextCompat.getColor(this, R.color.md_blue_700),
        ContextCompat.getColor(this, R.color.md_blue_800),
        ContextCompat.getColor(this, R.color.md_blue_900),
        ContextCompat.getColor(this, R.color.md_blue_A100),
        ContextCompat.getColor(this, R.color.md_blue_A200),
        ContextCompat.getColor(this, R.color.md_blue_A400),
        ContextCompat.getColor(this, R.color.md_blue_A700)
    )
    return if (count != -1) shades.subList(shades.size - count, shades.size) else shades
}

/**
 * Blue grey has only 10 entries, 50 to 900, so valid counts are -1 and 0..10. For example, count 3
 * gives subList(7, 10), which is the 700, 800 and 900 shades.
 */
fun Context.shadesBlueGrey(count: Int = -1): List<Int> {
    val shades: List<Int> = listOf(
        ContextCompat.getColor(this, R.color.md_blue_grey_50),
        ContextCompat.getColor(this, R.color.md_blue_grey_100),
        ContextCompat.getColor(this, R.color.md_blue_grey_200),
        ContextCompat.getColor(this, R.color.md_blue_grey_300),
        ContextCompat.getColor(this, R.color.md_blue_grey_400),
        ContextCompat.getColor(this, R.color.md_blue_grey_500),
        ContextCompat.getColor(this, R.color.md_blue_grey_600),
        ContextCompat.getColor(this, R.color.md_blue_grey_700),
        ContextCompat.getColor(this, R.color.md_blue_grey_800),
        ContextCompat.getColor(this, R.color.md_blue_grey_900)
    )
    return if (count != -1) shades.subList(shades.size - count, shades.size) else shades
}

/**
 * Ten entries, as with blue grey. For example, count 5 gives subList(5, 10), which is the shades
 * 500 through 900.
 */
fun Context.shadesBrown(count: Int = -1): List<Int> {
    val shades: List<Int> = listOf(
        ContextCompat.getColor(this, R.color.md_brown_50),
        ContextCompat.getColor(this, R.color.md_brown_100),
        ContextCompat.getColor(this, R.color.md_brown_200),
        ContextCompat.getColor(this, R.color.md_brown_300),
        ContextCompat.getColor(this, R.color.md_brown_400),
        ContextCompat.getColor(this, R.color.md_brown_500),
        ContextCompat.getColor(this, R.color.md_brown_600),
        ContextCompat.getColor(this, R.color.md_brown_700),
        ContextCompat.getColor(this, R.color.md_brown_800),
        ContextCompat.getColor(this, R.color.md_brown_900)
    )
    return if (count != -1) shades.subList(shades.size - count, shades.size) else shades
}

/**
 * For example, count 4 gives subList(10, 14), which is exactly the four accents A100, A200, A400
 * and A700.
 */
fun Context.shadesCyan(count: Int = -1): List<Int> {
    val shades: List<Int> = listOf(
        ContextCompat.getColor(this, R.color.md_cyan_50),
        ContextCompat.getColor(this, R.color.md_cyan_100),
        ContextCompat.getColor(this, R.color.md_cyan_200),
        ContextCompat.getColor(this, R.color.md_cyan_300),
        ContextCompat.getColor(this, R.color.md_cyan_400),
        ContextCompat.getColor(this, R.color.md_cyan_500),
        ContextCompat.getColor(this, R.color.md_cyan_600),
        ContextCompat.getColor(this, R.color.md_cyan_700),
        ContextCompat.getColor(this, R.color.md_cyan_800),
        ContextCompat.getColor(this, R.color.md_cyan_900),
        ContextCompat.getColor(this, R.color.md_cyan_A100),
        ContextCompat.getColor(this, R.color.md_cyan_A200),
        ContextCompat.getColor(this, R.color.md_cyan_A400),
        ContextCompat.getColor(this, R.color.md_cyan_A700)
    )
    return if (count != -1) shades.subList(shades.size - count, shades.size) else shades
}

/**
 * All 14 colors are resolved on every call, even when the count keeps only a few of them.
 */
fun Context.shadesDeepOrange(count: Int = -1): List<Int> {
    val shades: List<Int> = listOf(
        ContextCompat.getColor(this, R.color.md_deep_orange_50),
        ContextCompat.getColor(this, R.color.md_deep_orange_100),
        ContextCompat.getColor(this, R.color.md_deep_orange_200),
        ContextCompat.getColor(this, R.color.md_deep_orange_300),
        ContextCompat.getColor(this, R.color.md_deep_orange_400),
        ContextCompat.getColor(this, R.color.md_deep_orange_500),
        ContextCompat.getColor(this, R.color.md_deep_orange_600),
        ContextCompat.getColor(this, R.color.md_deep_orange_700),
        ContextCompat.getColor(this, R.color.md_deep_orange_800),
        ContextCompat.getColor(this, R.color.md_deep_orange_900),
        ContextCompat.getColor(this, R.color.md_deep_orange_A100),
        ContextCompat.getColor(this, R.color.md_deep_orange_A200),
        ContextCompat.getColor(this, R.color.md_deep_orange_A400),
        ContextCompat.getColor(this, R.color.md_deep_orange_A700)
    )
    return if (count != -1) shades.subList(shades.size - count, shades.size) else shades
}

/**
 * For example, count 1 gives subList(13, 14), which holds only A700.
 */
fun Context.shadesDeepPurple(count: Int = -1): List<Int> {
    val shades: List<Int> = listOf(
        ContextCompat.getColor(this, R.color.md_deep_purple_50),
        ContextCompat.getColor(this, R.color.md_deep_purple_100),
        ContextCompat.getColor(this, R.color.md_deep_purple_200),
        ContextCompat.getColor(this, R.color.md_deep_purple_300),
        ContextCompat.getColor(this, R.color.md_deep_purple_400),
        ContextCompat.getColor(this, R.color.md_deep_purple_500),
        ContextCompat.getColor(this, R.color.md_deep_purple_600),
        ContextCompat.getColor(this, R.color.md_deep_purple_700),
        ContextCompat.getColor(this, R.color.md_deep_purple_800),
        ContextCompat.getColor(this, R.color.md_deep_purple_900),
        ContextCompat.getColor(this, R.color.md_deep_purple_A100),
        ContextCompat.getColor(this, R.color.md_deep_purple_A200),
        ContextCompat.getColor(this, R.color.md_deep_purple_A400),
        ContextCompat.getColor(this, R.color.md_deep_purple_A700)
    )
    return if (count != -1) shades.subList(shades.size - count, shades.size) else shades
}

/**
 * Index 0 is the lightest 50 shade and index 9 is 900, with the four accents after them. A slice
 * taken from the end therefore reaches accents first and the dark primaries only for counts above
 * 4.
 */
fun Context.shadesGreen(count: Int = -1): List<Int> {
    val shades: List<Int> = listOf(
        ContextCompat.getColor(this, R.color.md_green_50),
        ContextCompat.getColor(this, R.color.md_green_100),
        ContextCompat.getColor(this, R.color.md_green_200),
        ContextCompat.getColor(this, R.color.md_green_300),
        ContextCompat.getColor(this, R.color.md_green_400),
        ContextCompat.getColor(this, R.color.md_green_500),
        ContextCompat.getColor(this, R.color.md_green_600),
        ContextCompat.getColor(this, R.color.md_green_700),
        ContextCompat.getColor(this, R.color.md_green_800),
        ContextCompat.getColor(this, R.color.md_green_900),
        ContextCompat.getColor(this, R.color.md_green_A100),
        ContextCompat.getColor(this, R.color.md_green_A200),
        ContextCompat.getColor(this, R.color.md_green_A400),
        ContextCompat.getColor(this, R.color.md_green_A700)
    )
    return if (count != -1) shades.subList(shades.size - count, shades.size) else shades
}

/**
 * Ten entries with no accents. For example, count 11 would give a start index of −1 and make
 * subList throw, so the largest usable count is 10.
 */
fun Context.shadesGrey(count: Int = -1): List<Int> {
    val shades: List<Int> = listOf(
        ContextCompat.getColor(this, R.color.md_grey_50),
        ContextCompat.getColor(this, R.color.md_grey_100),
        ContextCompat.getColor(this, R.color.md_grey_200),
        ContextCompat.getColor(this, R.color.md_grey_300),
        ContextCompat.getColor(this, R.color.md_grey_400),
        ContextCompat.getColor(this, R.color.md_grey_500),
        ContextCompat.getColor(this, R.color.md_grey_600),
        ContextCompat.getColor(this, R.color.md_grey_700),
        ContextCompat.getColor(this, R.color.md_grey_800),
        ContextCompat.getColor(this, R.color.md_grey_900)
    )
    return if (count != -1) shades.subList(shades.size - count, shades.size) else shades
}

/**
 * For example, count 10 gives subList(4, 14), which runs from the 400 shade through A700.
 */
fun Context.shadesIndigo(count: Int = -1): List<Int> {
    val shades: List<Int> = listOf(
        ContextCompat.getColor(this, R.color.md_indigo_50),
        ContextCompat.getColor(this, R.color.md_indigo_100),
        ContextCompat.getColor(this, R.color.md_indigo_200),
        ContextCompat.getColor(this, R.color.md_indigo_300),
        ContextCompat.getColor(this, R.color.md_indigo_400),
        ContextCompat.getColor(this, R.color.md_indigo_500),
        ContextCompat.getColor(this, R.color.md_indigo_600),
        ContextCompat.getColor(this, R.color.md_indigo_700),
        ContextCompat.getColor(this, R.color.md_indigo_800),
        ContextCompat.getColor(this, R.color.md_indigo_900),
        ContextCompat.getColor(this, R.color.md_indigo_A100),
        ContextCompat.getColor(this, R.color.md_indigo_A200),
        ContextCompat.getColor(this, R.color.md_indigo_A400),
        ContextCompat.getColor(this, R.color.md_indigo_A700)
    )
    return if (count != -1) shades.subList(shades.size - count, shades.size) else shades
}

/**
 * Only -1 means the whole list. For example, count -2 gives a start index of 16, past the size of
 * 14, so subList throws.
 */
fun Context.shadesLightBlue(count: Int = -1): List<Int> {
    val shades: List<Int> = listOf(
        ContextCompat.getColor(this, R.color.md_light_blue_50),
        ContextCompat.getColor(this, R.color.md_light_blue_100),
        ContextCompat.getColor(this, R.color.md_light_blue_200),
        ContextCompat.getColor(this, R.color.md_light_blue_300),
        ContextCompat.getColor(this, R.color.md_light_blue_400),
        ContextCompat.getColor(this, R.color.md_light_blue_500),
        ContextCompat.getColor(this, R.color.md_light_blue_600),
        ContextCompat.getColor(this, R.color.md_light_blue_700),
        ContextCompat.getColor(this, R.color.md_light_blue_800),
        ContextCompat.getColor(this, R.color.md_light_blue_900),
        ContextCompat.getColor(this, R.color.md_light_blue_A100),
        ContextCompat.getColor(this, R.color.md_light_blue_A200),
        ContextCompat.getColor(this, R.color.md_light_blue_A400),
        ContextCompat.getColor(this, R.color.md_light_blue_A700)
    )
    return if (count != -1) shades.subList(shades.size - count, shades.size) else shades
}

/**
 * Each entry is an ARGB int resolved through ContextCompat.getColor, so the values follow the
 * receiver context's resources.
 */
fun Context.shadesLightGreen(count: Int = -1): List<Int> {
    val shades: List<Int> = listOf(
        ContextCompat.getColor(this, R.color.md_light_green_50),
        ContextCompat.getColor(this, R.color.md_light_green_100),
        ContextCompat.getColor(this, R.color.md_light_green_200),
        ContextCompat.getColor(this, R.color.md_light_green_300),
        ContextCompat.getColor(this, R.color.md_light_green_400),
        ContextCompat.getColor(this, R.color.md_light_green_500),
        ContextCompat.getColor(this, R.color.md_light_green_600),
        ContextCompat.getColor(this, R.color.md_light_green_700),
        ContextCompat.getColor(this, R.color.md_light_green_800),
        ContextCompat.getColor(this, R.color.md_light_green_900),
        ContextCompat.getColor(this, R.color.md_light_green_A100),
        ContextCompat.getColor(this, R.color.md_light_green_A200),
        ContextCompat.getColor(this, R.color.md_light_green_A400),
        ContextCompat.getColor(this, R.color.md_light_green_A700)
    )
    return if (count != -1) shades.subList(shades.size - count, shades.size) else shades
}

/**
 * For example, count 2 gives subList(12, 14), which is A400 and A700.
 */
fun Context.shadesLime(count: Int = -1): List<Int> {
    val shades: List<Int> = listOf(
        ContextCompat.getColor(this, R.color.md_lime_50),
        ContextCompat.getColor(this, R.color.md_lime_100),
        ContextCompat.getColor(this, R.color.md_lime_200),
        ContextCompat.getColor(this, R.color.md_lime_300),
        ContextCompat.getColor(this, R.color.md_lime_400),
        ContextCompat.getColor(this, R.color.md_lime_500),
        ContextCompat.getColor(this, R.color.md_lime_600),
        ContextCompat.getColor(this, R.color.md_lime_700),
        ContextCompat.getColor(this, R.color.md_lime_800),
        ContextCompat.getColor(this, R.color.md_lime_900),
        ContextCompat.getColor(this, R.color.md_lime_A100),
        ContextCompat.getColor(this, R.color.md_lime_A200),
        ContextCompat.getColor(this, R.color.md_lime_A400),
        ContextCompat.getColor(this, R.color.md_lime_A700)
    )
    return if (count != -1) shades.subList(shades.size - count, shades.size) else shades
}

/**
 * For example, count 6 gives subList(8, 14), which is 800, 900 and all four accents.
 */
fun Context.shadesOrange(count: Int = -1): List<Int> {
    val shades: List<Int> = listOf(
        ContextCompat.getColor(this, R.color.md_orange_50),
        ContextCompat.getColor(this, R.color.md_orange_100),
        ContextCompat.getColor(this, R.color.md_orange_200),
        ContextCompat.getColor(this, R.color.md_orange_300),
        ContextCompat.getColor(this, R.color.md_orange_400),
        ContextCompat.getColor(this, R.color.md_orange_500),
        ContextCompat.getColor(this, R.color.md_orange_600),
        ContextCompat.getColor(this, R.color.md_orange_700),
        ContextCompat.getColor(this, R.color.md_orange_800),
        ContextCompat.getColor(this, R.color.md_orange_900),
        ContextCompat.getColor(this, R.color.md_orange_A100),
        ContextCompat.getColor(this, R.color.md_orange_A200),
        ContextCompat.getColor(this, R.color.md_orange_A400),
        ContextCompat.getColor(this, R.color.md_orange_A700)
    )
    return if (count != -1) shades.subList(shades.size - count, shades.size) else shades
}

/**
 * In materialColors, pink's last three shades follow red's and land at indexes 5 to 7.
 */
fun Context.shadesPink(count: Int = -1): List<Int> {
    val shades: List<Int> = listOf(
        ContextCompat.getColor(this, R.color.md_pink_50),
        ContextCompat.getColor(this, R.color.md_pink_100),
        ContextCompat.getColor(this, R.color.md_pink_200),
        ContextCompat.getColor(this, R.color.md_pink_300),
        ContextCompat.getColor(this, R.color.md_pink_400),
        ContextCompat.getColor(this, R.color.md_pink_500),
        ContextCompat.getColor(this, R.color.md_pink_600),
        ContextCompat.getColor(this, R.color.md_pink_700),
        ContextCompat.getColor(this, R.color.md_pink_800),
        ContextCompat.getColor(this, R.color.md_pink_900),
        ContextCompat.getColor(this, R.color.md_pink_A100),
        ContextCompat.getColor(this, R.color.md_pink_A200),
        ContextCompat.getColor(this, R.color.md_pink_A400),
        ContextCompat.getColor(this, R.color.md_pink_A700)
    )
    return if (count != -1) shades.subList(shades.size - count, shades.size) else shades
}

/**
 * For example, count 7 gives subList(7, 14), which runs from the 700 shade through A700.
 */
fun Context.shadesPurple(count: Int = -1): List<Int> {
    val shades: List<Int> = listOf(
        ContextCompat.getColor(this, R.color.md_purple_50),
        ContextCompat.getColor(this, R.color.md_purple_100),
        ContextCompat.getColor(this, R.color.md_purple_200),
        ContextCompat.getColor(this, R.color.md_purple_300),
        ContextCompat.getColor(this, R.color.md_purple_400),
        ContextCompat.getColor(this, R.color.md_purple_500),
        ContextCompat.getColor(this, R.color.md_purple_600),
        ContextCompat.getColor(this, R.color.md_purple_700),
        ContextCompat.getColor(this, R.color.md_purple_800),
        ContextCompat.getColor(this, R.color.md_purple_900),
        ContextCompat.getColor(this, R.color.md_purple_A100),
        ContextCompat.getColor(this, R.color.md_purple_A200),
        ContextCompat.getColor(this, R.color.md_purple_A400),
        ContextCompat.getColor(this, R.color.md_purple_A700)
    )
    return if (count != -1) shades.subList(shades.size - count, shades.size) else shades
}

/**
 * The first hue that materialColors appends after black and white, so its A200, A400 and A700
 * become palette entries 2, 3 and 4.
 */
fun Context.shadesRed(count: Int = -1): List<Int> {
    val shades: List<Int> =
        listOf(
            ContextCompat.getColor(this, R.color.md_red_50),
            ContextCompat.getColor(this, R.color.md_red_100),
            ContextCompat.getColor(this, R.color.md_red_200),
            ContextCompat.getColor(this, R.color.md_red_300),
            ContextCompat.getColor(this, R.color.md_red_400),
            ContextCompat.getColor(this, R.color.md_red_500),
            ContextCompat.getColor(this, R.color.md_red_600),
            ContextCompat.getColor(this, R.color.md_red_700),
            ContextCompat.getColor(this, R.color.md_red_800),
            ContextCompat.getColor(this, R.color.md_red_900),
            ContextCompat.getColor(this, R.color.md_red_A100),
            ContextCompat.getColor(this, R.color.md_red_A200),
            ContextCompat.getColor(this, R.color.md_red_A400),
            ContextCompat.getColor(this, R.color.md_red_A700)

        )
    return if (count != -1) shades.subList(shades.size - count, shades.size) else shades
}

/**
 * In materialColors, teal follows cyan, so its last three shades (A200, A400 and A700) occupy
 * palette indexes 26 to 28.
 */
fun Context.shadesTeal(count: Int = -1): List<Int> {
    val shades: List<Int> = listOf(
        ContextCompat.getColor(this, R.color.md_teal_50),
        ContextCompat.getColor(this, R.color.md_teal_100),
        ContextCompat.getColor(this, R.color.md_teal_200),
        ContextCompat.getColor(this, R.color.md_teal_300),
        ContextCompat.getColor(this, R.color.md_teal_400),
        ContextCompat.getColor(this, R.color.md_teal_500),
        ContextCompat.getColor(this, R.color.md_teal_600),
        ContextCompat.getColor(this, R.color.md_teal_700),
        ContextCompat.getColor(this, R.color.md_teal_800),
        ContextCompat.getColor(this, R.color.md_teal_900),
        ContextCompat.getColor(this, R.color.md_teal_A100),
        ContextCompat.getColor(this, R.color.md_teal_A200),
        ContextCompat.getColor(this, R.color.md_teal_A400),
        ContextCompat.getColor(this, R.color.md_teal_A700)
    )
    return if (count != -1) shades.subList(shades.size - count, shades.size) else shades
}
