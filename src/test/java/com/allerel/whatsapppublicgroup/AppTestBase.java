/*
 * Shared setup for the Robolectric tests. Each test gets a freshly started HTTP server that the
 * app's requests reach; afterwards the server is stopped and static state is reset, so no test
 * sees another's trackers or categories. The helpers idle the main looper while waiting for
 * network replies, switch the emulated device offline, open a category's group list directly, and
 * read the rows of a list by the text of one view.
 */
package com.allerel.whatsapppublicgroup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allerel.whatsapppublicgroup.activity.SubCategoryActivity;
import com.allerel.whatsapppublicgroup.analytics.AnalyticsTrackers;
import com.allerel.whatsapppublicgroup.fragments.MainCategoryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import webapi.WebApiServer;

/** Runs each test against a fresh web API stand-in, with the app started as a process starts it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected WebApiServer api;

    @Before
    public void startApi() throws Exception {
        // Started before each test so that every test sees the server's initial data; a group
        // added in one test is gone in the next.
        api = WebApiServer.start();
    }

    @After
    public void stopApi() throws Exception {
        api.stop();
        // A process starts the app once; Robolectric starts it for every test in one JVM.
        Field trackers = AnalyticsTrackers.class.getDeclaredField("instance");
        trackers.setAccessible(true);
        // The target is null because the field is static; the next test's AppController.onCreate
        // can then initialize the trackers again instead of getting IllegalStateException.
        trackers.set(null, null);
        // The category list is static, so without this the next test would start with the last
        // test's categories.
        MainCategoryFragment.categories.clear();
    }

    /** Runs the main looper until done, for at most 10 s, while the HTTP answers arrive. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A wall-clock deadline, because the HTTP replies come on real threads and not on the
        // looper's fake clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs the callbacks that worker threads have posted; only then is done
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // Fails the test once 10 s have passed without done becoming true.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes NetworkUtils.isNetworkAvailable return false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** SubCategoryActivity as a tap on this category starts it. */
    protected static SubCategoryActivity openCategory(int categoryId, String name) {
        // The same extras the category adapter's click sets, without the image.
        Intent intent = new Intent().putExtra("categoryid", categoryId).putExtra("categoryname", name);
        return Robolectric.buildActivity(SubCategoryActivity.class, intent).setup().visible().get();
    }

    /** The text of the view with this id in each row of a list. */
    protected static List<String> rowTexts(ViewGroup list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The row of a list whose view with this id shows the text. */
    protected static View child(ViewGroup list, int textId, String text) {
        // indexOf gives -1 when no row matches and getChildAt(-1) returns null, so a caller that
        // clicks the result then throws NullPointerException.
        return list.getChildAt(rowTexts(list, textId).indexOf(text));
    }
}
