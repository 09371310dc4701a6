/*
 * Fetches Firebase Remote Config when constructed and, once the fetch succeeds, copies its values
 * into Common, saves four of them to shared preferences and may ask the user to update. The
 * constructor starts the asynchronous fetch; onFetchComplete calls applyRemoteConfig on success
 * and otherwise sets fetchFailed, which onFetchFailed also sets. applyRemoteConfig compares the
 * build's version code with a JSON rule and shows either a normal or a forced update dialog, whose
 * buttons open the store page or leave the app. Dialogs are only shown when an activity was given.
 */
package app.s3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import config.Common;
import kotlin.text.StringsKt;

public final class UpdateChecker {

    public Context context;
    public Activity activity;
    public FirebaseRemoteConfig remoteConfig;

    /**
     * Set to true when the fetch fails; nothing in this class resets it to false.
     */
    public boolean fetchFailed;

    public UpdateChecker(final Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        // Firebase is initialized before the remote config instance is obtained on the next line.
        FirebaseApp.initializeApp(context);
        this.remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
        this.remoteConfig.setConfigSettingsAsync(RemoteConfigKt.remoteConfigSettings(ConfigSettingsInit.INSTANCE));
        // On a failed fetch both listeners run, and each sets fetchFailed.
        this.remoteConfig.fetchAndActivate().addOnCompleteListener(task -> UpdateChecker.this.onFetchComplete(task)).addOnFailureListener(exception -> UpdateChecker.this.onFetchFailed(exception));
    }

    public final void onFetchComplete(Task task) {
        if (task.isSuccessful()) {
            applyRemoteConfig(this.remoteConfig);
        } else {
            this.fetchFailed = true;
        }
    }

    public final void onFetchFailed(Exception exception) {
        this.fetchFailed = true;
    }

    /**
     * Not cancelable, so back or a tap outside cannot close it; the user must pick Update or No.
     */
    public final void showForceUpdateDialog() {
        androidx.appcompat.app.AlertDialog.Builder builderForceAppUpdate = new androidx.appcompat.app.AlertDialog.Builder(this.context);
        builderForceAppUpdate.setTitle("Please Update");
        builderForceAppUpdate.setMessage("Please update app to enjoy latest features and more better performance");
        builderForceAppUpdate.setCancelable(false);
        builderForceAppUpdate.setPositiveButton("Update", (dialog, which) -> UpdateChecker.this.onForceUpdateClicked(dialog, which));
        builderForceAppUpdate.setNegativeButton("No", (dialog, which) -> UpdateChecker.this.onForceExitClicked(dialog, which));
        Dialog alertDialog = builderForceAppUpdate.create();
        alertDialog.show();
    }

    public final void onForceUpdateClicked(DialogInterface dialog, int which) {
        this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.text.on.photo.quotes.creator")));
        dialog.cancel();
        Activity activity = this.activity;
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The home-screen intent sends the user to the launcher, then finishAffinity closes this
     * activity and those below it in the task with the same affinity.
     */
    public final void onForceExitClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent homeIntent = new Intent("android.intent.action.MAIN");
        homeIntent.addCategory("android.intent.category.HOME");
        homeIntent.addFlags(67108864);
        this.context.startActivity(homeIntent);
        Activity activity = this.activity;
        if (activity != null) {
            activity.finishAffinity();
        }
    }

    /**
     * Also not cancelable, but its no button only closes the dialog and the app keeps running.
     */
    public final void showNormalUpdateDialog() {
        androidx.appcompat.app.AlertDialog.Builder builderNormalAppUpdate = new androidx.appcompat.app.AlertDialog.Builder(this.context);
        builderNormalAppUpdate.setTitle("Version Too Old").setMessage("Please update it now").setCancelable(false).setPositiveButton("update", (dialog, which) -> UpdateChecker.this.onNormalUpdateClicked(dialog, which)).setNegativeButton("no", (dialog, which) -> UpdateChecker.this.onNormalLaterClicked(dialog, which));
        Dialog alertDialog = builderNormalAppUpdate.create();
        alertDialog.show();
    }

    public final void onNormalUpdateClicked(DialogInterface dialog, int which) {
        this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.text.on.photo.quotes.creator")));
        dialog.cancel();
        Activity activity = this.activity;
        if (activity != null) {
            activity.finish();
        }
    }

