// The host's network setting for the tests and the start example: a Robolectric shadow that
// hands android-async-http's AsyncHttpClient the JVM's http.proxyHost / http.proxyPort as its
// proxy before each post, so the app's URLs reach the web API stand-in unchanged.
package webapi;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(AsyncHttpClient.class)
public class ShadowAsyncHttpClient {

    @RealObject
    private AsyncHttpClient client;

    @Implementation
    protected RequestHandle post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        // AsyncHttpClient itself ignores these JVM properties; here a nonempty http.proxyHost
        // becomes the client's proxy, with port 80 when http.proxyPort is unset.
        String proxyHost = System.getProperty("http.proxyHost");
        if (proxyHost != null && !proxyHost.isEmpty()) {
            client.setProxy(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
        }
        return reflector(ClientReflector.class, client).post(url, params, responseHandler);
    }

    @ForType(AsyncHttpClient.class)
    interface ClientReflector {

        @Direct
        RequestHandle post(String url, RequestParams params, ResponseHandlerInterface responseHandler);
    }
}
