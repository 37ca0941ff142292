/*
 * Shows the About screen. onCreateView inflates the layout, applies the shared styling to the root
 * LinearLayout, builds an AdConfig and then fills the native ad slot. loadAds reads the ad unit id
 * from that AdConfig, so adConfig has to be assigned before loadAds runs. With no network the ad
 * container is hidden instead of an ad being requested.
 */
package com.allerel.whatsapppublicgroup.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.allerel.whatsapppublicgroup.AppUtils;
import com.allerel.whatsapppublicgroup.config.AdConfig;
import com.allerel.whatsapppublicgroup.config.AdIds;
import com.allerel.whatsapppublicgroup.network.NetworkUtils;
import com.allerel.wpgpublicgroup.R;

public class AboutFragment extends Fragment {


    LinearLayout mainLayout;
    private AdConfig adConfig;


    /**
     * Adds a newly built native ad view inside the layout's ad container, sized to full width and
     * 132 dp tall, and requests it with the test device id from string resources. The container is
     * made visible only when a connection is reported.
     */
    private void loadAds(View view){
        final NativeExpressAdView adContainer = (NativeExpressAdView) view.findViewById(R.id.aboutNativeAdsID);
        if (NetworkUtils.isNetworkAvailable()) {
            adContainer.setVisibility(View.VISIBLE);
            NativeExpressAdView mNativeExpressAd = new NativeExpressAdView(getActivity());
            mNativeExpressAd.setAdSize(new AdSize(AdSize.FULL_WIDTH, 132));
            mNativeExpressAd.setAdUnitId(adConfig.getString(AdIds.NATIVE_AD_UNIT_ID));
            adContainer.addView(mNativeExpressAd);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(getActivity().getResources().getString(R.string.testingID))
                    .build();
            mNativeExpressAd.loadAd(adRequest);

        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view                = inflater.inflate(R.layout.about_fragment, container, false);

        mainLayout = (LinearLayout) view.findViewById(R.id.main);
        AppUtils.styleLayout(getActivity(), mainLayout);
        adConfig = new AdConfig(getActivity());
        loadAds(view);
        return view;

    }
}
