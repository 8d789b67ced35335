/*
 * Robolectric tests of the home menu. The helper builds HomeActivity, taps a button chosen by its
 * position, and returns the intent that tap started; the game tests use it to launch their screens
 * as the menu would.
 */
package com.evlelor.nursery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Taps the home menu's button at this position and returns the intent it starts. */
    static Intent startedBy(int button) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first child of the content view is the layout root, and its children are the menu
        // buttons in order.
        ViewGroup menu = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        menu.getChildAt(button).performClick();
        // Returns the next queued started intent, or null if the tap started none.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachButtonStartsTheScreenItsHandlerNames() {
        assertEquals(Lesson1.class.getName(), startedBy(0).getComponent().getClassName());
        // Positions 1 to 4 carry these extras in this order; position 0 opens Lesson1, and
        // position 5 opens a view intent for a store page.
        String[] modes = {"ascending", "descending", "fillInTheBlank", "random"};
        for (int i = 0; i < modes.length; i++) {
            Intent intent = startedBy(i + 1);
            assertEquals(ArrangeTheNumber.class.getName(), intent.getComponent().getClassName());
            assertEquals(modes[i], intent.getExtras().getString("activityClicked"));
        }
        Intent store = startedBy(5);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", store.getDataString());
    }
}
