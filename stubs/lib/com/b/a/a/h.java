// Stand-in for the app's JSON response handler: android-async-http's JsonHttpResponseHandler,
// passing its callbacks on under the names the app overrides.
package com.b.a.a;

import a.a.a.a.e_2;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class h extends JsonHttpResponseHandler {

    /** onStart */
    public void d() {
    }

    /** onFinish */
    public void e() {
    }

    /** onSuccess with a JSON object */
    public void a(int statusCode, e_2[] headers, JSONObject response) {
    }

    /** onFailure with a JSON object, or null when no body came */
    public void a(int statusCode, e_2[] headers, Throwable throwable, JSONObject errorResponse) {
    }

    @Override
    public void onStart() {
        d();
    }

    @Override
    public void onFinish() {
        e();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        a(statusCode, e_2.of(headers), response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        a(statusCode, e_2.of(headers), throwable, errorResponse);
    }
}
