/*
 * Checks the three WebView screens: practice questions and the privacy policy load a fixed page,
 * and LoadUrl_Activity loads its url extra. Robolectric's WebView fetches nothing, so
 * assertSpinnerUntilLoaded reads the URL that loadUrl was given and then calls the screen's
 * onPageFinished itself to drive the spinner swap. With history, back calls goBack once; without
 * history, LoadUrl_Activity opens MainActivity and finishes. Other keys do nothing.
 */
package com.example.user1.nimcet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.rajat.nimcet.LoadUrl_Activity;
import com.rajat.nimcet.PracticeQue_Activity;
import com.rajat.nimcet.PrivacyPolicy_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * A back key-down, reused for every back press below.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    /** The page loads behind the spinner, which gives way once the page has finished. */
    private static void assertSpinnerUntilLoaded(Activity screen, int webId, String url) {
        WebView web = screen.findViewById(webId);
        View progress = screen.findViewById(R.id.progress);
        // getLastLoadedUrl is the last argument given to loadUrl, or null when loadUrl was never
        // called.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        // Throws NullPointerException if the screen set no WebViewClient.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    private static LoadUrl_Activity openLink(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadUrl_Activity.class).putExtra("url", url);
        return Robolectric.buildActivity(LoadUrl_Activity.class, intent).setup().get();
    }

    @Test
    public void practiceQuestionsLoadAndBackWalksTheirHistory() {
        PracticeQue_Activity screen = Robolectric.buildActivity(PracticeQue_Activity.class).setup().get();
        assertSpinnerUntilLoaded(screen, R.id.mywebview,
                "https://drive.google.com/drive/folders/1mz1TCw1v0qKvjWJZnwKIFbDsWZyMuB1W");
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.mywebview));
        // Pretends there is history, so canGoBack is true and back should call goBack instead of
        // leaving.
        web.setCanGoBack(true);
        // True means the screen consumed the key instead of passing it on to the default handling.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(1, web.getGoBackInvocations());
    }

    @Test
    public void privacyPolicyLoads() {
        assertSpinnerUntilLoaded(Robolectric.buildActivity(PrivacyPolicy_Activity.class).setup().get(),
                R.id.web, "https://nimcet-app.example/privacypolicy.html");
    }

    @Test
    public void pushedLinkLoadsAndOnlyBackWalksHistoryThenOpensHome() {
        LoadUrl_Activity screen = openLink("https://tests.example/mock/1");
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.mywebview));
        assertEquals("https://tests.example/mock/1", web.getLastLoadedUrl());

        // A key other than back must neither start a screen nor finish this one.
        screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        web.setCanGoBack(true);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(1, web.getGoBackInvocations());

        // With no history left, back leaves the link: MainActivity is started and the screen
        // finishes.
        web.setCanGoBack(false);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onlyHttpAndHttpsLinksLoad() {
        // The scheme check ignores case, and the URL is loaded as given, not lowercased.
        assertEquals("HTTP://tests.example/", shadowOf((WebView) openLink("HTTP://tests.example/")
                .findViewById(R.id.mywebview)).getLastLoadedUrl());
        // A missing url, a file URL and a bare file name are all refused. The url is the assertion
        // message, so a failure names its case.
        for (String url : new String[] {null, "file:///data/secret", "page.html"}) {
            assertNull(url, shadowOf((WebView) openLink(url).findViewById(R.id.mywebview)).getLastLoadedUrl());
        }
    }
}
