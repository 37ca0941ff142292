// Stand-in for the app's request params: android-async-http's RequestParams.
package com.b.a.a;

import com.loopj.android.http.RequestParams;

public class p extends RequestParams {

    /** put */
    public void a(String key, String value) {
        put(key, value);
    }

    /** put */
    public void a(String key, int value) {
        put(key, value);
    }
}
