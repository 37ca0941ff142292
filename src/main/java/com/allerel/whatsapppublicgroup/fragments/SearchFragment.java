/*
 * Provides a search screen for groups. Submitting text in the SearchView calls searchGroups when a
 * connection is reported, or shows a toast otherwise. searchGroups empties the fragment's groups
 * list, blocks the screen with a progress dialog and posts the text to the search endpoint; on
 * success it builds a Group for each result, attaches the GroupAdapter to the RecyclerView and
 * hides the keyboard. When present, category extras from the hosting activity's intent are read
 * into fields and logged. The list, adapter and RecyclerView are set up in onCreateView, which
 * must run before any search.
 */
package com.allerel.whatsapppublicgroup.fragments;

import cz.msebera.android.httpclient.Header;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.allerel.whatsapppublicgroup.AppUtils;
import com.allerel.whatsapppublicgroup.adapters.GroupAdapter;
import com.allerel.whatsapppublicgroup.config.AdConfig;
import com.allerel.whatsapppublicgroup.config.AdIds;
import com.allerel.whatsapppublicgroup.models.Group;
import com.allerel.whatsapppublicgroup.network.NetworkUtils;
import com.allerel.wpgpublicgroup.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFragment extends Fragment {
    LinearLayout mainLayout;
    SearchView searchView;
    private static final String TAG =  SearchFragment.class.getSimpleName();
    public RecyclerView recyclerView;
   private Typeface typeface;
    RecyclerView.LayoutManager       layoutManager;
    RecyclerView.Adapter            adapter;
    /**
     * Backing list owned by this fragment and passed to GroupAdapter, so clearing or adding here
     * changes what the adapter shows once it is notified or reattached.
     */
    ArrayList<Group>				       groups            = new ArrayList<>();
    private ProgressDialog               progressDialog;
    int                                  categoryId;
    String                               categoryName;
    String                               image;
    private AdConfig adConfig;

    private void loadAds(View view){
        final NativeExpressAdView adContainer = (NativeExpressAdView) view.findViewById(R.id.searchgroupNativeAdsID);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view                = inflater.inflate(R.layout.search_fragment, container, false);
        mainLayout               = (LinearLayout) view.findViewById(R.id.main);
        adConfig = new AdConfig(getActivity());
        searchView               = (SearchView)view.findViewById(R.id.searchview);
        typeface                 = Typeface.createFromAsset(getActivity().getAssets(), "app_font_default.otf");
        // The view is shown expanded with a submit button, so a query is sent only through
        // onQueryTextSubmit; typing alone sends nothing.
        searchView.setIconifiedByDefault(false);
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (NetworkUtils.isNetworkAvailable()) {
                    searchGroups(query);
                }
                else{
                    Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                // Returning false marks the query as not handled by this listener, so the
                // SearchView also carries out its default submit behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                return false;
            }
        });
        loadAds(view);
        AppUtils.styleLayout(getActivity(), mainLayout);
        // Extras are read only when the intent has a bundle; getInt gives 0 and getString gives
        // null for keys missing from it.
        if( getActivity().getIntent().getExtras()!=null){
            categoryId       = getActivity().getIntent().getExtras().getInt("categoryid");
            categoryName     = getActivity().getIntent().getExtras().getString("categoryname");
            image            = getActivity().getIntent().getExtras().getString("image");
            Log.e(TAG, "Incoming Data: categoryid:" + categoryId +" categoryname:" +categoryName +" image:"+image);

        }

        recyclerView 			= (RecyclerView)  view.findViewById(R.id.crop_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager 			= new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created here but attached to recyclerView only inside a successful search
        // response, so the list stays empty until the first results arrive.
        adapter   =  new GroupAdapter(getActivity(), groups);


        return view;

    }
    public void searchGroups(String searchText){
        // Old results are removed and the adapter notified before the request, so a failed or
        // empty search leaves an empty list rather than the previous results.
        groups.clear();
        adapter.notifyDataSetChanged();
        progressDialog         = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();

        RequestParams params = new RequestParams();
        try{
            params.put("text", searchText);
            client.post("http://api.example/searchgroup.php", params, new JsonHttpResponseHandler(){
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);

                    // A failure only dismisses the dialog; no message is shown and the list stays
                    // empty.
                    progressDialog.dismiss();

                }
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    progressDialog.dismiss();

                    // optJSONArray returns null when data is missing or is not an array, and in
                    // that case no groups are added.
                    JSONArray jsonArray     = response.optJSONArray("data");
                    if(jsonArray != null){
                        for(int i=0; i < jsonArray.length(); i++){
                            JSONObject grp      = jsonArray.optJSONObject(i);
                            Group group = new Group();
                            group.setCategoryId(grp.optInt("categoryid"));
                            group.setGroupId(grp.optInt("groupid"));
                            // the group icon URL is built from the last path segment of the invite link
                            String linked        =   grp.optString("linked");
                            // lastIndexOf returns -1 when the link has no slash, so the +1 turns
                            // it into 0 and the whole link is used. A link ending in /AbC12 gives
                            // AbC12.
                            String subLink       =   linked.substring(linked.lastIndexOf('/') + 1);
                            String imageLink     =   "https://chat.whatsapp.com/invite/icon/"+subLink;
                            group.setGroupName(grp.optString("groupname"));
                            group.setImage(imageLink);
                            group.setLink(grp.optString("linked"));
                            group.setGroupOwner(grp.optString("groupowner"));
                            group.setOwnerContact(grp.optString("ownercontect"));
                            group.setLanguage(grp.optString("language"));
                            group.setCountry(grp.optString("country"));
                            groups.add(group);
                        }
                    }
                    // Setting the adapter again on each success makes the RecyclerView rebind from
                    // scratch with the refilled list.
                    recyclerView.setAdapter(adapter);

                    // Hides the keyboard from whichever view holds focus once results are shown.
                    // Skipped when nothing has focus or the fragment has left its activity.
                    View view = getActivity() == null ? null : getActivity().getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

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
}
