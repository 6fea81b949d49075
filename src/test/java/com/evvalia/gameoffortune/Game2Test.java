/*
 * Robolectric tests of the two-player dice game screen, each opened through the real menus by
 * Screens.game for players Ann and Bob with the R.id.four round button. Before each bet a test
 * reseeds the game's static rand and replays the same seed in a local Random, so it knows the dice
 * sum in advance and can choose a range that will hit or miss. Helpers read views, drive the bet
 * dialog and play a whole game.
 */
package com.evvalia.gameoffortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Game2Test {
    /**
     * Drawable for each die value, indexed by the face 1 to 6; slot 0 is filler so rolled[i]
     * indexes it directly, e.g. a rolled 3 maps to R.drawable.dice3.
     */
    static final int[] FACES = {0, R.drawable.dice1, R.drawable.dice2, R.drawable.dice3,
            R.drawable.dice4, R.drawable.dice5, R.drawable.dice6};
    game2 game;
    /**
     * The two faces the latest turn foresaw, first die then second.
     */
    int[] rolled = new int[2];
    /**
     * Rises by one per turn, so each turn in a test uses a new seed; JUnit makes a fresh instance
     * per test, so every test starts again from 1.
     */
    long seed;

    @Before
    public void open() {
        // Each test starts on a new game with player one to move in round one.
        game = Screens.game("Ann", "Bob", R.id.four);
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private String scores() {
        return text(R.id.scoreone) + " " + text(R.id.scoretwo);
    }

    /**
     * Winner line of the most recent dialog, which the final turn shows.
     */
    private CharSequence result() {
        return ((TextView) Screens.dialog().findViewById(R.id.resultofwins)).getText();
    }

    /**
     * One turn: Play opens the bet dialog, then the range is picked, the amount typed and the roll
     * started; each lookup takes the latest dialog, so no other dialog may open in between.
     */
    private void bet(int range, String amount) {
        game.findViewById(R.id.button).performClick();
        Screens.dialog().findViewById(range).performClick();
        ((EditText) Screens.dialog().findViewById(R.id.betamount)).setText(amount);
        Screens.dialog().findViewById(R.id.startroll).performClick();
    }

    /** Seeds the dice, foresees the roll, and bets on the range that the sum hits or misses. */
    private void turn(boolean hit, String amount) {
        // Seeding the game's static generator and a local one with the same value makes both yield
        // the same draws; the forecast holds while the game takes each die as nextInt(6) + 1 from
        // rand, first die first.
        game2.rand.setSeed(++seed);
        Random dice = new Random(seed);
        rolled[0] = dice.nextInt(6) + 1;
        rolled[1] = dice.nextInt(6) + 1;
        // Picks the range from the forecast sum: with dice 2 and 3 (sum 5) a hit bets one to six
        // and a miss bets seven to twelve; with a sum of 9 it is the other way round.
        bet((rolled[0] + rolled[1] <= 6) == hit ? R.id.onetosix : R.id.seventotwelve, amount);
    }

    /**
     * Eight turns, two per round for four rounds, end the game; only the first turn moves points,
     * since the rest bet 0.
     */
    private void playOut(boolean firstHit, String firstAmount) {
        turn(firstHit, firstAmount);
        for (int i = 1; i < 8; i++) {
            turn(true, "0");
        }
    }

    /**
     * Resource id the die image was created from, read through the Robolectric shadow, for
     * comparison with FACES.
     */
    private int face(int id) {
        return shadowOf(((ImageView) game.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensWithNamesScoresRoundOneAndPlayerOne() {
        assertEquals("Ann", text(R.id.plrone));
        assertEquals("Bob", text(R.id.plrtwo));
        assertEquals("100", text(R.id.scoreone));
        assertEquals("100", text(R.id.scoretwo));
        assertEquals("ROUND 1", text(R.id.round));
        assertEquals(View.VISIBLE, game.findViewById(R.id.arrow1).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.arrow2).getVisibility());
        assertNotNull(((ImageView) game.findViewById(R.id.dice_one)).getDrawable());
        assertNotNull(((ImageView) game.findViewById(R.id.diceone)).getDrawable());
    }

    @Test
    public void playOpensTheBetDialog() {
        game.findViewById(R.id.button).performClick();
        assertTrue(Screens.dialog().isShowing());
        for (int id : new int[] {R.id.onetosix, R.id.seventotwelve, R.id.betamount, R.id.startroll}) {
            assertNotNull(Screens.dialog().findViewById(id));
        }
    }

    @Test
    public void rollShowsTheDiceSoundsAndPassesTheTurn() {
        turn(true, "10");
        assertEquals(FACES[rolled[0]], face(R.id.dice_one));
        assertEquals(FACES[rolled[1]], face(R.id.diceone));
        // A hit plays the correct sound; the arrow passes to player two while the round stays 1
        // until both have rolled.
        assertEquals(State.STARTED, shadowOf(game.correct).getState());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.arrow1).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.arrow2).getVisibility());
        assertEquals("ROUND 1", text(R.id.round));
        turn(false, "10");
        assertEquals(State.STARTED, shadowOf(game.wrong).getState());
        assertEquals(View.VISIBLE, game.findViewById(R.id.arrow1).getVisibility());
        assertEquals("ROUND 2", text(R.id.round));
    }

    @Test
    public void hitsTakeAndMissesGiveTheAmountOnEitherTurn() {
        turn(true, "10");
        // A hit moves the amount from the other player to the roller and a miss moves it the other
        // way: Ann hits 10 (110 90), Bob hits 20 (90 110), Ann misses 5 (85 115), Bob misses 15
        // (100 100).
        assertEquals("110 90", scores());
        turn(true, "20");
        assertEquals("90 110", scores());
        turn(false, "5");
        assertEquals("85 115", scores());
        turn(false, "15");
        assertEquals("100 100", scores());
    }

    @Test
    public void anEmptyOrTooLargeAmountOnlyToasts() {
        bet(R.id.onetosix, "");
        assertEquals("ENTER INTEGER VALUES ", ShadowToast.getTextOfLatestToast());
        // One more than Integer.MAX_VALUE, so the amount does not fit in an int; a second toast,
        // unchanged scores and player one still to move show the bet was refused.
        bet(R.id.onetosix, "2147483648");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("100 100", scores());
        assertEquals(View.VISIBLE, game.findViewById(R.id.arrow1).getVisibility());
    }

    @Test
    public void theLastTurnShowsTheWinnerAndAgainLeaves() {
        playOut(true, "10");
        assertEquals(View.INVISIBLE, game.findViewById(R.id.button).getVisibility());
        assertEquals(State.STARTED, shadowOf(game.winner).getState());
        // Ann's first hit of 10 leaves 110 to 90 and the zero bets keep it there, so player one
        // wins.
        assertEquals("Ann WINS!!", result());
        Screens.dialog().findViewById(R.id.resultagain).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void theResultNamesPlayerTwoOrADrawAndMainMenuOpensIt() {
        // A first miss leaves 90 to 110, so Bob wins; the later game with only zero bets stays at
        // 100 each, a draw.
        playOut(false, "10");
        assertEquals("Bob WINS!!", result());
        Screens.dialog().findViewById(R.id.resultback).performClick();
        assertEquals(Mainmenu.class.getName(), Screens.opened(game));
        // A new game is needed because the result dialog led away; seed keeps counting, so these
        // rolls differ from the first game's.
        game = Screens.game("Ann", "Bob", R.id.four);
        playOut(true, "0");
        assertEquals("DRAW!!", result());
    }

    @Test
    public void floatingMenuOpensStartMenuRulesOrTheExitDialog() {
        // The first two buttons each open a screen and finish the game, so a new game is built
        // before the next button.
        game.findViewById(R.id.fab1).performClick();
        assertEquals(Startmenu.class.getName(), Screens.opened(game));
        assertTrue(game.isFinishing());
        game = Screens.game("Ann", "Bob", R.id.four);
        game.findViewById(R.id.fab2).performClick();
        assertEquals(howtoplay.class.getName(), Screens.opened(game));
        assertTrue(game.isFinishing());
        game = Screens.game("Ann", "Bob", R.id.four);
        game.findViewById(R.id.fab3).performClick();
        // Again only closes the exit dialog; reopening it and choosing backk pauses the shared
        // menu track and opens the main menu.
        Screens.dialog().findViewById(R.id.again).performClick();
        assertFalse(Screens.dialog().isShowing());
        game.findViewById(R.id.fab3).performClick();
        Screens.dialog().findViewById(R.id.backk).performClick();
        assertEquals(State.PAUSED, shadowOf(Mainmenu.mp).getState());
        assertEquals(Mainmenu.class.getName(), Screens.opened(game));
    }

    @Test
    public void backLeavesTheGame() {
        game.findViewById(R.id.back).performClick();
        assertTrue(game.isFinishing());
    }
}
