/*
 * Checks the four exam-information screens against a served reply. On success each screen fills
 * its desc text from the reply's data list in its own layout. On a bad body status, an HTTP error
 * or a dropped connection, each screen toasts and keeps its loading text. Screen i of SCREENS is
 * tied to PATHS[i], and eachScreenToasts relies on that pairing.
 */
package com.example.user1.nimcet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class ExamInfoTest {

    private static final Class<?>[] SCREENS = {Elligibility_Activity.class, Patttern_Activity.class,
            Syllabus_Activity.class, Marks_Activity.class};
    private static final String[] PATHS = {"/eligibilityCriteria", "/paperPattern", "/syllabus",
            "/marksDistribution"};

    private static String desc(Activity screen) {
        return ((TextView) screen.findViewById(R.id.desc)).getText().toString();
    }

    /** Opens the screen once the server answers its path with reply; gives it when its text is filled. */
    private static String shown(Class<? extends Activity> screen, String path, String reply) {
        TestSupport.serve(path, reply);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // The reply arrives asynchronously, so the text is read only after the loading text
        // containing Wait is gone.
        TestSupport.waitFor(() -> !desc(activity).contains("Wait"));
        return desc(activity);
    }

    @Test
    public void eligibilityIsNumbered() {
        // Numbered layout: the position plus one, " .  ", the criterion, then three newlines, so
        // two entries give 1 and 2.
        assertEquals("1 .  Graduate\n\n\n2 .  Maths in 12th\n\n\n", shown(Elligibility_Activity.class,
                "/eligibilityCriteria",
                "{\"status\":200,\"data\":[{\"criteria\":\"Graduate\"},{\"criteria\":\"Maths in 12th\"}]}"));
    }

    @Test
    public void paperPatternIsListed() {
        // The pattern screen adds no numbers, only three newlines after each entry.
        assertEquals("120 questions\n\n\nTwo hours\n\n\n", shown(Patttern_Activity.class, "/paperPattern",
                "{\"status\":200,\"data\":[{\"pattern\":\"120 questions\"},{\"pattern\":\"Two hours\"}]}"));
    }

    @Test
    public void syllabusIsNumberedBySubject() {
        // Each subject is shown as "1 .  ", the subject, two newlines, the syllabus, then five
        // newlines.
        assertEquals("1 .  Maths\n\nAlgebra\n\n\n\n\n", shown(Syllabus_Activity.class, "/syllabus",
                "{\"status\":200,\"data\":[{\"subject\":\"Maths\",\"syllabus\":\"Algebra\"}]}"));
    }

    @Test
    public void marksDistributionIsNumberedByType() {
        // Each type is shown as its number, the type, three newlines, the criteria, then five
        // newlines.
        assertEquals("1 .  Maths\n\n\n50 questions\n\n\n\n\n", shown(Marks_Activity.class,
                "/marksDistribution",
                "{\"status\":200,\"data\":[{\"type\":\"Maths\",\"distributionCriteria\":\"50 questions\"}]}"));
    }

    /** Each screen, given reply, keeps its loading text and toasts a text that starts with toast. */
    private static void eachScreenToasts(MockResponse reply, String toast) {
        for (int i = 0; i < SCREENS.length; i++) {
            TestSupport.serve(PATHS[i], reply);
            // The count is read before the screen opens, so the wait ends only on a toast from
            // this screen and not on one left by an earlier iteration.
            int toasts = ShadowToast.shownToastCount();
            Activity screen = Robolectric.buildActivity(SCREENS[i].asSubclass(Activity.class)).setup().get();
            TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertTrue(SCREENS[i].getSimpleName(), ShadowToast.getTextOfLatestToast().startsWith(toast));
            assertTrue(desc(screen).contains("Wait"));
        }
    }

    @Test
    public void bodyStatusOtherThan200ShowsNoData() {
        eachScreenToasts(new MockResponse().setBody("{\"status\":404,\"data\":[]}"), "No data ");
    }

    @Test
    public void httpErrorShowsNoData() {
        // A 500 reply whose body says status 200 must still count as no data, so the HTTP code is
        // checked and not only the body's status.
        eachScreenToasts(new MockResponse().setResponseCode(500).setBody("{\"status\":200,\"data\":[]}"),
                "No data ");
    }

    @Test
    public void refusedConnectionShowsTheError() {
        eachScreenToasts(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START),
                "An error has occured");
    }
}
