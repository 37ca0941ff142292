// Stand-in for the ad library's AdListener: the stand-in ads never call it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    /** another ad event */
    public void c() {
    }
}
