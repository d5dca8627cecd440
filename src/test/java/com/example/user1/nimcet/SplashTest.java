/*
 * Checks where Spalash_Activity sends the user for each set of launch extras. With none it opens
 * MainActivity. With act=mock it opens LoadUrl_Activity and passes the urlload link on as url.
 * With act=update it views the market link, or the https store page when only a browser can handle
 * links. launch builds the start intent, runs the splash through setup, requires it to be
 * finishing and returns the one intent it started.
 */
package com.example.user1.nimcet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.rajat.nimcet.LoadUrl_Activity;
import com.rajat.nimcet.Spalash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * The https page that the update case falls back to; the same string keys the browser's
     * resolve entry below, so the two must match.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.example.nimcet";

    /** Starts the splash with the given extras, checks that it finishes and gives what it opened. */
    private static Intent launch(String... extras) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Spalash_Activity.class);
        // Extras come as key, value pairs, so an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < extras.length; i += 2) start.putExtra(extras[i], extras[i + 1]);
        Spalash_Activity splash = Robolectric.buildActivity(Spalash_Activity.class, start).setup().get();
        assertTrue(splash.isFinishing());
        // Takes the first intent the splash started off Robolectric's queue; it is null when the
        // splash started none, and then the callers' checks throw NullPointerException.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void noExtrasOpensHome() {
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void mockOpensThePushedLink() {
        Intent next = launch("act", "mock", "urlload", "https://tests.example/1");
        assertEquals(LoadUrl_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://tests.example/1", next.getStringExtra("url"));
    }

    @Test
    public void updateOpensTheStoreAppElseTheStorePage() {
        Intent next = launch("act", "update");
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("market://details?id=com.example.nimcet", next.getDataString());

        // Without a store app only a browser handles the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for an intent
        // that nothing resolves, as the market link now is. This entry lets the https page
        // resolve, so the fallback can start.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        assertEquals(STORE_PAGE, launch("act", "update").getDataString());
    }
}
