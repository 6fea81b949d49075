/*
 * Robolectric tests of the start menu reached from the main menu's Start button: its action bar
 * with up navigation, its slide-in animations, and the names dialog, which needs both names and a
 * round choice before it starts the game with them as intent extras.
 */
package com.evvalia.gameoffortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartmenuTest {
    Startmenu start;

    @Before
    public void open() {
        start = (Startmenu) Screens.startMenu();
    }

    @Test
    public void opensWithLogoAndAnUpArrowToTheMainMenu() {
        ActionBar bar = start.getSupportActionBar();
        assertTrue(bar.isShowing());
        // Tests the up-arrow bit in the display options mask.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertNotNull(((Toolbar) start.findViewById(R.id.action_bar)).getLogo());
        assertTrue(start.left_.hasEnded());
        assertTrue(start.right_.hasEnded());
        // True means the home item was handled; the up target is the main menu.
        assertTrue(shadowOf(start).clickMenuItem(android.R.id.home));
        assertEquals(Mainmenu.class.getName(), start.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void mainMenuPausesTheTrackAndOpensTheMainMenu() {
        start.findViewById(R.id.mnmenu).performClick();
        assertEquals(State.PAUSED, shadowOf(Mainmenu.mp).getState());
        assertEquals(Mainmenu.class.getName(), Screens.opened(start));
    }

    @Test
    public void singlePlayerOpensTheNamesDialog() {
        start.findViewById(R.id.splayer).performClick();
        assertTrue(Screens.dialog().isShowing());
        for (int id : new int[] {R.id.edttext, R.id.edttext2, R.id.four, R.id.eight, R.id.Close, R.id.Continue}) {
            assertNotNull(Screens.dialog().findViewById(id));
        }
    }

    @Test
    public void continueStartsTheGameWithNamesAndRounds() {
        Screens.fill(start, "Ann", "Bob", R.id.eight);
        Intent game = shadowOf(start).getNextStartedActivity();
        assertEquals(game2.class.getName(), game.getComponent().getClassName());
        // Player one's name travels under key, player two's under key3, and the round count under
        // key1 as the string 8, not an int.
        assertEquals("Ann", game.getStringExtra("key"));
        assertEquals("Bob", game.getStringExtra("key3"));
        assertEquals("8", game.getStringExtra("key1"));
        // Starting the game also pauses the shared menu track.
        assertEquals(State.PAUSED, shadowOf(Mainmenu.mp).getState());
    }

    @Test
    public void continueWithAnEmptyNameOrNoRoundsOnlyToasts() {
        // A round button of 0 skips the round tap, so both names are set but no round count is
        // chosen.
        Screens.fill(start, "Ann", "Bob", 0);
        assertEquals("ENTER ALL THE DETAILS CORRECTLY", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.dialog().isShowing());
        Screens.fill(start, "Ann", "", R.id.four);
        // A second toast with the dialog still open shows an empty second name is refused too, and
        // no game intent was started by either attempt.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(Screens.dialog().isShowing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void closeClosesTheDialogAndBackFinishes() {
        start.findViewById(R.id.splayer).performClick();
        Screens.dialog().findViewById(R.id.Close).performClick();
        assertFalse(Screens.dialog().isShowing());
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }
}
