/*
 * Lets the user type a query, posts it to the group search endpoint and lists the matching groups
 * in a vertical RecyclerView through GroupAdapter. onCreate sets up the toolbar, the SearchView, a
 * native ad and the list. Submitting a query calls searchGroups only when NetworkUtils reports a
 * connection, and shows a toast otherwise. searchGroups owns the shared groups list: it empties
 * it, fills it from the JSON response and then attaches the adapter, which always reads that same
 * list instance.
 */
package com.allerel.whatsapppublicgroup.activity;

import cz.msebera.android.httpclient.Header;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.allerel.whatsapppublicgroup.AppUtils;
import com.allerel.whatsapppublicgroup.adapters.GroupAdapter;
import com.allerel.whatsapppublicgroup.models.Group;
import com.allerel.whatsapppublicgroup.network.NetworkUtils;
import com.allerel.whatsapppublicgroup.config.AdConfig;
import com.allerel.whatsapppublicgroup.config.AdIds;
import com.allerel.wpgpublicgroup.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActivity  extends AppCompatActivity {

    private static final String logTag = SearchActivity.class.getSimpleName();
    Toolbar toolbar;
    ImageView addButton;
    TextView titleView;
    LinearLayout mainLayout;
    private Typeface typeface;
    private AdConfig prefs;
    private ProgressDialog progressDialog;
    /**
     * Read from the launching intent's extras in onCreate; these stay 0 and null when the intent
     * carries no extras.
     */
    int categoryId;
    String categoryName, image;
    SearchView searchView;
    public RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;

    /**
     * Handed to GroupAdapter in onCreate. searchGroups changes this one instance and never
     * replaces it, which is what lets the adapter see new results.
     */
    ArrayList<Group> groups = new ArrayList<>();

    /**
     * Shows the ad container and fills it with a newly created native ad only when a connection is
     * available. Offline, the container is set to GONE so it takes no layout space. Each call adds
     * another child ad view to the container, and onCreate calls it once.
     */
    private void loadAds(){
        NativeExpressAdView nativeAdView = (NativeExpressAdView) findViewById(R.id.searchgroupNativeAdsID);
        if (NetworkUtils.isNetworkAvailable()) {
            nativeAdView.setVisibility(View.VISIBLE);

            NativeExpressAdView ad = new NativeExpressAdView(SearchActivity.this);
            // Full width of the container and 80 dp high.
            ad.setAdSize(new AdSize(AdSize.FULL_WIDTH, 80));
            // Reads the unit id under the same AdIds key that SplashActivity.fetchAds writes with
            // setAdId, so the value is whatever that request last stored.
            ad.setAdUnitId(prefs.getString(AdIds.NATIVE_AD_UNIT_ID));
            nativeAdView.addView(ad);

            // Registers the device id from the testingID string resource as a test device before
            // the request is built.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(getApplicationContext().getResources().getString(R.string.testingID)).build();
            ad.loadAd(adRequest);
        }
        else
        {
            nativeAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs one search. It clears the current results at once, blocks the screen with a
     * non-cancelable progress dialog, and posts the query as the text parameter. The dialog is
     * dismissed on both success and failure; on failure the list simply stays empty. It needs
     * adapter and recyclerView to be set, which onCreate does before any query can be submitted.
     */
    public void searchGroups(String query){
        groups.clear();
        // Reports the emptied list before the request starts, so rows for items no longer in
        // groups are not still shown.
        adapter.notifyDataSetChanged();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
            params.put("text", query);
            client.post("http://groups.example/searchgroup.php", params, new JsonHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    progressDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    progressDialog.dismiss();
                    // Results are read from data. A missing or non-array value gives null and
                    // leaves the list empty, but the adapter is still attached below.
                    JSONArray jsonArray = response.optJSONArray("data");
                    if(jsonArray !=null){
                        for (int i=0; i< jsonArray.length(); i++){
                           JSONObject jsonObjGroups =  jsonArray.optJSONObject(i);
                            Group group = new Group();
                            group.setCategoryId(jsonObjGroups.optInt("categoryid"));
                            group.setGroupId(jsonObjGroups.optInt("groupid"));

                            // icon URL is built from the invite code at the end of the link
                            String link = jsonObjGroups.optString("linked");
                            String icon = "https://chat.whatsapp.com/invite/icon/";
                            // Worked example: for a link ending in /AbC123, lastIndexOf finds the
                            // final slash, the substring is AbC123, and the icon becomes the base
                            // URL plus AbC123. A link with no slash gives -1 + 1 = 0, so the whole
                            // link is appended.
                            icon = icon + link.substring(link.lastIndexOf('/') + 1);

                            group.setGroupName(jsonObjGroups.optString("groupname"));
                            group.setImage(icon);
                            group.setLink(jsonObjGroups.optString("linked"));
                            group.setGroupOwner(jsonObjGroups.optString("groupowner"));
                            group.setOwnerContact(jsonObjGroups.optString("ownercontect"));
                            group.setLanguage(jsonObjGroups.optString("language"));
                            group.setCountry(jsonObjGroups.optString("country"));
                            groups.add(group);
                        }
                    }
                    // Attaching the adapter after the loop makes the RecyclerView bind to the
                    // filled list. This runs on every successful search, including the first,
                    // because onCreate only creates the adapter and never attaches it.
                    recyclerView.setAdapter(adapter);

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
        }catch (Exception ex){}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);

        mainLayout= (LinearLayout) findViewById(R.id.main);
        prefs = new AdConfig(getApplicationContext());
        searchView = (SearchView) findViewById(R.id.searchview);
        // The font from assets is applied only to the toolbar title.
        typeface = Typeface.createFromAsset(getAssets(),
                "app_font_default.otf");
        toolbar = (Toolbar) findViewById(R.id.toolbar_help);
        addButton = (ImageView) toolbar.findViewById(R.id.imgAddbtn);
        titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleView.setText("Group");
        titleView.setTypeface(typeface);
        addButton.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        // Clears the action bar's own title so only the custom titleView text shows. The up arrow
        // stays enabled, and its click is routed to onBackPressed below.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Keeps the search field expanded and shows a submit button, so a query is sent only on an
        // explicit submit and not on every keystroke.
        searchView.setIconifiedByDefault(false);
        searchView.setSubmitButtonEnabled(true);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Connectivity is checked before searchGroups, so an offline submit never clears
                // the current results.
                if (NetworkUtils.isNetworkAvailable()) {
                    searchGroups(s);
                } else {
                    Toast.makeText(SearchActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

                // Returning false lets the SearchView also perform its default submit action after
                // the search has started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        loadAds();
        AppUtils.styleLayout(getApplicationContext(), mainLayout);

        if (getIntent().getExtras() != null) {
            categoryId = getIntent().getExtras().getInt("categoryid");
            categoryName = getIntent().getExtras().getString("categoryname");
            image = getIntent().getExtras().getString("image");
            Log.e(logTag, "Incoming Data: categoryid:"+categoryId+" categoryname:"+categoryName+" image:"+image);
        }

        recyclerView = (RecyclerView) findViewById(R.id.crop_recycler_view);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // measuring itself again.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(SearchActivity.this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GroupAdapter(SearchActivity.this, groups);
    }
}
