/*
 * String keys shared by the code that writes AdConfig and the code that reads it; a value is found
 * again only under the same constant.
 */
package com.allerel.whatsapppublicgroup.config;

/** The AdConfig keys under which the ad unit ids are stored. */
public class AdIds {

    public static final String NATIVE_AD_UNIT_ID = "native_ad_unit_id";
    public static final String NATIVE_MEDIUM_AD_UNIT_ID = "native_medium_ad_unit_id";
    public static final String INTERSTITIAL_AD_UNIT_ID = "interstitial_ad_unit_id";
    public static final String TOKEN_REF = "token_ref";
}
