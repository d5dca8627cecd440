/*
 * Checks the three record-list screens against records written straight into the database or
 * through the admin form. Row names are numbered from 1, Web opens the record's site and Call
 * dials its contact. An open list follows new records, while a destroyed one does not.
 */
package com.example.user1.nimcet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.user1.nimcet.GetterSetter.UploadInfo;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.rajat.nimcet.Database_Activity;
import com.rajat.nimcet.RecommedBooks_Activity;
import com.rajat.nimcet.SelectCoachingState_Activity;
import com.rajat.nimcet.ShowOtherExams_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /** Replaces the records under path with these. */
    private static void records(String path, UploadInfo... infos) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference(path);
        // Removing the path first makes the given records the only ones, each pushed under its own
        // new key in the order given.
        ref.setValue(null);
        for (UploadInfo info : infos) ref.push().setValue(info);
    }

    private static ListView list(Activity screen) {
        return screen.findViewById(R.id.list);
    }

    private static View row(Activity screen, int position) {
        // The adapter builds a new row view on each call, so the row reflects the current list.
        return list(screen).getAdapter().getView(position, null, list(screen));
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    /** Taps the view and gives the intent that it started. */
    private static Intent tap(Activity screen, View row, int id) {
        row.findViewById(id).performClick();
        // Reads the intent the tap queued, and each call consumes it, so consecutive taps see
        // their own intents.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void coachingsListWithWebAndCall() {
        records("coachings", new UploadInfo("Alpha", "https://alpha.example/", "111"),
                new UploadInfo("Beta", "https://beta.example/", "222"));
        Activity screen = Robolectric.buildActivity(SelectCoachingState_Activity.class).setup().get();
        assertEquals(2, list(screen).getAdapter().getCount());
        // Coaching rows show a space, the position plus one, a dot, two spaces and the name.
        assertEquals(" 1.  Alpha", name(row(screen, 0)));
        View beta = row(screen, 1);
        assertEquals(" 2.  Beta", name(beta));
        Intent web = tap(screen, beta, R.id.web);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://beta.example/", web.getDataString());
        // Call dials the contact as a tel: URI rather than calling it.
        Intent call = tap(screen, beta, R.id.call);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:222", call.getDataString());
    }

    /** The screen lists the one record under path as shownName, and its Web opens the site. */
    private static void assertListsOneRecordWithWeb(String path, Class<? extends Activity> screenClass,
                                                    String shownName) {
        // The record is built with a name and website only, so these screens are checked for Web
        // alone.
        records(path, new UploadInfo("Algebra", "https://records.example/algebra"));
        Activity screen = Robolectric.buildActivity(screenClass).setup().get();
        assertEquals(1, list(screen).getAdapter().getCount());
        assertEquals(shownName, name(row(screen, 0)));
        assertEquals("https://records.example/algebra", tap(screen, row(screen, 0), R.id.web).getDataString());
    }

    @Test
    public void booksListWithWeb() {
        // Books rows put one space after the dot, while the other lists put two.
        assertListsOneRecordWithWeb("books", RecommedBooks_Activity.class, " 1. Algebra");
    }

    @Test
    public void otherExamsListWithWeb() {
        assertListsOneRecordWithWeb("otherexams", ShowOtherExams_Activity.class, " 1.  Algebra");
    }

    @Test
    public void adminAddsCoachingsThatTheOpenListShows() {
        records("coachings");
        Activity screen = Robolectric.buildActivity(SelectCoachingState_Activity.class).setup().get();
        assertEquals(0, list(screen).getAdapter().getCount());
        // A second coaching screen is created and destroyed before any record exists.
        ActivityController<SelectCoachingState_Activity> closed =
                Robolectric.buildActivity(SelectCoachingState_Activity.class).setup().destroy();

        Database_Activity admin = Robolectric.buildActivity(Database_Activity.class).setup().get();
        for (String name : new String[] {"First", "Second"}) {
            ((EditText) admin.findViewById(R.id.name)).setText(name);
            ((EditText) admin.findViewById(R.id.web)).setText("https://" + name + ".example/");
            ((EditText) admin.findViewById(R.id.cont)).setText("999");
            // Each submit writes one record from the name, web and contact fields.
            admin.findViewById(R.id.submit).performClick();
        }
        // The screen opened earlier shows both new records without being rebuilt, numbered in
        // submit order.
        assertEquals(2, list(screen).getAdapter().getCount());
        assertEquals(" 1.  First", name(row(screen, 0)));
        View second = row(screen, 1);
        assertEquals(" 2.  Second", name(second));
        assertEquals("https://Second.example/", tap(screen, second, R.id.web).getDataString());
        assertEquals("tel:999", tap(screen, second, R.id.call).getDataString());
        // The destroyed screen stays empty because its listener was removed when it was destroyed.
        assertEquals(0, list(closed.get()).getAdapter().getCount());
    }
}
