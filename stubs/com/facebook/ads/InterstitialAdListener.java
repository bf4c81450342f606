// Stand-in for Facebook Audience Network's InterstitialAdListener (its SDK is served by no registry here).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
