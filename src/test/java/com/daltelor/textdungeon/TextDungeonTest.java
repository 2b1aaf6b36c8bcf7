/*
 * Robolectric tests that play TextDungeon through taps on the main layout, clicks on action
 * buttons and options-menu items, then read back the shown text, buttons, dialogs and audio
 * shadows. Each test gets a fresh activity from launch; every MediaPlayer shadow created is
 * collected in order, and the SoundPool shadow is swapped for RecordedSoundPool through @Config.
 * The field room holds the room the test expects to be in: walk reads that room's target array to
 * find which button leads onward, clicks it and moves room along. buttons taps until the action
 * buttons appear, so walk and the gate checks can start from any screen of a room.
 */
package com.daltelor.textdungeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Plays TextDungeon as a player would: taps on the screen, clicks on the action buttons and the
 * options menu. Each room change sleeps about a second in the activity's log calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextDungeonTest.RecordedSoundPool.class)
public class TextDungeonTest {

    /**
     * Keeps the activity's SoundPool shadow at hand, so the sounds it played and its release can
     * be read.
     */
    @Implements(SoundPool.class)
    public static class RecordedSoundPool extends ShadowSoundPool {
        /**
         * Points at the pool whose load ran most recently; a test reads it after the activity has
         * loaded its sounds.
         */
        static RecordedSoundPool last;
        /**
         * Set only by the release override below, so a test can see after destroy that the pool
         * was let go.
         */
        boolean released;

        /**
         * Records this instance, then hands over to ShadowSoundPool so it still tracks loaded
         * resources; wasResourcePlayed depends on that tracking.
         */
        @Implementation
        @Override
        protected int load(Context context, int resId, int priority) {
            last = this;
            return super.load(context, resId, priority);
        }

        /**
         * Only sets the flag; the shadow's own release is not run.
         */
        @Implementation
        protected void release() {
            released = true;
        }
    }

    /**
     * Filled by the create listener in creation order, so the last entry is the player of the
     * track now playing.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ActivityController<TextDungeon> controller;
    private TextDungeon activity;
    private Resources res;
    /**
     * One entry per room, so its length is the room count used by the reachability test.
     */
    private String[] narration;
    /**
     * Starts at 0 because JUnit makes a new test instance per test; walk updates it, and a restart
     * must set it back by hand because the activity knows nothing of it.
     */
    private int room;

    @Before
    public void launch() {
        // The host's part: Robolectric's MediaPlayer plays only media that it has been told about.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(600_000, 0));
        // Registered before setup so the player made while the activity starts is recorded as
        // entry 0.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        controller = Robolectric.buildActivity(TextDungeon.class).setup();
        activity = controller.get();
        res = activity.getResources();
        narration = res.getStringArray(R.array.narration);
    }

    /**
     * At start the narration of room 0 shows and exactly one player exists, started on the first
     * track.
     */
    @Test
    public void launchShowsFirstSplashTextAndPlaysFirstTrack() {
        assertEquals(narration[0], shownText());
        assertEquals(1, players.size());
        assertEquals(R.raw.rise_of_spirit, players.get(0).getSourceResId());
        assertEquals(State.STARTED, players.get(0).getState());
    }

    /**
     * Three taps go text, then buttons, then the room picture alone with an empty subLayout, then
     * back to the text.
     */
    @Test
    public void tapsCycleTextButtonsArtwork() {
        tap();
        ViewGroup shown = (ViewGroup) subLayout().getChildAt(0);
        assertEquals(R.id.buttonLayout, shown.getId());
        assertEquals(res.getStringArray(R.array.actions0a).length, shown.getChildCount());
        assertEquals(res.getString(R.string.start_game), ((Button) shown.getChildAt(0)).getText().toString());
        tap();
        assertEquals(0, subLayout().getChildCount());
        assertTrue(activity.findViewById(R.id.mainLayout).getBackground() instanceof BitmapDrawable);
        tap();
        assertEquals(narration[0], shownText());
    }

