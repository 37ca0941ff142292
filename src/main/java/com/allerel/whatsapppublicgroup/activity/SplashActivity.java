package com.allerel.whatsapppublicgroup.activity;

import a.a.a.a.e_2;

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

import com.b.a.a.a_2;
import com.b.a.a.h;
import com.b.a.a.p;
import com.allerel.whatsapppublicgroup.AppUtils;
import com.allerel.whatsapppublicgroup.config.AdIds;
import com.allerel.whatsapppublicgroup.config.AdConfig;
import com.allerel.wpgpublicgroup.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends Activity {

    LinearLayout mainLayout;
    private AdConfig prefs;
    private int apiLevel = 23;

    public void fetchAds() {

        a_2 client = new a_2();
        p params = new p();
        params.a("auth", "YOUR_AUTH_CODE");
        params.a("appid", 1437);

        try {
            client.a("http://ads.example/adslist.php", params, new h() {
                @Override
                public void a(int statusCode, e_2[] headers, Throwable e, JSONObject errorResponse) {
                    super.a(statusCode, headers, e, errorResponse);
                }

                @Override
                @SuppressLint("LongLogTag")
                public void a(int statusCode, e_2[] headers, JSONObject response) {
                    super.a(statusCode, headers, response);
                    JSONArray jsonArray = response.optJSONArray("adslist");

                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjAds = jsonArray.optJSONObject(i);
                            String typeId = jsonObjAds.optString("adtypeid");
                            String adsID;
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
                public void d() {
                    super.d();
                }

                @Override
                public void e() {
                    super.e();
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
        prefs = new AdConfig(SplashActivity.this);
        fetchAds();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Calling setStatusBarColor requires the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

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
