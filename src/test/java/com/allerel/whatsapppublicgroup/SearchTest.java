/*
 * Checks group search from the Search tab in MainActivity and from SearchActivity. A submitted
 * query lists only groups whose names contain it, ignoring case, and a second query empties the
 * list before its answer comes. The progress dialog of a search still closes after the activity is
 * recreated mid-request, and an offline search shows a toast without sending a request.
 */
package com.allerel.whatsapppublicgroup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.allerel.whatsapppublicgroup.activity.MainActivity;
import com.allerel.whatsapppublicgroup.activity.SearchActivity;
import com.allerel.wpgpublicgroup.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class SearchTest extends AppTestBase {

    private static ActivityController<MainActivity> mainOnSearch() {
        // Returns the controller, not just the activity, so that a test can recreate it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main.get().findViewById(R.id.btnSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static List<String> search(Activity activity, String query) throws Exception {
        ((SearchView) activity.findViewById(R.id.searchview)).setQuery(query, true);
        ViewGroup list = activity.findViewById(R.id.crop_recycler_view);
        // Waits only for a first row; callers that expect an exact count check it themselves.
        waitFor(() -> list.getChildCount() > 0);
        return rowTexts(list, R.id.groupName);
    }

    @Test
    public void searchFromMainScreenListsJustTheMatches() throws Exception {
        // The match is a substring that ignores case: "friends" matches names containing Friends,
        // in the server's order.
        assertEquals(Arrays.asList("Old School Friends", "Football Friends"), search(mainOnSearch().get(), "friends"));
    }

    @Test
    public void searchActivitySearchesTheSameWay() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        assertEquals("Group", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // Upper case finds the same group as lower case would.
        assertEquals(Arrays.asList("Cricket Fans"), search(activity, "CRICKET"));
    }

    @Test
    public void secondSearchTellsTheListItsOldRowsAreGone() throws Exception {
        Activity main = mainOnSearch().get();
        search(main, "friends");
        ListView list = main.findViewById(R.id.crop_recycler_view);
        ((SearchView) main.findViewById(R.id.searchview)).setQuery("cricket", true);
        // Checked right after the submit and before the reply, so the adapter must already have
        // been cleared.
        assertEquals(0, list.getCount());
        // Checks both counts, the adapter's and the laid-out rows', because the list can lag
        // behind its adapter.
        waitFor(() -> list.getCount() == 1 && list.getChildCount() == 1);
        assertEquals(Arrays.asList("Cricket Fans"), rowTexts(list, R.id.groupName));
    }

    @Test
    public void answerAfterTheScreenTurnedIsDropped() throws Exception {
        ActivityController<MainActivity> main = mainOnSearch();
        ((SearchView) main.get().findViewById(R.id.searchview)).setQuery("friends", true);
        Dialog wait = ShadowDialog.getLatestDialog();
        // Recreation destroys the activity that started the search; the test passes only if the
        // old dialog is dismissed and not left showing.
        main.recreate();
        waitFor(() -> !wait.isShowing());
    }

    @Test
    public void offlineSearchToastsAndSendsNothing() throws Exception {
        goOffline();
        ((SearchView) mainOnSearch().get().findViewById(R.id.searchview)).setQuery("friends", true);
        // The offline check runs on the main thread, so a single idle is enough for the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, api.requestCount());
    }
}
