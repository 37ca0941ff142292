// Stand-in for the support library's AppCompatActivity, built on the platform Activity:
// the support action bar is the platform one, reached through f().
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The support action bar (getSupportActionBar). */
    public ActionBar f() {
        return new ActionBar(getActionBar());
    }
}
