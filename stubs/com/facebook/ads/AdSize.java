// Stand-in for Facebook Audience Network's AdSize (its SDK is served by no registry here).
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_320_50 = new AdSize();
}
