// Stand-in for Facebook Audience Network's AdSize (the ad SDK is not served here): a banner's size in dp.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_320_50 = new AdSize(320, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
