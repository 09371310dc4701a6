// Stand-in for Google Mobile Ads' AdError (play-services-ads is not served here).
package com.google.android.gms.ads;

public class AdError {
    public AdError(int code, String message, String domain) {
    }
}
