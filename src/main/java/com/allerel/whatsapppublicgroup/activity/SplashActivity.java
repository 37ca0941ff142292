/*
 * Shows a splash layout for two seconds, then opens MainActivity and finishes itself so back
 * navigation does not return here. While the splash is shown, fetchAds posts a request for the
 * app's ad list. It stores each ad unit id in AdConfig under an AdIds key chosen by the entry's
 * adtypeid. Nothing waits for that request, so the ids may be stored before or after MainActivity
 * starts, and readers see whatever AdConfig holds at that moment.
 */
package com.allerel.whatsapppublicgroup.activity;

import cz.msebera.android.httpclient.Header;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.allerel.whatsapppublicgroup.AppUtils;
import com.allerel.whatsapppublicgroup.config.AdIds;
import com.allerel.whatsapppublicgroup.config.AdConfig;
import com.allerel.wpgpublicgroup.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends Activity {

    LinearLayout mainLayout;
    private AdConfig prefs;
    private int apiLevel = Build.VERSION_CODES.M;

    /**
     * Only the success path does anything. A failure, a missing adslist array, or an entry with
     * any other adtypeid leaves the stored ids unchanged. A later entry of the same type
     * overwrites an earlier one, so the last one in the array wins.
     */
    public void fetchAds() {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("auth", "YOUR_AUTH_CODE");
        params.put("appid", 1437);

        try {
            client.post("http://ads.example/adslist.php", params, new JsonHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, e, errorResponse);
                }

                @Override
                @SuppressLint("LongLogTag")
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    JSONArray jsonArray = response.optJSONArray("adslist");

                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjAds = jsonArray.optJSONObject(i);
                            // optString turns a numeric adtypeid into its decimal text, so 3 and
                            // "3" both match the first branch.
                            String typeId = jsonObjAds.optString("adtypeid");
                            String adsID;
                            // Each recognised type value selects one AdIds key: 3 the medium
                            // native unit, 4 the native unit that SearchActivity.loadAds reads,
                            // and 2 the interstitial unit.
                            if (typeId.equals("3")) {
                                adsID = jsonObjAds.optString("adsid");
                                adsID.replace("/", "");
                                prefs.setAdId(AdIds.NATIVE_MEDIUM_AD_UNIT_ID, adsID);
                                Log.e("native_mediam_ads: ", adsID);
                            } else if (typeId.equals("4")) {
                                adsID = jsonObjAds.optString("adsid");
                                adsID.replace("/", "");
                                prefs.setAdId(AdIds.NATIVE_AD_UNIT_ID, adsID);
                                Log.e("native_listview_ads: ", adsID);
                            } else if (typeId.equals("2")) {
                                adsID = jsonObjAds.optString("adsid");
                                adsID.replace("/", "");
                                prefs.setAdId(AdIds.INTERSTITIAL_AD_UNIT_ID, adsID);
                                Log.e("fulscreenads: ", adsID);
                            }
                        }
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } catch (Exception ex) {
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mainLayout = (LinearLayout) findViewById(R.id.Mainlayout);
        AppUtils.styleLayout(getApplicationContext(), mainLayout);
        // Must be assigned before fetchAds runs, because the response handler writes through it.
        prefs = new AdConfig(SplashActivity.this);
        // Started before the delay below, so the request overlaps the splash time instead of
        // adding to it.
        fetchAds();

        // setStatusBarColor exists only from Lollipop on. This runtime check guards the call; the
        // @TargetApi annotation on onCreate only silences the lint warning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Calling setStatusBarColor requires the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        // The no-argument Handler posts to the main thread's looper, so MainActivity starts after
        // 2000 ms. finish() then removes the splash from the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }
}
