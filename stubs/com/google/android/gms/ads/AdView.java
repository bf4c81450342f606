// Stand-in for AdMob's banner AdView (the Google Mobile Ads SDK is served by no registry here):
// an empty view; a load asks no ad server, and no listener is set on it.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Loads nothing; AdMob's throws unless size and unit ID are set.
     */
    public void loadAd(AdRequest request) {
    }
}
