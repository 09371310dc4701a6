/*
 * Builds and launches a support email. sendFeedbackEmail takes its subject from getAppVersionInfo,
 * which combines getAppName with the package versionName. It appends getDeviceInfo to the body,
 * which adds getDeviceType. Every method is static and uses only the Context passed in.
 */
package app.s3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.karumi.dexter.R;

public class FeedbackHelper extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Returns "<name> | Android | <versionName>"; if the package lookup fails, it falls back to
     * the bare app_name string from the imported R, with no version.
     */
    public static String getAppVersionInfo(Context context) {
        String appVersionInfo;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            appVersionInfo = getAppName(context) + " | Android" + " | " + version;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            appVersionInfo = context.getString(R.string.app_name);
        }
        return appVersionInfo;
    }

    public static String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means the label was given as literal text, so nonLocalizedLabel is read
        // instead of a resource; an empty result falls back to app_name.
        String appName = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
        if (appName.isEmpty()) {
            appName = context.getString(R.string.app_name);
        }
        return appName;
    }

    public static String getDeviceInfo(Context context) {
        StringBuilder deviceInfo = new StringBuilder();
        // Takes the region of the first configured locale; it is empty when that locale has no
        // country, and the Country line is then left out.
        String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            // If the package lookup fails, the version line is skipped and the text begins at the
            // Brand line.
            deviceInfo.append("Application Version: ").append(version).append("\n");
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        deviceInfo.append("Brand: ").append(Build.BRAND).append(" (").append(Build.MODEL).append(")\n");
        deviceInfo.append("Android API: ").append(Build.VERSION.SDK_INT).append("\n");
        deviceInfo.append("Device Type:").append(getDeviceType(context));
        if (!country.isEmpty()) {
            deviceInfo.append("\nCountry: ").append(country);
        }
        return deviceInfo.toString();
    }

    public static String getDeviceType(Context context) {
        return context.getResources().getBoolean(com.text.on.photo.quotes.creator.R.bool.isTablet) ? "Tablet" : "Phone";
    }

    public static void sendFeedbackEmail(Context context) {
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The body opens
        // with blank lines so the user types above the marker line, and the device details follow
        // it.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        Uri uri = Uri.parse("mailto:");
        emailIntent.setData(uri);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getAppVersionInfo(context));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n--Please write your question above this--\n" + getDeviceInfo(context));
        context.startActivity(Intent.createChooser(emailIntent, "Email via..."));
    }
}
