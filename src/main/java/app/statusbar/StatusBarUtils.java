/*
 * Adjusts an Android window's system bars: it makes the status or navigation bar transparent with
 * content drawn behind it, paints bar colors, and switches status bar icons between dark and
 * light. Each Activity overload passes its window to the matching Window overload. Icon mode goes
 * through setStatusBarDarkMode, which tries a MIUI reflection path, then a Meizu one, and on every
 * path also sets the standard light-status-bar flag.
 */
package app.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    public static void makeNavigationBarTransparent(Activity activity) {
        makeNavigationBarTransparent(activity.getWindow());
    }

    public static void makeNavigationBarTransparent(Window window) {
        View decorView = window.getDecorView();
        // ORing onto the current visibility keeps flags set earlier, such as the light-status-bar
        // bit; LAYOUT_HIDE_NAVIGATION lets content extend under the navigation bar and
        // LAYOUT_STABLE keeps the reported insets steady while bars change.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    public static void makeStatusBarTransparent(Activity activity) {
        makeStatusBarTransparent(activity.getWindow());
    }

    public static void makeStatusBarTransparent(Window window) {
        View decorView = window.getDecorView();
        // Same pattern as the navigation case, with LAYOUT_FULLSCREEN placing content under the
        // status bar.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static boolean setLightStatusBarFlag(Window window, boolean light) {
        View decorView = window.getDecorView();
        int uiFlags = decorView.getSystemUiVisibility();
        // A light status bar gets dark icons, so callers pass true when they want dark icons. The
        // else branch masks out a single bit and keeps every other flag; the method returns true
        // whatever it changed.
        if (light) {
            uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            uiFlags &= -8193;
        }
        decorView.setSystemUiVisibility(uiFlags);
        return true;
    }

    public static boolean setMiuiStatusBarDarkMode(Window window, boolean darkMode) {
        Class clazz = window.getClass();

        // MIUI exposes the dark status bar flag through hidden window APIs
        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            // Both calls pass the flag as the second argument; the first is the flag to set it or
            // 0 to clear it. A missing class, field or method throws, and the catch turns that
            // into false so the caller moves on to the Meizu path.
            Method extraFlagField = clazz.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE});
            if (darkMode) {
                extraFlagField.invoke(window, new Object[]{Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag)});
            } else {
                extraFlagField.invoke(window, new Object[]{Integer.valueOf(0), Integer.valueOf(darkModeFlag)});
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean setMeizuStatusBarDarkMode(Window window, boolean darkMode) {
        // Meizu keeps the dark status bar icon flag in hidden layout params fields
        try {
            WindowManager.LayoutParams attributes = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The bit comes from a static field, so it is read with a null target, while the
            // current flags come from this window's attributes; only that bit is set or cleared.
            int bit = darkFlag.getInt((Object) null);
            int value = meizuFlags.getInt(attributes);
            if (darkMode) {
                value |= bit;
            } else {
                value &= ~bit;
            }

            meizuFlags.setInt(attributes, value);
            // Changing the field alone does not reach the window; setAttributes pushes the
            // modified params back. Any reflection error, such as these fields being absent, ends
            // in the catch and returns false.
            window.setAttributes(attributes);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        setNavigationBarColor(activity.getWindow(), color);
    }

    public static void setNavigationBarColor(Window window, int color) {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.addFlags(Integer.MIN_VALUE);
        window.setNavigationBarColor(color);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity.getWindow(), color);
    }

    public static void setStatusBarColor(Window window, int color) {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(color);
    }

    public static boolean setStatusBarDarkMode(Activity activity, boolean darkMode) {
        return setStatusBarDarkMode(activity.getWindow(), darkMode);
    }

    // Tries the MIUI and Meizu APIs first; the standard light status bar flag is applied in every case
    public static boolean setStatusBarDarkMode(Window window, boolean darkMode) {
        if (setMiuiStatusBarDarkMode(window, darkMode)) {
            setLightStatusBarFlag(window, darkMode);
            return true;
        } else {
            // Both outcomes of the Meizu attempt lead to setLightStatusBarFlag, whose result is
            // always true, so this overload returns true on every path.
            return setMeizuStatusBarDarkMode(window, darkMode) ? setLightStatusBarFlag(window, darkMode) : setLightStatusBarFlag(window, darkMode);
        }
    }
}
