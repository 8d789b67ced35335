/*
 * Robolectric tests of the matching lesson, where button1 shows a target and btn1..btn5 offer five
 * distinct choices that include it. Each test opens the lesson through the menu's first button and
 * taps a right choice, a wrong choice, Next, Back or Up. It then checks the right and wrong
 * counters, which sound plays, the toast image and that a fresh round follows.
 * ArrangeTheNumberTest also uses the number, assertOpened and assertToast helpers.
 */
package com.evlelor.nursery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class Lesson1Test {

    /**
     * Choice buttons only; the target sits on R.id.button1.
     */
    static final int[] CHOICES = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5};

    @Before
    public void soundsPlayInTheHost() {
        // A 1000 ms duration for every source lets mpSuccess and mpFail report isPlaying right
        // after a tap.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static int number(Activity activity, int id) {
        // Reads a button label as an int; a non-numeric label throws NumberFormatException and
        // fails the test.
        return Integer.parseInt(((Button) activity.findViewById(id)).getText().toString());
    }

    /** The game screen opens with its toolbar, the Up arrow, the given title and the ad banner. */
    static void assertOpened(AppCompatActivity game, String title) {
        ActionBar bar = game.getSupportActionBar();
        assertEquals(title, bar.getTitle());
        // Checks the Up arrow flag within the display-options bitmask.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(game.findViewById(R.id.adView) instanceof AdView);
    }

    /** The custom toast last shown holds this image. */
    static void assertToast(int drawable) {
        // Reads the image view inside the latest toast's custom view and compares the resource its
        // drawable was created from.
        ImageView image = ShadowToast.getLatestToast().getView().findViewById(R.id.image);
        assertEquals(drawable, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** Five different choices in 1..100, one of them the target; returns the choices. */
    static Set<Integer> assertRound(Lesson1 game) {
        Set<Integer> choices = new HashSet<>();
        for (int id : CHOICES) {
            int choice = number(game, id);
            assertTrue(choice >= 1 && choice <= 100);
            choices.add(choice);
        }
        // Five distinct values from five buttons means no choice is repeated.
        assertEquals(5, choices.size());
        assertTrue(choices.contains(number(game, R.id.button1)));
        return choices;
    }

    /** After a tap: the counts, the toast's image, and a new round with a new target. */
    static void assertAnswered(Lesson1 game, int target, int right, int wrong, int drawable) {
        assertEquals(right, game.right);
        assertEquals(wrong, game.wrong);
        assertToast(drawable);
        // The new round's target must differ from the one just answered.
        assertNotEquals(target, number(game, R.id.button1));
        assertRound(game);
    }

    static Lesson1 open() {
        return Robolectric.buildActivity(Lesson1.class, HomeActivityTest.startedBy(0)).setup().get();
    }

    @Test
    public void rightTapFromTheMenuCountsAndDealsANewRound() {
        Lesson1 game = open();
        assertOpened(game, "Tap the similar number");
        assertRound(game);
        int target = number(game, R.id.button1);
        for (int id : CHOICES) {
            if (number(game, id) == target) {
                game.findViewById(id).performClick();
                break;
            }
        }
        assertAnswered(game, target, 1, 0, R.drawable.right_sign);
        assertTrue(game.mpSuccess.isPlaying());
        assertFalse(game.mpFail.isPlaying());
    }

    @Test
    public void wrongTapCountsAndDealsANewRound() {
        Lesson1 game = open();
        int target = number(game, R.id.button1);
        // Uses btn1 unless it shows the target; the choices are distinct, so btn2 then cannot show
        // it.
        int id = number(game, CHOICES[0]) == target ? CHOICES[1] : CHOICES[0];
        game.findViewById(id).performClick();
        assertAnswered(game, target, 0, 1, R.drawable.wrong_image);
        assertTrue(game.mpFail.isPlaying());
        assertFalse(game.mpSuccess.isPlaying());
    }

    /** Twenty rounds of five use all 100 numbers once each; then the numbers start over. */
    @Test
    public void numbersDoNotComeBackUntilTheyStartOver() {
        Lesson1 game = open();
        // Twenty rounds give 100 values that are all distinct and all in 1..100, so every number
        // is drawn exactly once.
        Set<Integer> drawn = new HashSet<>(assertRound(game));
        for (int round = 2; round <= 20; round++) {
            game.findViewById(R.id.btnNext).performClick();
            drawn.addAll(assertRound(game));
        }
        assertEquals(100, drawn.size());
        // Forty more rounds after the pool runs out must still deal valid rounds, so drawing
        // starts over and does not fail.
        for (int round = 21; round <= 60; round++) {
            game.findViewById(R.id.btnNext).performClick();
            assertRound(game);
        }
    }

    @Test
    public void backAndUpReturnToTheMenu() {
        Lesson1 back = open();
        back.findViewById(R.id.btnBack).performClick();
        assertTrue(back.isFinishing());
        Lesson1 up = open();
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());
    }
}