    public final void onNormalLaterClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Writes a string to the TextureArtShare preferences file; apply saves in the background, and
     * a null value is stored as the text null through String.valueOf.
     */
    public final void savePreference(String keyShare, String val) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("TextureArtShare", Context.MODE_PRIVATE).edit();
        editor.putString(keyShare, String.valueOf(val));
        editor.apply();
    }

    /**
     * Calls S3Utils.initAwsMobileClient before reading any value, inside the try, so if it throws
     * none of the values below are applied.
     */
    public final void applyRemoteConfig(FirebaseRemoteConfig myRemotePref) {
        try {
            S3Utils.initAwsMobileClient(this.context);
            Common.INSTANCE.setSharedFlag(myRemotePref.getBoolean(Common.INSTANCE.getSharedFlagKey()));
            Common.INSTANCE.setRemoteFlag(myRemotePref.getBoolean(Common.INSTANCE.getRemoteFlagKey()));
            Common.INSTANCE.setOpenApp(myRemotePref.getBoolean(Common.INSTANCE.getOpenAppKey()));
            Common.INSTANCE.setFeatureFlag(myRemotePref.getBoolean(Common.INSTANCE.getFeatureFlagKey()));
            Common.INSTANCE.setToggle(myRemotePref.getBoolean(Common.INSTANCE.getToggleKey()));
            String string = myRemotePref.getString(Common.INSTANCE.getAdsfreetext_proscreen());
            Common.INSTANCE.setAdsFreeTextProScreen(string);
            Common.INSTANCE.setStoredFlag(myRemotePref.getBoolean(Common.INSTANCE.getStoredFlagKey()));
            Common.INSTANCE.setSwitch(myRemotePref.getBoolean(Common.INSTANCE.getSwitchKey()));
            String string2 = myRemotePref.getString(Common.INSTANCE.getNativeAdsInterval());
            // A value that is not a whole number throws here and skips everything after it,
            // including the usa flag, the saved preferences and the update check.
            Common.INSTANCE.setNativeAdsIntervalValue(Integer.parseInt(string2));
            Common.INSTANCE.setUsa(myRemotePref.getBoolean(Common.INSTANCE.getUsaKey()));
            Log.d("firebaseBoolean", "A::" + Common.INSTANCE.isFirebaseBooleanA());
            Log.d("firebaseBoolean", "B::" + Common.INSTANCE.isFirebaseBooleanB());
            Log.d("firebaseBoolean", "C::" + Common.INSTANCE.isFirebaseBooleanC());
            Log.d("firebaseBoolean", "D::" + Common.INSTANCE.isFirebaseBooleanD());
            Log.d("firebaseBooleanUSA", "D::" + myRemotePref.getBoolean(Common.INSTANCE.getUsaKey()));
            Log.d("myOpenAppValues", String.valueOf(myRemotePref.getBoolean(Common.INSTANCE.getOpenAppKey())));
            // The four saved values are booleans stored as the strings true or false.
            savePreference(Common.INSTANCE.getOpenAppKey(), String.valueOf(myRemotePref.getBoolean(Common.INSTANCE.getOpenAppKey())));
            savePreference(Common.INSTANCE.getStoredFlagKey(), String.valueOf(myRemotePref.getBoolean(Common.INSTANCE.getStoredFlagKey())));
            savePreference(Common.INSTANCE.getSharedFlagKey(), String.valueOf(myRemotePref.getBoolean(Common.INSTANCE.getSharedFlagKey())));
            savePreference(Common.INSTANCE.getUsaKey(), String.valueOf(myRemotePref.getBoolean(Common.INSTANCE.getUsaKey())));
            // Expects update_versions shaped like {"version": {"equal": [...], "less": n}}; a
            // missing key or wrong type throws and ends in the catch below without a dialog.
            if (myRemotePref.getBoolean("show_updates")) {
                JsonElement it = new JsonParser().parse(myRemotePref.getString("update_versions"));
                Log.d("packageVersion", it.toString());
                JsonObject versionJsonObject = it.getAsJsonObject().getAsJsonObject("version");
                JsonArray equalVersionJsonArray = versionJsonObject.getAsJsonArray("equal");
                int lessVersionCode = versionJsonObject.get("less").getAsInt();
                boolean versionListed = false;
                // version code of this build
                int versionCode = 113;
                int size = equalVersionJsonArray.size();
                for (int i = 0; i < size; i++) {
                    if (equalVersionJsonArray.get(i).getAsInt() == versionCode) {
                        versionListed = true;
                        break;
                    }
                }
                Log.d("packageVersion", String.valueOf(versionCode));
                // A dialog appears when the build is older than less or its code is listed in
                // equal. For example less 115 shows one for 113, less 100 with equal [110, 113]
                // also does, and less 100 with equal [110] does not.
                if ((versionCode < lessVersionCode ? true : versionListed) && this.activity != null) {
                    // Only update_type normal, in any letter case, gets the dismissible dialog;
                    // every other value gets the forced one.
                    if (StringsKt.equals(myRemotePref.getString("update_type"), "normal", true)) {
                        showNormalUpdateDialog();
                    } else {
                        showForceUpdateDialog();
                    }
                }
            }
        } catch (Exception ex) {
            // Every failure in this method is only logged, so the app carries on with whatever
            // Common values were set before it.
            Log.d("packageVersion", "ex:" + ex);
        }
    }
}
