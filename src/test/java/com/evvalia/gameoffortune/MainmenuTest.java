/*
 * Robolectric tests of the launcher menu: its static track Mainmenu.mp, the slide-in animations
 * and each button's action, checked through started intents, toasts, dialogs and the shadow
 * player's state. Each test launches a fresh menu through Screens.launch.
 */
package com.evvalia.gameoffortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainmenuTest {
    Mainmenu menu;

    @Before
    public void launch() {
        menu = Screens.launch();
    }

    @Test
    public void opensPlayingTheTrackWithButtonsSlidingIn() {
        assertTrue(Mainmenu.mp.isPlaying());
        // Both slide-in animations have run to the end once setup completes.
        assertTrue(menu.left_.hasEnded());
        assertTrue(menu.right_.hasEnded());
    }

    @Test
    public void aNewMenuReleasesTheOldTrackAndStartMusicPlaysAgain() throws IOException {
        MediaPlayer old = Mainmenu.mp;
        Activity start = Screens.next(Screens.clicked(menu, R.id.start));
        Mainmenu again = (Mainmenu) Screens.next(Screens.clicked(start, R.id.mnmenu));
        // A second main menu releases the previous track, so the old player is in END while
        // Mainmenu.mp holds a new one.
        assertEquals(State.END, shadowOf(old).getState());
        // EMULATE makes the shadow handle calls made in a wrong state as a real player would
        // instead of ignoring them.
        shadowOf(Mainmenu.mp).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
        again.startMusic();
        assertTrue(Mainmenu.mp.isPlaying());
    }

    @Test
    public void startClickAndLongPressOpenTheStartMenu() {
        menu.findViewById(R.id.start).performClick();
        assertEquals(Startmenu.class.getName(), Screens.opened(menu));
        // getNextStartedActivity removes the intent it returns, so this check sees only the long
        // press's intent.
        menu.findViewById(R.id.start).performLongClick();
        assertEquals(Startmenu.class.getName(), Screens.opened(menu));
    }

    @Test
    public void howToPlayOpensTheRules() {
        menu.findViewById(R.id.howtoplay).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(howtoplay.class.getName(), intent.getComponent().getClassName());
        // The key extra marks the rules as opened from the main menu; the rules screen uses it to
        // decide whether back returns here.
        assertEquals("mainmenu", intent.getStringExtra("key"));
    }

    @Test
    public void quitStopsTheTrackAndExits() {
        Screens.clickToExit(menu.findViewById(R.id.quit));
        // clickToExit turns the exit call into an exception, so the test survives to see the track
        // stopped.
        assertEquals(State.STOPPED, shadowOf(Mainmenu.mp).getState());
    }

    @Test
    public void powerAsksBeforeExiting() {
        menu.findViewById(R.id.power).performClick();
        assertTrue(Screens.dialog().isShowing());
        Screens.dialog().findViewById(R.id.again).performClick();
        assertFalse(Screens.dialog().isShowing());
        menu.findViewById(R.id.power).performClick();
        Screens.clickToExit(Screens.dialog().findViewById(R.id.backk));
        assertEquals(State.STOPPED, shadowOf(Mainmenu.mp).getState());
    }

    @Test
    public void aboutShowsMailAndPhone() {
        menu.findViewById(R.id.about).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("gmail : developer@example.com"));
        assertTrue(ShadowToast.showedToast("phone : 0000000000"));
    }

    @Test
    public void rulesOpensTheRulesAndClosesTheMenu() {
        menu.findViewById(R.id.rules).performClick();
        assertEquals("how to play", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(howtoplay.class.getName(), intent.getComponent().getClassName());
        assertEquals("mainmenu", intent.getStringExtra("key"));
        // Unlike How to play, Rules also finishes the menu after its toast.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void soundDialogSwitchesTheTrackAndSetsTheVolume() {
        menu.findViewById(R.id.sound).performClick();
        SwitchCompat music = Screens.dialog().findViewById(R.id.music);
        music.performClick();
        // The switch toggles the shared track: the first click pauses it, the second resumes it.
        assertEquals(State.PAUSED, shadowOf(Mainmenu.mp).getState());
        music.performClick();
        assertTrue(Mainmenu.mp.isPlaying());
        SeekBar bar = Screens.dialog().findViewById(R.id.seekbar1);
        // Progress 3 gives music stream volume 3, so bar steps map one to one onto volume steps.
        bar.setProgress(3);
        AudioManager audio = (AudioManager) menu.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        Screens.dialog().findViewById(R.id.exitcontinue).performClick();
        assertFalse(Screens.dialog().isShowing());
    }
}
