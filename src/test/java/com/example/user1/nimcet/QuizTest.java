/*
 * Exercises the mock tests end to end. QuizActivity lists tests from a served count, newest first,
 * and starts GiveQuiz_Activity with a file name. That screen lists the file's questions, and
 * choosing an option marks the choice red and the right option green, locks all four options and
 * shows the explanation. On failures each screen toasts and leaves its message view visible.
 */
package com.example.user1.nimcet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rajat.nimcet.GiveQuiz_Activity;
import com.rajat.nimcet.QuizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Resolved once from the app resources, so the marks can be compared as plain color ints.
     */
    private static final int RED = RuntimeEnvironment.getApplication().getResources().getColor(R.color.red);
    private static final int GREEN = RuntimeEnvironment.getApplication().getResources().getColor(R.color.green);
    private static final int[] OPTIONS = {R.id.o1, R.id.o2, R.id.o3, R.id.o4};

    private static String question(String que, String ans, String exp) {
        // The options are always A to D, and ans is the right option's number as text, "1" meaning
        // o1.
        return "{\"que\":\"" + que + "\",\"o1\":\"A\",\"o2\":\"B\",\"o3\":\"C\",\"o4\":\"D\",\"ans\":\"" + ans
                + "\",\"exp\":\"" + exp + "\"}";
    }

    /** The list of the screen, once it shows. */
    private static ListView shownList(android.app.Activity screen) {
        ListView list = screen.findViewById(R.id.list);
        TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
        return list;
    }

    private static ListView questions(String test) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GiveQuiz_Activity.class).putExtra("test", test);
        return shownList(Robolectric.buildActivity(GiveQuiz_Activity.class, open).setup().get());
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static int color(View row, int id) {
        View view = row.findViewById(id);
        // A view whose background is not a plain color yields 0.
        return view.getBackground() instanceof ColorDrawable ? ((ColorDrawable) view.getBackground()).getColor() : 0;
    }

    /** Chosen option red, right one green, all four locked, explanation shown. */
    private static void assertMarked(View row, int chosen, int right) {
        assertEquals(RED, color(row, chosen));
        // Passing the chosen id as right skips the green check.
        if (right != chosen) assertEquals(GREEN, color(row, right));
        for (int id : OPTIONS) assertFalse(row.findViewById(id).isEnabled());
        assertEquals(View.VISIBLE, row.findViewById(R.id.explain).getVisibility());
    }

    @Test
    public void mockTestOpensAndMarksTheAnswer() {
        // A count of 2 gives two tests, and the first row is "Mock Test 2", so the list runs from
        // the highest number down.
        TestSupport.serve("/dummy.json", "{\"count\":2}");
        TestSupport.serve("/MockTest2.json", "{\"questions\":[" + question("2+2", "1", "Four")
                + "," + question("3+3", "3", "Six") + "]}");
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        ListView tests = shownList(quiz);
        assertEquals(2, tests.getAdapter().getCount());
        assertEquals("Mock Test 2", tests.getAdapter().getItem(0));
        assertEquals("Mock Test 1", tests.getAdapter().getItem(1));
        tests.performItemClick(null, 0, 0);
        Intent open = shadowOf(quiz).getNextStartedActivity();
        // Row 0 opens the file for test 2, named MockTest2.json.
        assertEquals("MockTest2.json", open.getStringExtra("test"));

        ListView list = shownList(Robolectric.buildActivity(GiveQuiz_Activity.class, open).setup().get());
        assertEquals(2, list.getAdapter().getCount());
        View row = row(list, 1);
        assertEquals("3+3", ((TextView) row.findViewById(R.id.question)).getText().toString());
        assertEquals("D", ((TextView) row.findViewById(R.id.o4)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.explain).getVisibility());

        // Row 1's answer is "3", so picking o2 marks o2 red and o3 green.
        row.findViewById(R.id.o2).performClick();
        assertMarked(row, R.id.o2, R.id.o3);
        // A freshly built row for position 1 shows the same marks, so the choice is kept with the
        // question and not only on the tapped view.
        assertMarked(row(list, 1), R.id.o2, R.id.o3);
        // Tapping the shown explanation opens a dialog with the question's exp text.
        row.findViewById(R.id.explain).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Six", ((TextView) dialog.findViewById(R.id.exp)).getText().toString());
    }

    @Test
    public void answerOutsideOneToFourMarksNoOptionGreen() {
        // ans "5" names no option, so after a choice nothing turns green.
        TestSupport.serve("/MockTest7.json", "{\"questions\":[" + question("0+0", "5", "Zero") + "]}");
        ListView list = questions("MockTest7.json");
        View answered = row(list, 0);
        answered.findViewById(R.id.o3).performClick();
        // The marks are checked on the tapped view and on a row built again from the adapter.
        for (View row : new View[] {answered, row(list, 0)}) {
            assertMarked(row, R.id.o3, R.id.o3);
            for (int id : OPTIONS) assertTrue(color(row, id) != GREEN);
        }
    }

    @Test
    public void unreachableHostOrBodyWithoutQuestionsKeepsTheMessage() {
        // Dropping the connection at once makes the count request fail.
        TestSupport.serve("/dummy.json", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.msg).getVisibility());

        // A body with no questions list is treated as a failure too: the list stays hidden and the
        // message stays.
        TestSupport.serve("/MockTest8.json", "{\"count\":3}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GiveQuiz_Activity.class).putExtra("test", "MockTest8.json");
        GiveQuiz_Activity test = Robolectric.buildActivity(GiveQuiz_Activity.class, open).setup().get();
        // Waits for a second toast, since the first came from the quiz screen above.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 1);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, test.findViewById(R.id.msg).getVisibility());
        assertEquals(View.GONE, test.findViewById(R.id.list).getVisibility());
    }
}
