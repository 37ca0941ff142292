/*
 * A runnable demo built on the test setup rather than a check. It starts the launcher activity,
 * follows its intent to whichever activity that names, and waits until the grid shows every
 * category its adapter holds. It then prints each visible text and draws the window into a PNG
 * file. Native graphics mode and a fixed 360 by 640 dp xhdpi screen make the drawing real pixels
 * of a set size.
 */
package com.allerel.whatsapppublicgroup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.allerel.whatsapppublicgroup.activity.SplashActivity;
import com.allerel.wpgpublicgroup.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its host would (mvn -B -ntp test -Dtest=StartApp): the web API stand-in as the
 * proxy, the launcher activity, then the activity it asks for; prints the main screen's texts
 * and saves it as target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        // Lets the splash's delayed hand-off run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> nextActivity = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(nextActivity, next).setup().visible().get();
        GridView grid = main.findViewById(R.id.gridView1);
        // Compares with the adapter's count, so no fixed number of categories is needed; the
        // adapter must be set first.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getCount());
        // Runs the work posted for the next half second before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        View screen = main.getWindow().getDecorView();
        System.out.println("== " + nextActivity.getSimpleName() + " shows:");
        printTexts(screen);
        // Sized from the laid-out decor view, which has a non-zero size because the activity was
        // made visible.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist; try-with-resources closes the stream even if
        // compress fails.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved target/main-screen.png");
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped along with all their children, so the output lists
        // only what is shown.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
