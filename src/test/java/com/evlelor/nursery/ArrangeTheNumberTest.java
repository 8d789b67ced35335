/*
 * Robolectric tests that drive the number-ordering game in the four modes opened by home menu
 * buttons 1 to 4, each launched with the intent the menu tap starts. The static helpers read the
 * balloon numbers and slot texts and work out the tap order that the game expects from what was
 * dealt. They also check what a wrong tap, each correct tap and a completed set do. Media players
 * get a fake duration, so the tests can assert on isPlaying and can end sounds by running the main
 * looper forward.
 */
package com.evlelor.nursery;

import static com.evlelor.nursery.Lesson1Test.assertOpened;
import static com.evlelor.nursery.Lesson1Test.assertToast;
import static com.evlelor.nursery.Lesson1Test.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ArrangeTheNumberTest {

    /**
     * Balloon buttons, whose labels hold the dealt numbers in any position; SLOTS[k] is where the
     * k-th number of the expected order appears once it is tapped.
     */
    static final int[] BALLOONS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6};
    static final int[] SLOTS = {R.id.ansBtn1, R.id.ansBtn2, R.id.ansBtn3, R.id.ansBtn4, R.id.ansBtn5, R.id.ansBtn6};
    /**
     * Backgrounds a dealt set may use; assertDealt requires all six balloons to share exactly one
     * of them.
     */
    static final Set<Integer> BALLOON_COLOURS = new HashSet<>(Arrays.asList(R.mipmap.balloon_blue,
            R.mipmap.balloon_darkblue, R.mipmap.balloon_green, R.mipmap.balloon_greendark,
            R.mipmap.balloon_pink, R.mipmap.balloon_red, R.mipmap.balloon_yellow));

    @Before
    public void soundsPlayInTheHost() {
        // Gives every data source a 1000 ms duration and no preparation delay, so a started player
        // reports isPlaying and then stops after one second of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Lets the sounds that play end, as they do in a second. */
    static void soundsEnd() {
        // Two seconds is past the 1000 ms duration set above, so each player started earlier
        // reports not playing afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Opens the game from the home menu's button at this position. */
    static ArrangeTheNumber open(int button) {
        // The activity gets the same intent and mode extra a real menu tap would send; setup()
        // runs it through create, start and resume.
        return Robolectric.buildActivity(ArrangeTheNumber.class, HomeActivityTest.startedBy(button)).setup().get();
    }

    static String slot(ArrangeTheNumber game, int index) {
        // Empty string when nothing has been placed in that slot.
        return ((Button) game.findViewById(SLOTS[index])).getText().toString();
    }

    static View balloon(ArrangeTheNumber game, int number) {
        // Hidden balloons still match because visibility is not checked, and assertDealt has
        // already shown the numbers are distinct, so only one balloon can match.
        for (int id : BALLOONS) {
            if (number(game, id) == number) {
                return game.findViewById(id);
            }
        }
        throw new AssertionError("no balloon shows " + number);
    }

    /**
     * Six consecutive numbers in 1..99 on balloons of one colour, and the set in the order that the
     * game asks for: ascending unless told or unless a prefilled slot shows otherwise.
     */
    static List<Integer> assertDealt(ArrangeTheNumber game, boolean descending) {
        List<Integer> order = new ArrayList<>();
        Set<Integer> colours = new HashSet<>();
        for (int id : BALLOONS) {
            order.add(number(game, id));
            colours.add(shadowOf(game.findViewById(id).getBackground()).getCreatedFromResId());
        }
        Collections.sort(order);
        // Once sorted, largest equals smallest plus five; together with the six-distinct check
        // below, this means a run of consecutive numbers such as 17..22.
        assertEquals(order.get(0) + 5, (int) order.get(5));
        assertEquals(6, new HashSet<>(order).size());
        assertTrue(order.get(0) >= 1 && order.get(5) <= 99);
        assertEquals(1, colours.size());
        assertTrue(BALLOON_COLOURS.containsAll(colours));
        // A filled slot k decides the direction: with 17..22, slot 0 showing 22 is not 17, so the
        // set is descending. Ascending and descending values can never agree at any k (that would
        // need 2k = 5), and with no filled slot the argument stands.
        for (int k = 0; k < 6; k++) {
            if (!slot(game, k).isEmpty()) {
                descending = Integer.parseInt(slot(game, k)) != order.get(k);
            }
        }
        if (descending) {
            Collections.reverse(order);
        }
        return order;
    }

    /** A tap on a number that is not next plays fail, shows wrong_image and changes nothing else. */
    static void assertWrongTap(ArrangeTheNumber game, int number) {
        // Kept to show that the wrong tap does not advance the game's count of right taps.
        int right = game.countRightClick;
        balloon(game, number).performClick();
        assertTrue(game.mpFail.isPlaying());
        assertToast(R.drawable.wrong_image);
        assertEquals(View.VISIBLE, balloon(game, number).getVisibility());
        assertEquals(right, game.countRightClick);
    }

    /** Taps the order's numbers from first to last and checks each pop but the one that ends the set. */
    static void tapInOrder(ArrangeTheNumber game, List<Integer> order, int first, int last) {
        for (int k = first; k <= last; k++) {
            View balloon = balloon(game, order.get(k));
            balloon.performClick();
            // The tap that completes the set is left unchecked here, since what it does depends on
            // the mode and each caller checks it.
            if (k < last) {
                assertEquals(String.valueOf(order.get(k)), slot(game, k));
                assertEquals(View.INVISIBLE, balloon.getVisibility());
                assertTrue(game.popBalloon.isPlaying());
            }
        }
    }

    /** A full set: applause, right_sign and a new set with every balloon up and every slot empty. */
    static void assertNewSetAfterSuccess(ArrangeTheNumber game, boolean descending) {
        assertTrue(game.mpSuccess.isPlaying());
        assertToast(R.drawable.right_sign);
        // Also checks that the fresh set is a consecutive single-colour run in the same direction.
        assertDealt(game, descending);
        for (int k = 0; k < 6; k++) {
            assertEquals(View.VISIBLE, game.findViewById(BALLOONS[k]).getVisibility());
            assertEquals("", slot(game, k));
        }
    }

    /**
     * Shared body of the ascending and descending tests; order.get(1) is never next at the start,
     * so tapping it first must be rejected.
     */
    void playsAWholeOrderedSet(int button, String title, boolean descending) {
        ArrangeTheNumber game = open(button);
        assertOpened(game, title);
        List<Integer> order = assertDealt(game, descending);
        assertWrongTap(game, order.get(1));
        assertFalse(game.mpSuccess.isPlaying());
        tapInOrder(game, order, 0, 5);
        assertNewSetAfterSuccess(game, descending);
    }

    @Test
    public void ascendingSetIsTappedSmallestFirst() {
        // Menu position 1 opens ascending mode and position 2 descending, as HomeActivityTest
        // checks.
        playsAWholeOrderedSet(1, "Arrange following numbers in ascending order", false);
    }

    @Test
    public void descendingSetIsTappedLargestFirst() {
        playsAWholeOrderedSet(2, "Arrange following numbers in descending order", true);
    }

    @Test
    public void fillInTheBlankIsDoneInFourTapsAndNextDealsTheNextSet() {
        ArrangeTheNumber game = open(3);
        assertOpened(game, game.getString(R.string.app_name));
        for (int set = 0; set < 2; set++) {
            // Stops the previous set's success sound, so this set's checks see only sounds that
            // this set played.
            soundsEnd();
            List<Integer> order = assertDealt(game, false);
            // In this mode the smallest and largest are prefilled at the ends and the middle four
            // slots are blank, so assertDealt keeps the ascending order.
            assertEquals(String.valueOf(order.get(0)), slot(game, 0));
            assertEquals(String.valueOf(order.get(5)), slot(game, 5));
            assertEquals("", slot(game, 1) + slot(game, 2) + slot(game, 3) + slot(game, 4));
            // Index 1 is next, so index 2 must be refused.
            assertWrongTap(game, order.get(2));
            tapInOrder(game, order, 1, 4);
            assertTrue(game.mpSuccess.isPlaying());
            assertToast(R.drawable.right_sign);
            // Finishing this mode hides all six balloons, the prefilled two included, and no new
            // set appears until Next is tapped.
            for (int id : BALLOONS) {
                assertEquals(View.INVISIBLE, game.findViewById(id).getVisibility());
            }
            game.findViewById(R.id.btnNext).performClick();
        }
    }

    /**
     * Random mode prefills two slots of an ascending or descending set. Whichever they are, and in
     * whichever order they were drawn, the child taps the other four in order without a wrong tap,
     * each prefilled balloon hides when it would be next, and the set ends as a full set does.
     */
    @Test
    public void randomSetIsCompletedWhicheverSlotsArePrefilled() {
        ArrangeTheNumber game = open(4);
        assertOpened(game, "Arrange the number");
        Set<String> placements = new HashSet<>();
        // Two prefilled positions drawn in order from six give 6 × 5 = 30 pairs, times two
        // directions, so 60 placements in all; the loop stops once it has seen all 60, or after
        // 3000 sets.
        for (int set = 0; set < 3000 && placements.size() < 60; set++) {
            soundsEnd();
            List<Integer> order = assertDealt(game, false);
            // Takes the first two entries of randomDisplayList as the prefilled numbers in drawn
            // order. For ascending 17..22 starting 20, 18, the placement is "3,1 up".
            String placement = order.indexOf(game.randomDisplayList.get(0)) + ","
                    + order.indexOf(game.randomDisplayList.get(1)) + (order.get(0) < order.get(5) ? " up" : " down");
            placements.add(placement);
            List<Integer> prefilled = new ArrayList<>();
            for (int k = 0; k < 6; k++) {
                if (!slot(game, k).isEmpty()) {
                    // Each message carries the placement, so a failure names the case that broke.
                    assertEquals(placement, String.valueOf(order.get(k)), slot(game, k));
                    prefilled.add(k);
                }
            }
            assertEquals(placement, 2, prefilled.size());
            // The last position the child taps: 5 normally, 4 if slot 5 is prefilled, or 3 if
            // slots 4 and 5 both are; for example {4,5} gives taps 0 to 3.
            int last = prefilled.contains(5) ? (prefilled.contains(4) ? 3 : 4) : 5;
            for (int k = 0; k <= last; k++) {
                if (prefilled.contains(k)) {
                    // A prefilled number's balloon must already be hidden when its position comes
                    // up, so the child never has to tap it.
                    assertEquals(placement, View.INVISIBLE, balloon(game, order.get(k)).getVisibility());
                    continue;
                }
                // A tap before the last must show no toast, and the last tap exactly one (the
                // right_sign checked below).
                int toasts = ShadowToast.shownToastCount();
                balloon(game, order.get(k)).performClick();
                assertFalse(placement + ": asked for a prefilled number", game.mpFail.isPlaying());
                assertEquals(placement, k < last ? toasts : toasts + 1, ShadowToast.shownToastCount());
            }
            assertTrue(placement + ": the set did not end", game.mpSuccess.isPlaying());
            assertToast(R.drawable.right_sign);
            int up = 0;
            for (int id : BALLOONS) {
                up += game.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
            }
            // A new set must be showing; up to two balloons may stay hidden, as many as there are
            // prefilled slots.
            assertTrue(placement + ": no new set", up >= 4);
        }
        assertEquals(60, placements.size());
    }

    @Test
    public void nextDealsAFreshSetAndBackOrUpCloseTheScreen() {
        ArrangeTheNumber game = open(1);
        List<Integer> order = assertDealt(game, false);
        // Taps two numbers first, so Next is seen to clear filled slots and bring popped balloons
        // back.
        tapInOrder(game, order, 0, 1);
        game.findViewById(R.id.btnNext).performClick();
        for (int k = 0; k < 6; k++) {
            assertEquals(View.VISIBLE, game.findViewById(BALLOONS[k]).getVisibility());
            assertEquals("", slot(game, k));
        }
        tapInOrder(game, assertDealt(game, false), 0, 1);
        game.findViewById(R.id.btnBack).performClick();
        assertTrue(game.isFinishing());
        ArrangeTheNumber up = open(2);
        // android.R.id.home is the Up arrow's menu item.
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());
    }
}