    /**
     * Room 4 has its own button set, sound and music: the first player ends and a new one starts
     * on the next track.
     */
    @Test
    public void actionsLeadFromRoomToRoomWithSoundAndMusic() {
        walk(1, 2, 3);
        assertTrue(RecordedSoundPool.last.wasResourcePlayed(R.raw.footsteps));
        walk(4);
        assertEquals(res.getStringArray(R.array.actions1).length, buttons().getChildCount());
        assertTrue(RecordedSoundPool.last.wasResourcePlayed(R.raw.dripping_water));
        assertEquals(State.END, players.get(0).getState());
        assertEquals(R.raw.castle_call, currentPlayer().getSourceResId());
        assertEquals(State.STARTED, currentPlayer().getState());
    }

    /**
     * The item dialog comes only on the tap after room 12's text; leaving and coming back gives no
     * new dialog, so the latest dialog is still the same object.
     */
    @Test
    public void itemDialogShowsOnlyOnFirstVisit() {
        walk(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tap();
        assertItemDialog("You got Harsk's Hammer!");
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        walk(10, 12);
        tap();
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Button ids are action indexes, so findViewById(0) being null means action 0 is not offered;
     * getChildAt(2) turning disabled after a loop through rooms 7, 6, 5 shows a one-time action
     * closed.
     */
    @Test
    public void gatedActionsNeedTheirItemAndOnceOnlyActionsCloseAfterUse() {
        walk(1, 2, 3, 4, 5);
        assertTrue(buttons().getChildAt(2).isEnabled());
        walk(7, 6, 5);
        assertFalse(buttons().getChildAt(2).isEnabled());
        walk(6, 7, 8, 9);
        assertNull(buttons().findViewById(0));  // digging needs the Miner's Pick
        walk(16, 17, 18, 20, 21, 25, 26);
        assertNull(buttons().findViewById(0));  // the gate needs the Small Key
        walk(25, 21, 20, 18, 22);
        tap();
        assertItemDialog("You got a Small Key!");
        walk(18);
        assertFalse(buttons().getChildAt(0).isEnabled());
        walk(20, 21, 25, 26);
        assertEquals("Unlock the gate with the Small Key", ((Button) buttons().findViewById(0)).getText().toString());
    }

    /**
     * After restart, progress such as the Small Key is gone: room 18's action 0 is enabled again
     * and the gate action vanishes.
     */
    @Test
    public void restartGoesBackToFirstRoomAndResetsProgress() {
        walk(1, 2, 3, 4, 5, 6, 7, 8, 9, 16, 17, 18, 22, 21, 25, 26);
        assertNotNull(buttons().findViewById(0));
        assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.restart, 0));
        room = 0;
        assertEquals(narration[0], shownText());
        walk(1, 2, 3, 4, 5, 6, 7, 8, 9, 16, 17, 18);
        assertTrue(buttons().getChildAt(0).isEnabled());
        walk(20, 21, 25, 26);
        assertNull(buttons().findViewById(0));
    }

    @Test
    public void helpOpensDialog() {
        assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.help, 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Help", shadowOf(dialog).getTitle().toString());
    }

