/*
 * Robolectric tests of the rules screen, whose back button acts on where the screen was opened
 * from: from the main menu it pauses the shared track and returns there, and from the game it
 * starts nothing.
 */
package com.evvalia.gameoffortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class HowtoplayTest {

    @Test
    public void backFromTheMainMenuPausesTheTrackAndOpensIt() {
        howtoplay rules = (howtoplay) Screens.next(Screens.clicked(Screens.launch(), R.id.rules));
        assertTrue(((TextView) rules.findViewById(R.id.rulestext)).getText().toString().contains("7 TO 12"));
        rules.findViewById(R.id.back).performClick();
        assertEquals(State.PAUSED, shadowOf(Mainmenu.mp).getState());
        assertEquals(Mainmenu.class.getName(), Screens.opened(rules));
        // System back, unlike the back view, finishes the screen.
        rules.onBackPressed();
        assertTrue(rules.isFinishing());
    }

    @Test
    public void backFromTheGameDoesNothing() {
        howtoplay rules = (howtoplay) Screens.next(Screens.clicked(Screens.game("Ann", "Bob", R.id.four), R.id.fab2));
        rules.findViewById(R.id.back).performClick();
        // No started intent at all shows the back view did nothing when the game opened the rules.
        assertNull(shadowOf(rules).getNextStartedActivity());
    }
}
