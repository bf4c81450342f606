// Stand-in for Facebook Audience Network's AdError (its SDK is served by no registry here).
package com.facebook.ads;

public class AdError {
    public static final AdError NETWORK_ERROR = new AdError();
}
