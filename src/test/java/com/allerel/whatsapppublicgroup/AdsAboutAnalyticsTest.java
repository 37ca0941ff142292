/*
 * Checks that the About tab builds a native ad view with the unit id stored in AdConfig only while
 * online, and that the analytics trackers are set up once: the same tracker comes back on each
 * request and a second initialize is refused.
 */
package com.allerel.whatsapppublicgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.allerel.whatsapppublicgroup.activity.MainActivity;
import com.allerel.whatsapppublicgroup.analytics.AnalyticsTrackers;
import com.allerel.whatsapppublicgroup.config.AdConfig;
import com.allerel.whatsapppublicgroup.config.AdIds;
import com.allerel.whatsapppublicgroup.fragments.AboutFragment;
import com.allerel.wpgpublicgroup.R;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AdsAboutAnalyticsTest extends AppTestBase {

    @Test
    public void aboutOpensWithAdSlotOnlineAndWithoutItOffline() {
        // Stored before the activity starts, so the About fragment finds a non-empty id when it
        // builds the ad.
        new AdConfig(RuntimeEnvironment.getApplication()).setAdId(AdIds.NATIVE_AD_UNIT_ID, "native-unit");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.btnAbout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof AboutFragment);
        ViewGroup slot = main.findViewById(R.id.aboutNativeAdsID);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals("native-unit", ((NativeExpressAdView) slot.getChildAt(0)).getAdUnitId());

        // Opening About again after going offline builds a fresh fragment, which hides the slot
        // and adds no ad view.
        goOffline();
        main.findViewById(R.id.btnAbout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        slot = main.findViewById(R.id.aboutNativeAdsID);
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void trackersAreInitialisedOnceAtStartAndMadeOnce() {
        // AppController.onCreate has already initialized the trackers for this test, and
        // AppTestBase clears them after each test.
        AnalyticsTrackers trackers = AnalyticsTrackers.getInstance();
        assertSame(trackers.getTracker(AnalyticsTrackers.Target.APP), trackers.getTracker(AnalyticsTrackers.Target.APP));
        // A second initialize in the same process throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> AnalyticsTrackers.initialize(RuntimeEnvironment.getApplication()));
    }
}
