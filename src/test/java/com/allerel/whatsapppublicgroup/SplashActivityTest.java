/*
 * Runs the splash screen against the test server. It checks that the three served ad unit ids are
 * stored in AdConfig, that after a timed delay the splash starts MainActivity and finishes, and
 * that a MainActivity built from that intent shows the three categories.
 */
package com.allerel.whatsapppublicgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.allerel.whatsapppublicgroup.activity.MainActivity;
import com.allerel.whatsapppublicgroup.activity.SplashActivity;
import com.allerel.whatsapppublicgroup.config.AdConfig;
import com.allerel.whatsapppublicgroup.config.AdIds;
import com.allerel.wpgpublicgroup.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void splashStoresServedAdIdsThenStartsMainWithCategories() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AdConfig adConfig = new AdConfig(splash);
        // An empty string means the id is not stored yet, since AdConfig returns that by default.
        waitFor(() -> !adConfig.getString(AdIds.NATIVE_AD_UNIT_ID).isEmpty());
        assertEquals("ca-app-pub-0000000000000000/4000000004", adConfig.getString(AdIds.NATIVE_AD_UNIT_ID));
        assertEquals("ca-app-pub-0000000000000000/2000000002", adConfig.getString(AdIds.INTERSTITIAL_AD_UNIT_ID));
        assertEquals("ca-app-pub-0000000000000000/3000000003", adConfig.getString(AdIds.NATIVE_MEDIUM_AD_UNIT_ID));

        // Advances the looper's fake clock by two seconds so the splash's delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        GridView grid = main.findViewById(R.id.gridView1);
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals(Arrays.asList("Friends", "Sports", "Study"), rowTexts(grid, R.id.categoryName));
    }
}
