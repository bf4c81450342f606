// Stand-in for AdMob's AdSize (the Google Mobile Ads SDK is served by no registry here).
package com.google.android.gms.ads;

public class AdSize {
    /**
     * No dimensions here; AdMob's BANNER is 320x50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
