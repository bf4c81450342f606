// Stand-in for AdMob's AdRequest (the Google Mobile Ads SDK is served by no registry here): an
// empty request, since no ad server is asked.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            // Builds an empty request, unlike AdMob's, which carries targeting and extras.
            return new AdRequest();
        }
    }
}
