/*
 * Shows the home screen, which lists group categories in a grid. When a connection is reported,
 * onCreateView starts loadCategories and the native ad and hides the offline panel; otherwise it
 * shows that panel with a message and requests nothing. loadCategories posts to the category
 * endpoint behind a modal progress dialog and, on success, rebuilds the static categories list
 * that AddGroupFragment's spinner also reads, then attaches the adapter to the grid. Separately,
 * on average one view creation in three loads an interstitial, which is shown as soon as it
 * finishes loading.
 */
package com.allerel.whatsapppublicgroup.fragments;

import cz.msebera.android.httpclient.Header;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.allerel.whatsapppublicgroup.AppUtils;
import com.allerel.whatsapppublicgroup.adapters.CategoryAdapter;
import com.allerel.whatsapppublicgroup.config.AdConfig;
import com.allerel.whatsapppublicgroup.config.AdIds;
import com.allerel.whatsapppublicgroup.models.CategoryItem;
import com.allerel.whatsapppublicgroup.network.NetworkUtils;
import com.allerel.wpgpublicgroup.R;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainCategoryFragment extends Fragment  {

    RelativeLayout mainLayout;
    GridView gridView;
    private Typeface             typeface;
    private ProgressDialog       progressDialog;
    /**
     * Static, so its contents outlive this fragment and are shared with AddGroupFragment. It is
     * replaced only by a successful category response and keeps its old entries after a failure.
     */
    public static ArrayList<CategoryItem>  categories      = new ArrayList<>();
    CategoryAdapter              adapter;
    LinearLayout                 noNetLayout;
    private TextView             noNetText;
    private InterstitialAd       interstitialAd;
    private AdConfig adConfig;

      /**
       * Reached only from the listener set in loadInterstitialAd, so interstitialAd is already
       * assigned; the ad is shown only if it reports that it is loaded.
       */
      private void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void loadAds(View view){

        final NativeExpressAdView adContainer = (NativeExpressAdView) view.findViewById(R.id.mainCatNativeAdsID);
        if (NetworkUtils.isNetworkAvailable()) {
            adContainer.setVisibility(View.VISIBLE);
            NativeExpressAdView mNativeExpressAd = new NativeExpressAdView(getActivity());
            mNativeExpressAd.setAdSize(new AdSize(AdSize.FULL_WIDTH, 80));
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

    public void loadCategories(){

          // The dialog is not cancelable, so the screen stays blocked until onSuccess or onFailure
          // dismisses it.
          progressDialog = new ProgressDialog(getActivity());
          progressDialog.setMessage("Please wait...");
          progressDialog.setCancelable(false);
          progressDialog.show();
          AsyncHttpClient client = new AsyncHttpClient();
          RequestParams params = new RequestParams();
          client.setTimeout(5000000);
        try{

            params.put("auth", "YOUR_CATEGORY_AUTH_CODE");
            client.post("http://api.example/category.php", params, new JsonHttpResponseHandler(){
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    progressDialog.dismiss();
                }
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    progressDialog.dismiss();
                    // Clearing before refilling stops a repeated load from appending duplicates; a
                    // response without the category array leaves the list empty.
                    categories.clear();
                    JSONArray jsonArray     = response.optJSONArray("category");
                    if(jsonArray != null){
                        for(int i=0; i < jsonArray.length(); i++){
                            JSONObject cat      = jsonArray.optJSONObject(i);
                            CategoryItem categoryItem = new CategoryItem();
                            // optInt and optString return 0 and an empty string for absent keys,
                            // so incomplete entries still become items.
                            categoryItem.setCategoryId(cat.optInt("categoryid"));
                            categoryItem.setCategoryName(cat.optString("categoryname"));
                            categoryItem.setImage(cat.optString("image"));
                            categories.add(categoryItem);
                        }
                    }
                    // The adapter is attached here rather than in onCreateView, so the grid shows
                    // nothing until categories arrive. gridView and adapter are assigned in
                    // onCreateView after loadCategories starts; this works because the response
                    // callback is delivered only after onCreateView has returned.
                    gridView.setAdapter(adapter);


                }
                public void onStart() {
                    super.onStart();
                }
                public void onFinish() {
                    super.onFinish();
                }
            });
        }catch(Exception e){}

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view                   = inflater.inflate(R.layout.main_category_activity, container, false);
        mainLayout                  = (RelativeLayout) view.findViewById(R.id.main);
        typeface                    = Typeface.createFromAsset(getActivity().getAssets(), "app_font_default.otf");
        adConfig = new AdConfig(getActivity());
        noNetLayout                 = (LinearLayout) view.findViewById(R.id.nonetLayout);
        noNetText                   = (TextView) view.findViewById(R.id.txt_no_net);
        noNetText.setTypeface(typeface);
        if(NetworkUtils.isNetworkAvailable()){

                loadCategories();
                loadAds(view);
                noNetLayout.setVisibility(View.GONE);
        }
        else{
            noNetLayout.setVisibility(View.VISIBLE);
            noNetText.setText("No Internet Connection");

        }
        AppUtils.styleLayout(getActivity(), mainLayout);
        gridView			= (GridView)view.findViewById(R.id.gridView1);
        adapter				= new CategoryAdapter(getActivity(), R.layout.main_cat_list_row, categories);
        // load an interstitial roughly one time in three
        Random rand = new Random();
         // nextInt(3) yields 0, 1 or 2, so adFlag is 1 to 3 and only the value 2 loads an
         // interstitial.
         int adFlag = rand.nextInt(3)+1;
        if(adFlag == 2){
            Log.e("MainCatFragment", "Ads Flage: "+adFlag);
            loadInterstitialAd();
        }

        return view;

    }

    /**
     * Creates a new InterstitialAd on each call and shows it from onAdLoaded, so the ad appears as
     * soon as loading finishes, with no user action needed.
     */
    public void loadInterstitialAd() {
        interstitialAd =  new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(adConfig.getString(AdIds.INTERSTITIAL_AD_UNIT_ID));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.testingID))
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

            @Override
            public void c() {
                super.c();
            }
        });
    }
}
