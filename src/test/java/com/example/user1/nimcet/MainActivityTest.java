/*
 * Checks the home screen. Each of its grid's eleven tiles starts its own screen, and opening it
 * moves push subscriptions to the current topic. Its quote area follows the motivation record
 * while the screen lives, and back finishes it.
 */
package com.example.user1.nimcet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.rajat.nimcet.PracticeQue_Activity;
import com.rajat.nimcet.PrivacyPolicy_Activity;
import com.rajat.nimcet.QuizActivity;
import com.rajat.nimcet.RecommedBooks_Activity;
import com.rajat.nimcet.SelectCoachingState_Activity;
import com.rajat.nimcet.ShowOtherExams_Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void eachTileOpensItsScreen() {
        // names and screens are paired by grid position, so tile i must show names[i] and start
        // screens[i].
        String[] names = {"Eligibility", "Paper Pattern", "Syllabus", "Marks Distribution",
                "Practice Question", "Coaching Classes", "Placement Records", "Mock Test",
                "Recommended Books", "Other Exams", "Privacy Policy"};
        Class<?>[] screens = {Elligibility_Activity.class, Patttern_Activity.class,
                Syllabus_Activity.class, Marks_Activity.class, PracticeQue_Activity.class,
                SelectCoachingState_Activity.class, PartNit_Activity.class, QuizActivity.class,
                RecommedBooks_Activity.class, ShowOtherExams_Activity.class, PrivacyPolicy_Activity.class};
        MainActivity home = home();
        GridView grid = home.findViewById(R.id.nim_grid);
        assertEquals(11, grid.getAdapter().getCount());
        for (int i = 0; i < 11; i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], ((TextView) tile.findViewById(R.id.catname)).getText().toString());
            grid.performItemClick(tile, i, i);
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // start caused by its own click.
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void subscribesTheCurrentTopicOnly() {
        // Subscribing to the older topic first lets the test see that opening home leaves it.
        FirebaseMessaging.getInstance().subscribeToTopic("version13");
        home();
        Set<String> topics = FirebaseMessaging.getInstance().getSubscribedTopics();
        assertTrue(topics.contains("version14"));
        assertFalse(topics.contains("version13"));
    }

    @Test
    public void quoteStaysHiddenWhileEmptyShowsOnceSetAndSurvivesRemoval() {
        DatabaseReference motivation = FirebaseDatabase.getInstance().getReference("motivation");
        Map<String, String> value = new HashMap<>();
        value.put("quote", "");
        value.put("name", "Ann");
        motivation.setValue(value);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = screen.get();
        TextView quote = home.findViewById(R.id.quote);
        TextView name = home.findViewById(R.id.name);
        // An empty quote hides both the quote and its author, even though the name is set.
        assertEquals(View.GONE, quote.getVisibility());
        assertEquals(View.GONE, name.getVisibility());

        value.put("quote", "Keep going");
        // Setting the value again reaches the open screen through its listener, with no rebuild
        // needed.
        motivation.setValue(value);
        assertEquals(View.VISIBLE, quote.getVisibility());
        // The quote shows between quote marks with one space inside each, and the name shows after
        // "- ".
        assertEquals("\" Keep going \"", quote.getText().toString());
        assertEquals("- Ann", name.getText().toString());

        // Removing the record leaves the last quote shown rather than clearing it.
        motivation.setValue(null);
        assertEquals("\" Keep going \"", quote.getText().toString());
        // After destroy the screen no longer follows the record, so the later value does not
        // appear.
        screen.destroy();
        value.put("quote", "Later");
        motivation.setValue(value);
        assertEquals("\" Keep going \"", quote.getText().toString());
    }

    @Test
    public void backLeavesTheApp() {
        MainActivity home = home();
        // Back on home finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
