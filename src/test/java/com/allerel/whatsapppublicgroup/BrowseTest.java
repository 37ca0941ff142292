/*
 * Follows a user through browsing: the category grid filled from the server, a tap on a category
 * that starts its group list with the expected extras, a list limited to one category with its
 * title and back arrow, a tap on a group that views its link, and an offline grid that shows a
 * message and sends no request.
 */
package com.allerel.whatsapppublicgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.allerel.whatsapppublicgroup.activity.MainActivity;
import com.allerel.whatsapppublicgroup.activity.SubCategoryActivity;
import com.allerel.wpgpublicgroup.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class BrowseTest extends AppTestBase {

    @Test
    public void gridShowsServedCategoriesAndTapOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        GridView grid = main.findViewById(R.id.gridView1);
        // The server serves three categories, so three cells means the grid has bound them all.
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals(Arrays.asList("Friends", "Sports", "Study"), rowTexts(grid, R.id.categoryName));

        child(grid, R.id.categoryName, "Sports").performClick();
        // Robolectric records started intents instead of launching them, so the test reads the
        // extras directly.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SubCategoryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("categoryid", 0));
        assertEquals("Sports", started.getStringExtra("categoryname"));
        assertEquals("http://images.example/category/sports.png", started.getStringExtra("image"));
    }

    @Test
    public void categoryListsJustItsGroupsUnderItsNameWithBackArrow() throws Exception {
        SubCategoryActivity activity = openCategory(2, "Sports");
        ViewGroup list = activity.findViewById(R.id.crop_recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        // Only the groups of category 2 appear, in the server's order.
        assertEquals(Arrays.asList("Cricket Fans", "Football Friends"), rowTexts(list, R.id.groupName));
        assertEquals("Sports", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        // The up arrow must be enabled, and clicking the toolbar's ImageButton, its navigation
        // icon, must finish the activity.
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        ViewGroup toolbar = activity.findViewById(R.id.toolbar_help);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingGroupViewsItsInviteLink() throws Exception {
        SubCategoryActivity activity = openCategory(1, "Friends");
        ViewGroup list = activity.findViewById(R.id.crop_recycler_view);
        // Friends has two groups; both rows must be laid out before one can be found by its text.
        waitFor(() -> list.getChildCount() == 2);
        child(list, R.id.groupName, "Weekend Hikers").performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://chat.whatsapp.com/HiKeRs02", view.getDataString());
    }

    @Test
    public void offlineGridShowsNoInternetAndSendsNothing() throws Exception {
        goOffline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.nonetLayout).getVisibility());
        assertEquals("No Internet Connection", ((TextView) main.findViewById(R.id.txt_no_net)).getText().toString());
        // No progress dialog appears when offline, since no request is started.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, api.requestCount());
    }
}
