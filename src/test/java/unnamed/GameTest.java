/*
 * Each test starts the real MIDlet with Host.start, passing JAD properties as key, value pairs,
 * and presses keys on its canvas with Host.press, which returns only after the loop's tick has
 * taken them. It then checks the static state of Engine, GameLogic, Messages and SoundPlayer.
 * Music calls are checked by swapping in a recording Player. The @After hook stops the MIDlet so
 * that the next test's start does not meet a running loop.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Test;
import org.microemu.device.DeviceFactory;

/**
 * The game's life cycle, canvas and screens, through the real MIDlet in MicroEmulator.
 */
public class GameTest
{
    /**
     * demoMode 2 puts the full-game request first in the main menu and on the demo-over screen;
     * Host.requests records the URL.
     */
    private static final String[] DEMO = {"ms-demoMode", "2", "ms-demoUrl", "http://localhost/game"};
    /**
     * Raw key codes that GameView.keyToAction turns into the fire and soft-key action bits.
     */
    private static final int FIRE = -5;
    private static final int LEFT_SOFT = -6;
    private static final int RIGHT_SOFT = -7;

    @After
    public void end() throws Exception
    {
        // Destroys the MIDlet and joins the loop's thread, so no tick of this test runs into the
        // next.
        Host.stop();
    }

    @Test
    public void startShowsTheMenuFullScreen() throws Exception
    {
        Host.start(DEMO);
        assertEquals(2, Messages.demoMode);
        assertEquals("EXIT DEMO", Engine.texts[24]);
        // The canvas is full screen: it takes the device's whole height.
        assertEquals(DeviceFactory.getDevice().getDeviceDisplay().getFullHeight(), Host.view().getHeight());
        assertTrue(Engine.running);
        assertEquals(0, GameLogic.state);
        // The first paint is no gap: the clock keeps its base.
        assertEquals(0, Engine.timerBase);
        // The menu's background is on the screen.
        final int[] pixel = new int[1];
        // Reads the pixel at (1, 1) and compares only its RGB bytes with the menu shade.
        Host.screen.getDisplayImage().getRGB(pixel, 0, 1, 1, 1, 1, 1);
        assertEquals(UiConstants.gradientColors[0] & 0xFFFFFF, pixel[0] & 0xFFFFFF);
        // setState(0) plays the menu music while the sound is on, so a player exists.
        assertNotNull(SoundPlayer.player);
    }

    @Test
    public void destroyAppStopsTheLoop() throws Exception
    {
        Host.start();
        Host.stop();
        assertFalse(Engine.running);
        assertEquals(1, Host.exits);
        // Over 200 ms, four ticks of 50 ms would have painted if the loop still ran.
        final long painted = GameView.lastPaintTime;
        Thread.sleep(200);
        assertEquals(painted, GameView.lastPaintTime);
    }

    @Test
    public void keysReachTheGameThroughKeyToAction() throws Exception
    {
        Host.start();
        // Trace on the 4 default entries: 8 and down each move one down, 0 to 2; up and 2 twice go
        // 2 to 1, 0, then wrap to 3.
        Host.press(Canvas.KEY_NUM8);
        Host.press(-2);
        assertEquals(2, GameLogic.selected);
        Host.press(-1);
        Host.press(Canvas.KEY_NUM2);
        Host.press(Canvas.KEY_NUM2);
        assertEquals(3, GameLogic.selected);
        // 8 wraps 3 back to 0, PLAY, and fire starts the game.
        Host.press(Canvas.KEY_NUM8);
        Host.press(FIRE);
        assertEquals(1, GameLogic.state);
        // Swapped, the right soft key does the left one's job: it opens the in-game menu.
        Engine.softKeysSwapped = true;
        Host.press(RIGHT_SOFT);
        assertTrue(GameLogic.menuOpen);
        assertEquals(1 << 13, GameView.keyToAction(Canvas.KEY_STAR));
        Engine.deviceType = 100;
        assertEquals(1, GameView.keyToAction(Canvas.KEY_STAR));
        // Host.start does not reset deviceType, so it is set back here.
        Engine.deviceType = 0;
    }

