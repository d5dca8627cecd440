/*
 * Follows placement records end to end. A record pushed under one institute's path shows only on
 * that institute's screen, which is reached through the matching row of the institutes list. The
 * admin form writes a record there and then empties its fields.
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

import com.google.firebase.database.FirebaseDatabase;
import com.rajat.nimcet.AddPlacement_Activity;
import com.rajat.nimcet.PlacementRecord_Activity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlacementTest {

    /**
     * The view ids run in the same order as the record's keys, so a row's figures can be joined
     * and compared as one string.
     */
    private static final int[] FIGURES = {R.id.year, R.id.eligible, R.id.placed, R.id.avg, R.id.max, R.id.percent};

    private final String[] institutes = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.institutes);

    private static ListView list(Activity screen) {
        return screen.findViewById(R.id.list);
    }

    /** The placement screen that the intent opens, and the figures of each of its rows. */
    private static String[][] records(Intent open) {
        ListView list = list(Robolectric.buildActivity(PlacementRecord_Activity.class, open).setup().get());
        // Each adapter row gives six figures, read from a row view built fresh with no recycled
        // view.
        String[][] rows = new String[list.getAdapter().getCount()][FIGURES.length];
        for (int i = 0; i < rows.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int f = 0; f < FIGURES.length; f++) {
                rows[i][f] = ((TextView) row.findViewById(FIGURES[f])).getText().toString();
            }
        }
        return rows;
    }

    private static Intent placementsOf(int institute) {
        return new Intent(RuntimeEnvironment.getApplication(), PlacementRecord_Activity.class).putExtra("no", institute);
    }

    @Test
    public void instituteShowsOnlyItsOwnRecords() {
        // Clearing all placements first keeps records from other tests out of the count.
        FirebaseDatabase.getInstance().getReference("placements").setValue(null);
        Map<String, String> record = new HashMap<>();
        String[] values = {"2024", "60", "57", "10 LPA", "30 LPA", "95%"};
        String[] keys = {"year", "eligible", "placed", "avg", "max", "percent"};
        for (int f = 0; f < keys.length; f++) record.put(keys[f], values[f]);
        FirebaseDatabase.getInstance().getReference("placements/" + institutes[1]).push().setValue(record);

        Activity nits = Robolectric.buildActivity(PartNit_Activity.class).setup().get();
        ListView list = list(nits);
        // The list has one row per institute, whether or not that institute has records.
        assertEquals(institutes.length, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(institutes[1], ((TextView) row.findViewById(R.id.catname)).getText().toString());
        row.findViewById(R.id.placement).performClick();
        Intent open = shadowOf(nits).getNextStartedActivity();
        // The tapped row's position travels as the "no" extra, so row 1 sends 1.
        assertEquals(1, open.getIntExtra("no", -1));

        String[][] shown = records(open);
        assertEquals(1, shown.length);
        assertEquals(String.join(",", values), String.join(",", shown[0]));
        // Institute 2 has no records, so its screen shows an empty list.
        assertEquals(0, records(placementsOf(2)).length);
    }

    @Test
    public void adminAddsRecordAndClearsTheFigures() {
        // Clearing only institute 3's path first makes the single new record the whole list.
        FirebaseDatabase.getInstance().getReference("placements/" + institutes[3]).setValue(null);
        AddPlacement_Activity admin = Robolectric.buildActivity(AddPlacement_Activity.class).setup().get();
        ((EditText) admin.findViewById(R.id.nit)).setText(institutes[3]);
        String[] values = {"2023", "40", "38", "9 LPA", "25 LPA", "95%"};
        for (int f = 0; f < FIGURES.length; f++) ((EditText) admin.findViewById(FIGURES[f])).setText(values[f]);
        admin.findViewById(R.id.submit).performClick();

        // After submit every figure field reads empty.
        for (int id : FIGURES) assertEquals("", ((EditText) admin.findViewById(id)).getText().toString());
        // The record written from the form is keyed by the institute name typed into it, and it
        // shows on that institute's placement screen with the same six figures.
        String[][] shown = records(placementsOf(3));
        assertEquals(1, shown.length);
        assertEquals(String.join(",", values), String.join(",", shown[0]));
    }
}
