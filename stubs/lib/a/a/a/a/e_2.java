// Stand-in for the app's response header: wraps the HTTP client's Header.
package a.a.a.a;

import cz.msebera.android.httpclient.Header;

public class e_2 {

    private final Header header;

    private e_2(Header header) {
        this.header = header;
    }

    public static e_2[] of(Header[] headers) {
        if (headers == null) {
            return null;
        }
        e_2[] wrapped = new e_2[headers.length];
        for (int i = 0; i < headers.length; i++) {
            wrapped[i] = new e_2(headers[i]);
        }
        return wrapped;
    }

    @Override
    public String toString() {
        return header.toString();
    }
}
