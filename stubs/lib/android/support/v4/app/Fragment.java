// Stand-in for the support library's Fragment, built on the platform Fragment.
package android.support.v4.app;

import android.content.res.Resources;

public class Fragment extends android.app.Fragment {

    /** getResources */
    public final Resources h() {
        return getResources();
    }
}
