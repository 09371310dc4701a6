/*
 * Static helpers used across the app for screen metrics, connectivity checks, file deletion,
 * analytics events, locale switching, opening a URL or the premium screen, and choosing a free
 * file name. The class has no fields, so each method works only from its Context or arguments, and
 * getFileNameIfFileExists is the only one that needs an instance.
 */
package com.lannevan.typoramatextart.Utills;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lannevan.typoramatextart.PremiumActivity;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Utility {
    /**
     * Turns the screen width into dp and divides it by the given cell width, truncating the
     * result: 1080 px at density 3.0 is 360 dp, so a cell of 120 gives 3 columns and a cell of 130
     * gives 2.
     */
    public static int calculateNoOfColumns(Context context, int px) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int noOfColumns = (int) (dpWidth / px);
        return noOfColumns;
    }

    /**
     * A successful DNS lookup of a public host counts as working internet; the lookup blocks, and
     * Android forbids network calls like this on the main thread.
     */
    public static boolean checkIfInternetWorkingOrNot() {
        try {
            InetAddress.getByName("www.stackoverflow.com");
            return true;

        } catch (UnknownHostException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Works depth-first: children are deleted before their directory, because File.delete fails on
     * a non-empty one. The first failure stops the walk and returns false, and a plain file is
     * deleted directly.
     */
    public static boolean deleteDir(File dir){
        if(dir.isDirectory()){
            String[] children = dir.list();
            for(int i = 0; i < children.length; i++){
                boolean success = deleteDir(new File(dir, children[i]));
                if(!success){
                    return false;
                }
            }
        }

        return dir.delete();
    }
    /**
     * Returns true once rm -r is launched, or when the path does not exist, without waiting for
     * the process; it returns false only if launching throws.
     */
    public static boolean deleteDirUsingCMD(File file)
    {
        if (file.exists())
        {
            // Path passed as a single argument so spaces in it are not split
            String[] deleteCmd = {"rm", "-r", file.getAbsolutePath()};
            Runtime runtime = Runtime.getRuntime();
            try
            {
                runtime.exec(deleteCmd);
            }
            catch (IOException e){return false;}
        }
        return true;
    }
    /**
     * The event bundle carries the time from getCurrentTime under cur_time, and the overload below
     * also adds a msg value.
     */
    public static void firebaseCustomClickEvent(Context context, String event) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("cur_time", getCurrentTime());
        firebaseAnalytics.logEvent(event, bundle);
    }
    public static void firebaseCustomClickEvent(Context context, String event, String param) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("cur_time", getCurrentTime());
        bundle.putString("msg", param);
        firebaseAnalytics.logEvent(event, bundle);
    }

    public static String getCurrentTime() {
        // The formatter's fixed GMT+5 zone makes the result the same whatever the device's zone;
        // hh with a gives a 12-hour clock with an AM/PM marker.
        Date date = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:00")).getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+5:00"));
        String formattedDate = sdf.format(date);
        return formattedDate;

    }

    public static String getDeviceDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int density = metrics.densityDpi;
        String densityString;
        // Only the exact standard buckets match, so values in between, such as 420 dpi, give Not
        // found.
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                densityString = "0.75 ldpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                densityString = "1.0 mdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                densityString = "1.5 hdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                densityString = "2.0 xhdpi";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                densityString = "3.0 xxhdpi";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                densityString = "4.0 xxxhdpi";
                break;
            default:
                densityString = "Not found";
                break;
        }
        return densityString;
    }

    public static int getWidthofDevice(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        return width;
    }
    /**
     * Updates the locale in this context's Resources so later lookups through them use the given
     * language code.
     */
    public static void setLocale(Context context, String language) {
        Resources res = context.getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(language)); // API 17+ only.
        res.updateConfiguration(conf, dm);
    }

    public static int getScreenSize(Context context) {
        // Masks out the size bits of screenLayout and returns 300 for large, 180 for normal and
        // 150 for small; anything else, including xlarge or undefined, gives 380.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
            return 300;

        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
            return 180;

        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
            return 150;

        return 380;

    }

    public static void gotoPrivacyPolicy(Context context, String url) {

        // When no app can view the URL, startActivity throws ActivityNotFoundException and a toast
        // is shown instead.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Not Found any Browser.\n" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a base name that is free in parent: the name itself if name.fileExt is absent,
     * otherwise the first name ( n ) counting from 1. With photo.png and photo ( 1 ).png present,
     * it returns photo ( 2 ).
     */
    public String getFileNameIfFileExists(String parent, String name, String fileExt) {
        File file = new File(parent,name+"."+fileExt);

        if(file.exists())
        {
            String newName = name;
            int count = 1;
            while (file.exists())
            {
                file = new File(parent,name+" ( " + count +" )." +fileExt);
                newName = name +" ( " + count +" )";
                count++;
            }
            name = newName;
        }
        return name;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives null and therefore false; a network that is still connecting
        // counts as online.
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    public static void premiumScreen(Context context) {
        Intent intent = new Intent(context, PremiumActivity.class);
        context.startActivity(intent);
    }

    public static void showPremiumActivity(Context context) {

        // The no-argument Handler uses the calling thread's Looper, so call this from a thread
        // that has one, such as the main thread; the premium screen starts 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(context, PremiumActivity.class);
                context.startActivity(intent);
            }
        }, 500);
    }
}
