// Stand-in for the app's async HTTP client: hands on to android-async-http's AsyncHttpClient.
// The JVM's http.proxyHost / http.proxyPort, when set, are handed on as the client's proxy.
package com.b.a.a;

import com.loopj.android.http.AsyncHttpClient;

public class a_2 extends AsyncHttpClient {

    public a_2() {
        String proxyHost = System.getProperty("http.proxyHost");
        if (proxyHost != null && !proxyHost.isEmpty()) {
            setProxy(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
        }
    }

    /** setTimeout, in milliseconds */
    public void a(int timeout) {
        setTimeout(timeout);
    }

    /** post */
    public void a(String url, p params, h responseHandler) {
        post(url, params, responseHandler);
    }
}
