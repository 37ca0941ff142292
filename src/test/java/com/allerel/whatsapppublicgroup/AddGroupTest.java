/*
 * Drives the add-group form inside MainActivity against the test HTTP server: it fills the three
 * fields, submits, and checks the toast, the field errors, the reset form and where the new group
 * then appears. The reply arrives off the main thread, so waitFor idles the looper until it does.
 * The checks cover the order of validation, name then link then country, and show that going
 * offline stops the request before anything is sent.
 */
package com.allerel.whatsapppublicgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.allerel.whatsapppublicgroup.activity.MainActivity;
import com.allerel.wpgpublicgroup.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class AddGroupTest extends AppTestBase {

    private Activity form;

    /**
     * Tests that choose a category first wait for the grid to show its three categories; the
     * others open the form at once.
     */
    private void openForm(boolean waitForCategories) throws Exception {
        form = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        if (waitForCategories) {
            GridView grid = form.findViewById(R.id.gridView1);
            waitFor(() -> grid.getChildCount() == 3);
        }
        form.findViewById(R.id.btnAddGroup).performClick();
        // Runs the fragment transaction that the click committed, so the form's views exist before
        // findViewById looks for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditText field(int id) {
        return form.findViewById(id);
    }

    /** Fills the form, submits it and returns the toast it shows, or null. */
    private String submit(String name, String link, String country) throws Exception {
        field(R.id.txtGroupName).setText(name);
        field(R.id.txtGroupUrl).setText(link);
        field(R.id.txtContry).setText(country);
        // Cleared first so that a toast from an earlier submit is not taken for this one's; null
        // afterwards means this submit showed none.
        ShadowToast.reset();
        form.findViewById(R.id.btn_addgroup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only toasts shown while the looper idled are seen here; a reply that arrives later needs
        // waitFor.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String error(EditText field) {
        // getError returns null when the field passed its check.
        return field.getError() == null ? null : field.getError().toString();
    }

    @Test
    public void addedGroupIsListedInChosenCategory() throws Exception {
        openForm(true);
        Spinner spinner = form.findViewById(R.id.spCategory);
        // Position 2 is the third category in the order served: Friends, Sports, Study.
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Study", ((TextView) spinner.getSelectedView()).getText().toString());
        submit("Chess Club", "https://chat.whatsapp.com/ChEsS06", "india");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("your group is approve within 24 hours", ShadowToast.getTextOfLatestToast());

        // Runs the work posted for the next 1.5 s before checking that the text fields are cleared
        // while the spinner keeps Study.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("", field(R.id.txtGroupName).getText().toString());
        assertEquals("", field(R.id.txtGroupUrl).getText().toString());
        assertEquals("", field(R.id.txtContry).getText().toString());
        assertEquals(2, spinner.getSelectedItemPosition());

        // Study has id 3 on the server; its list must now hold the existing group followed by the
        // new one.
        Activity study = openCategory(3, "Study");
        ViewGroup list = study.findViewById(R.id.crop_recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(Arrays.asList("Maths Help", "Chess Club"), rowTexts(list, R.id.groupName));
    }

    @Test
    public void listedLinkIsRefusedWithServersMessage() throws Exception {
        openForm(false);
        // The server already lists this link and refuses it; the toast shows the server's own
        // message.
        submit("Maths Help Again", "https://chat.whatsapp.com/MaThS05", "india");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This group link is already listed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheFormBeforeTheAnswerStillConfirms() throws Exception {
        openForm(false);
        field(R.id.txtGroupName).setText("Chess Club");
        field(R.id.txtGroupUrl).setText("https://chat.whatsapp.com/ChEsS06");
        field(R.id.txtContry).setText("india");
        form.findViewById(R.id.btn_addgroup).performClick();
        // Switching tabs right after the submit removes the form's fragment before the reply
        // arrives; the confirmation toast must still appear.
        form.findViewById(R.id.btnCategories).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("your group is approve within 24 hours", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksStopAtFirstBadFieldAndOfflineSendsNothing() throws Exception {
        goOffline();
        openForm(false);
        EditText name = field(R.id.txtGroupName);
        EditText link = field(R.id.txtGroupUrl);
        EditText country = field(R.id.txtContry);

        // The name is trimmed before its length check: "  abc  " leaves three letters and fails
        // the minimum of 4, and the later fields are not checked, so the link has no error.
        assertNull(submit("  abc  ", "https://chat.whatsapp.com/NeW07", "india"));
        assertEquals("at least 4 characters", error(name));
        assertNull(error(link));

        // A link without a scheme fails; the name error from the previous submit is cleared.
        assertNull(submit("Chess Club", "chat.whatsapp.com/NeW07", "india"));
        assertNull(error(name));
        assertEquals("enter a valid Group url address", error(link));

        // "in" has two letters, below the country minimum of 3.
        assertNull(submit("Chess Club", "https://chat.whatsapp.com/NeW07", "in"));
        assertNull(error(link));
        assertEquals("at least 3 characters", error(country));

        // All fields pass, so only now is the offline check reached; a request count of 0 shows
        // nothing was sent.
        assertEquals("No Internet Connection", submit("Chess Club", "https://chat.whatsapp.com/NeW07", "india"));
        assertNull(error(country));
        assertEquals(0, api.requestCount());
    }
}
