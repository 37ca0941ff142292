/*
 * Provides a form for proposing a new group. The user enters a name, an invite URL and a country
 * and picks a category; the submit button runs validateInput, checks connectivity and then posts
 * the data with submitGroup. The category spinner is filled from the static list
 * MainCategoryFragment.categories, so it has entries only if that fragment has already loaded
 * them, and choosing one stores its id in categoryId. submitGroup adds fixed values for the
 * remaining fields plus an int read from AdConfig, and reports the server's answer with a toast.
 */
package com.allerel.whatsapppublicgroup.fragments;

import cz.msebera.android.httpclient.Header;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.allerel.whatsapppublicgroup.AppUtils;
import com.allerel.whatsapppublicgroup.config.AdConfig;
import com.allerel.whatsapppublicgroup.config.AdIds;
import com.allerel.whatsapppublicgroup.models.CategoryItem;
import com.allerel.whatsapppublicgroup.network.NetworkUtils;
import com.allerel.wpgpublicgroup.R;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class AddGroupFragment extends Fragment {
    LinearLayout mainLayout;
    private EditText groupNameInput;
    private EditText groupUrlInput;
    private EditText countryInput;
    private Spinner categorySpinner;
    Button submitButton;
    /**
     * Shared across instances because it is static. It is assigned in onCreateView before the
     * spinner adapter is created, because that adapter's views apply it.
     */
    public  static Typeface typeface;
    /**
     * Stays 0, the int default, until the spinner reports a selection; this is the value
     * submitGroup sends as categoryid.
     */
    int categoryId;
    private AdConfig adConfig;

    private void bindViews(View view) {


        groupNameInput      =(EditText)view.findViewById(R.id.txtGroupName);

        groupUrlInput       =(EditText)view.findViewById(R.id.txtGroupUrl);

        countryInput        =(EditText)view.findViewById(R.id.txtContry);

        categorySpinner     =(Spinner)view.findViewById(R.id.spCategory);

        submitButton        =(Button) view.findViewById(R.id.btn_addgroup);


    }

    /**
     * matches() requires the whole string to fit the pattern, so the text must begin with the
     * invite prefix. Anything may follow, including nothing, so the bare prefix also passes.
     */
    public static boolean isValidGroupUrl(String url){
        return Pattern.compile("https://chat.whatsapp.com/.*").matcher(url).matches();
    }

    /**
     * Uses the same native-ad loading as the other screens, but the ad is 80 dp tall and placed in
     * this form's own container; the container is hidden when offline.
     */
    private void loadAds(View view){
        final NativeExpressAdView adContainer = (NativeExpressAdView) view.findViewById(R.id.addgroupNativeAdsID);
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

    public void submitGroup(){
        // Captured before the request so the callbacks, which run later, can still show toasts
        // without calling getActivity() again.
        final Context context = getActivity().getApplicationContext();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();


        params.put("auth", "YOUR_GROUPS_AUTH_CODE");
        params.put("categoryid", categoryId);
        params.put("groupname", groupNameInput.getText().toString());
        params.put("image", "http://images.example/images/logo_round.png");
        params.put("linked", groupUrlInput.getText().toString());
        params.put("groupowner", "Sample Owner");
        params.put("ownercontect", "0000000000");
        params.put("language", "Hindi");
        params.put("tokenRef", adConfig.getInt(AdIds.TOKEN_REF, 0));
        params.put("country", "india");

        try{
            client.post("http://api.example/groups.php", params, new JsonHttpResponseHandler(){
                // On a failed request only a debug log line is written; the form keeps its text
                // and the user sees no message.
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Log.d(AddGroupFragment.class.getSimpleName(), "onFailure() called with: "
                            + "statusCode = [" + statusCode + "], headers = [" + headers + "], throwable = ["
                            + throwable + "], errorResponse = [" + errorResponse + "]");
                }
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // optString yields an empty string for a missing key, so a response without
                    // isSuccess falls to the else branch and shows whatever massage holds,
                    // possibly an empty toast.
                    String isSuccess = response.optString("isSuccess");
                    String  massage = response.optString("massage");
                    // Success is the literal string true; a JSON boolean true also reads as "true"
                    // through optString.
                    if(isSuccess.equals("true")){
                        Toast.makeText(context, "your group is approve within 24 hours", Toast.LENGTH_LONG).show();
                        // The fields are cleared 1.5 seconds after the toast appears rather than
                        // at once. The spinner selection and categoryId are left as they are.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                groupNameInput.setText(null);
                                groupUrlInput.setText(null);
                                countryInput.setText(null);

                            }
                        }, 1500);
                    }
                    else{
                        Toast.makeText(context, ""+massage, Toast.LENGTH_SHORT).show();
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
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view                = inflater.inflate(R.layout.add_group, container, false);

        mainLayout = (LinearLayout) view.findViewById(R.id.main);
        adConfig = new AdConfig(getActivity());
        bindViews(view);
        loadAds(view);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "Regular.otf");
        AppUtils.styleLayout(getActivity(), mainLayout);
        ArrayAdapter<CategoryItem> dataAdapter = new ArrayAdapter<CategoryItem>(
                getActivity(), R.layout.spinner_textview,MainCategoryFragment.categories) {
            // Both views replace the adapter's default toString text with the category name and
            // the static typeface, indexing the same static list the adapter was built on.
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                ((TextView) view).setText(MainCategoryFragment.categories.get(position).getCategoryName());
                ((TextView) view).setTypeface(typeface);
                return view;
            }

            public View getView(int position, View convertView,
                                ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setText(MainCategoryFragment.categories.get(position).getCategoryName());
                ((TextView) view).setTypeface(typeface);
                return view;
            }
        };
        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.spinner_textview);

        // attaching data adapter to spinner
        categorySpinner.setAdapter(dataAdapter);
        // Fires for the initial selection as well as for user changes, so with a non-empty list
        // categoryId takes the first category's id even if the user never touches the spinner.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                categoryId =  MainCategoryFragment.categories.get(position).getCategoryId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Submit Button OnClickListener
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Validation runs before the connectivity check, so field errors are shown even
                // when offline.
                if(validateInput()) {


                    if(NetworkUtils.isNetworkAvailable()) {
                        submitGroup();
                    }
                    else{
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        return view;

    }

    /**
     * Checks the fields in the order name, URL, country and stops at the first failure, so only
     * one field shows an error at a time. For example, a name of "abc" (3 characters after
     * trimming) sets the name error and leaves the URL and country unchecked. Returns true only
     * when all three pass.
     */
    public boolean validateInput(){
        boolean valid = false;
        String country = countryInput.getText().toString().trim();
        String groupName = groupNameInput.getText().toString().trim();
        String tempUrl =   groupUrlInput.getText().toString().trim();


        // Clearing old errors first stops a field that is now valid from still showing the message
        // of an earlier attempt.
        groupNameInput.setError(null);
        groupUrlInput.setError(null);
        countryInput.setError(null);

        // The length test alone already excludes an empty name. Because of trimming, "  ab  "
        // counts as 2 characters and fails.
        if (!groupName.isEmpty() && groupName.length() >= 4) {

            if(!isValidGroupUrl(groupUrlInput.getText().toString())){
                groupUrlInput.setError("enter a valid Group url address");
            }
            else if (!country.isEmpty() && country.length() >= 3) {
                 valid = true;
            }
            else{
                countryInput.setError("at least 3 characters");
            }
        } else {
            groupNameInput.setError("at least 4 characters");
        }

     return valid;
    }
}
