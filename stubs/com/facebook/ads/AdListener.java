// Stand-in for Facebook Audience Network's AdListener (its SDK is served by no registry here).
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