    @Test
    public void soundCommandsDriveThePlayer() throws Exception
    {
        Host.start();
        final Vector<String> calls = new Vector<>();
        final Player recorder = Host.recordPlayer(calls);
        GameView.runCommand(1);
        GameView.runCommand(0);
        // dispatch(2, 0) adds nothing to the log.
        GameView.dispatch(2, 0);
        assertEquals("[stop, start]", calls.toString());
        // Playing music 91 closes the recorded player and makes a new one.
        GameView.dispatch(3, 91);
        assertEquals("[stop, start, close]", calls.toString());
        assertNotSame(recorder, SoundPlayer.player);
        assertNotNull(SoundPlayer.player);
    }

    @Test
    public void soundAndVibrationEntriesSwitchOffAndOn() throws Exception
    {
        Host.start();
        final Vector<String> calls = new Vector<>();
        Host.recordPlayer(calls);
        Host.press(-2);
        Host.press(FIRE);
        assertFalse(GameLogic.soundOn);
        // Switching SOUND off runs command 1, which only stops the player.
        assertEquals("[stop]", calls.toString());
        Host.press(-2);
        Host.press(FIRE);
        assertFalse(Engine.vibrationEnabled);
        Host.press(FIRE);
        assertTrue(Engine.vibrationEnabled);
        // Only switching on vibrates.
        assertEquals(1, Host.vibrations);
        // With the sound off, starting the game plays no music.
        Host.press(-1);
        Host.press(-1);
        Host.press(FIRE);
        assertEquals(1, GameLogic.state);
        assertEquals("[stop]", calls.toString());
    }

    @Test
    public void demoJadRequestsTheFullGame() throws Exception
    {
        Host.start(DEMO);
        Host.press(FIRE);
        assertEquals("[http://localhost/game]", Host.requests.toString());
        assertEquals(0, Host.exits);
        // A host that must close the game first gets it closed.
        Host.requestAnswer = true;
        // The left soft key chooses just as fire does.
        Host.press(LEFT_SOFT);
        assertEquals(1, Host.exits);
        assertFalse(Engine.running);
    }

    @Test
    public void upsellJadRequestsMoreGames() throws Exception
    {
        Host.start("ms-upSell", "1", "ms-upSellUrl", "http://localhost/more");
        // With upsell on, the more-games entry is second.
        Host.press(-2);
        Host.press(FIRE);
        assertEquals("[http://localhost/more]", Host.requests.toString());
    }

    @Test
    public void trialEndsOnTheDemoOverScreen() throws Exception
    {
        Host.start(DEMO);
        // Trace: the demo entry is at 0, so down reaches PLAY; later down reaches the in-game
        // menu's second entry, which with demoMode above 0 goes to state 6.
        Host.press(-2);
        Host.press(FIRE);
        assertEquals(1, GameLogic.state);
        Host.press(LEFT_SOFT);
        assertTrue(GameLogic.menuOpen);
        Host.press(-2);
        Host.press(FIRE);
        assertEquals(6, GameLogic.state);
        Host.press(FIRE);
        assertEquals("[http://localhost/game]", Host.requests.toString());
        // requestAnswer is false, so the request leaves the screen as it is.
        assertEquals(6, GameLogic.state);
        Host.press(RIGHT_SOFT);
        assertEquals(1, Host.exits);
    }

    @Test
    public void aHideOpensTheGameMenuAndLetsAMenuGoOn() throws Exception
    {
        Host.start();
        final Vector<String> calls = new Vector<>();
        Host.recordPlayer(calls);
        Host.view().hideNotify();
        Host.view().showNotify();
        Host.waitFor(() -> !Engine.paused);
        assertEquals(0, GameLogic.state);
        // The menu was showing at the hide, so GameLogic.resume starts the stopped music again.
        assertEquals("[stop, start]", calls.toString());

        Host.press(FIRE);
        Host.view().hideNotify();
        // While hidden the loop stays paused and never updates, so the menu is still closed after
        // two ticks.
        Thread.sleep(120);
        assertFalse(GameLogic.menuOpen);
        Host.view().showNotify();
        Host.waitFor(() -> GameLogic.menuOpen);
        // The right soft key closes the in-game menu and the game goes on.
        Host.press(RIGHT_SOFT);
        assertFalse(GameLogic.menuOpen);
        assertEquals(1, GameLogic.state);
    }

    @Test
    public void demoModeWithNoUrlGivesTheDefaultMenuAndExitEnds() throws Exception
    {
        Host.start("ms-demoMode", "2");
        // Up from the top wraps to the last of the 4 default entries: EXIT.
        Host.press(-1);
        Host.press(FIRE);
        assertEquals(1, Host.exits);
        assertFalse(Engine.running);
    }
}
