// Stand-in for Facebook Audience Network's Ad (its SDK is served by no registry here).
package com.facebook.ads;

public interface Ad {
}
