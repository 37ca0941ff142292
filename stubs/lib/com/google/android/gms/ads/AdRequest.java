// Stand-in for the ad library's AdRequest: no ad network is reached.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /** addTestDevice */
        public Builder b(String deviceId) {
            return this;
        }

        /** build */
        public AdRequest a() {
            return build();
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
