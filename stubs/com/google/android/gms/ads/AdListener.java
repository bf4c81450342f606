// Stand-in for AdMob's AdListener (the Google Mobile Ads SDK is served by no registry here):
// empty callbacks, since the handlers call super.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
