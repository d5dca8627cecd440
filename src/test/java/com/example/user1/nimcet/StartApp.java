/*
 * Follows the real start path with no extras. Whatever screen the splash starts is loaded by class
 * name and built with the splash's own intent, so its extras arrive, and its views are then read
 * by id. With no assertions, it fails only when a step throws.
 */
package com.example.user1.nimcet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.rajat.nimcet.Spalash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): launches Spalash_Activity under Robolectric, follows the intent that
 * it starts and prints what the home screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        Spalash_Activity splash = Robolectric.buildActivity(Spalash_Activity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> screen =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(screen, next).setup().get();

        System.out.println("Screen: " + screen.getSimpleName());
        // Assumes the screen's layout has quote and name TextViews; on a screen without them,
        // findViewById gives null and this throws NullPointerException.
        System.out.println(((TextView) home.findViewById(R.id.quote)).getText());
        System.out.println(((TextView) home.findViewById(R.id.name)).getText());
        GridView grid = home.findViewById(R.id.nim_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Passes no view to recycle, so every position gets its own tile, and each tile must
            // contain catname.
            TextView tile = grid.getAdapter().getView(i, null, grid).findViewById(R.id.catname);
            System.out.println("Tile " + (i + 1) + ": " + tile.getText());
        }
    }
}
