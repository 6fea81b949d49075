package com.evvalia.gameoffortune;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.security.Permission;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Drives the app as a user would: starts the launcher that the manifest names and opens each
 * screen from the intent that the one before started.
 */
final class Screens {

    static Mainmenu launch() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        return (Mainmenu) start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that the given one started last. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return start(intent);
    }

    /** Opens the start menu with the main menu's Start button. */
    static Activity startMenu() {
        return next(clicked(launch(), R.id.start));
    }

    /** Sets up a game of the given rounds from the launcher. */
    static game2 game(String one, String two, int roundButton) {
        Activity start = startMenu();
        fill(start, one, two, roundButton);
        return (game2) next(start);
    }

    /** Opens the names dialog, types both names, taps the round button unless 0, then Continue. */
    static void fill(Activity start, String one, String two, int roundButton) {
        clicked(start, R.id.splayer);
        ((EditText) dialog().findViewById(R.id.edttext)).setText(one);
        ((EditText) dialog().findViewById(R.id.edttext2)).setText(two);
        if (roundButton != 0) {
            dialog().findViewById(roundButton).performClick();
        }
        dialog().findViewById(R.id.Continue).performClick();
    }

    static Activity clicked(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return screen;
    }

    /** The class name of the screen that the given one started last. */
    static String opened(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks a view whose handler ends the app, and fails unless it asks for the exit. */
    static void clickToExit(View view) {
        final boolean[] exited = {false};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            view.performClick();
        } catch (RuntimeException stopped) {
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue("the app did not exit", exited[0]);
    }
}