    /**
     * Pause must pause the player and turn the speakerphone off; destroy must end the player and
     * release the sound pool.
     */
    @Test
    public void pauseSilencesMusicAndSpeakerphoneAndDestroyReleasesAudio() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        assertTrue(audio.isSpeakerphoneOn());
        controller.pause();
        assertEquals(State.PAUSED, currentPlayer().getState());
        assertFalse(audio.isSpeakerphoneOn());
        controller.stop().destroy();
        assertEquals(State.END, currentPlayer().getState());
        assertTrue(RecordedSoundPool.last.released);
    }

    /**
     * Walks the full route with every item pickup, checking the music changes at rooms 43 and 50
     * and that action 0 of room 51 leads back to room 0's narration.
     */
    @Test
    public void wholeDungeonCanBePlayedToTheEnd() {
        walk(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12);
        pickUp("You got Harsk's Hammer!");
        walk(10, 9, 16, 17, 18, 22);
        pickUp("You got a Small Key!");
        walk(21, 25, 26, 27, 19, 28, 29);
        pickUp("You got a Ward Scroll!");
        walk(27, 30, 37, 38, 39, 40, 42);
        pickUp("You got a Tome of Smiting!");
        walk(40, 39, 38, 37, 30, 32, 33, 34, 35, 36);
        pickUp("You got a Miner's Pick!");
        walk(9, 13, 14, 15);
        pickUp("You got half of a Ward Scroll!");
        walk(43);
        assertEquals(R.raw.steeps_of_destiny, currentPlayer().getSourceResId());
        walk(44, 46, 47, 49, 50);
        assertEquals(R.raw.wind_and_tree, currentPlayer().getSourceResId());
        walk(51, 0);
        assertEquals(narration[0], shownText());
    }

    /**
     * Every room's buttons index its mapping and lead to a room, every room can be reached, its
     * sounds are known and its art is there.
     */
    @Test
    public void everyRoomHasMatchingActionsSoundsAndArtAndCanBeReached() throws IOException {
        boolean[] reached = new boolean[narration.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>(List.of(0));
        reached[0] = true;
        for (int r = 0; r < narration.length; r++) {
            // The arrays were declared in room order, so their ids follow it too.
            int[] targets = res.getIntArray(R.array.actionsToRoom0a + r);
            // Each room needs one target per action label and at least one action.
            assertEquals("room " + r, res.getStringArray(R.array.actions0a + r).length, targets.length);
            assertTrue("room " + r, targets.length > 0);
            for (int sound : res.getIntArray(R.array.sounds0a + r)) {
                // Every sound index must lie within 0 to 33.
                assertTrue("room " + r, sound >= 0 && sound <= 33);
            }
            // open throws IOException when the room's picture is missing, failing the test; the
            // stream is only checked, so it is closed at once.
            activity.getAssets().open("graphics/rooms/" + res.getStringArray(R.array.roomNames)[r] + ".jpg").close();
        }
        // Breadth-first search from room 0 over the action targets; each target is range-checked
        // before indexing reached, so a bad target fails with an assertion and not an index error.
        while (!queue.isEmpty()) {
            for (int target : res.getIntArray(R.array.actionsToRoom0a + queue.poll())) {
                assertTrue(target >= 0 && target < narration.length);
                if (!reached[target]) {
                    reached[target] = true;
                    queue.add(target);
                }
            }
        }
        for (int r = 0; r < narration.length; r++) {
            assertTrue("room " + r + " can't be reached", reached[r]);
        }
    }

    private ViewGroup subLayout() {
        return activity.findViewById(R.id.subLayout);
    }

    /** Taps on until the action buttons show. */
    private ViewGroup buttons() {
        // From a room's text one tap shows the buttons; from the bare picture it takes two.
        while (activity.findViewById(R.id.buttonLayout) == null) {
            tap();
        }
        return activity.findViewById(R.id.buttonLayout);
    }

    private String shownText() {
        View shown = subLayout().getChildAt(0);
        // Fails if buttons or the bare picture show instead of text.
        assertEquals(R.id.narrationTextView, shown.getId());
        return ((TextView) shown).getText().toString();
    }

    private ShadowMediaPlayer currentPlayer() {
        return players.get(players.size() - 1);
    }

    private void tap() {
        View mainLayout = activity.findViewById(R.id.mainLayout);
        // The tap must be consumed by the layout, otherwise the screen did not advance.
        assertTrue(mainLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
    }

    /** Taps on to each room's buttons and clicks the one that leads to the next room. */
    private void walk(int... rooms) {
        for (int next : rooms) {
            // Example: in room 0 with next 1, the index of 1 in room 0's targets is the id of the
            // button to press; indexOf gives the first action that leads there, and -1 when none
            // does.
            int action = Arrays.stream(res.getIntArray(R.array.actionsToRoom0a + room)).boxed().toList().indexOf(next);
            View button = buttons().findViewById(action);
            // No button carries id -1, so a missing way fails here with both rooms named.
            assertNotNull("no way from room " + room + " to " + next, button);
            // checkedPerformClick refuses a button that is not shown or not enabled, so disabled
            // actions fail the walk.
            assertTrue(shadowOf(button).checkedPerformClick());
            room = next;
            // After the click the new room's narration must be what shows.
            assertEquals(narration[next], shownText());
        }
    }

    private void pickUp(String message) {
        // Taking the latest dialog first lets the check below prove the tap opened a new one and
        // did not just leave an old one in place.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tap();
        assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertItemDialog(message);
    }

    /**
     * Checks the latest dialog is showing with the item title and the given message.
     */
    private void assertItemDialog(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Item Found", shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
    }
}
