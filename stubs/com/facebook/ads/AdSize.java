// Stand-in for Facebook Audience Network's AdSize (the ad SDK is not served here).
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_320_50 = new AdSize();
}
