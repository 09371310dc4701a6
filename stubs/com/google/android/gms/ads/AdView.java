// Stand-in for Google Mobile Ads' banner AdView (play-services-ads is not served here); nothing makes one.
package com.google.android.gms.ads;

public class AdView {
}
