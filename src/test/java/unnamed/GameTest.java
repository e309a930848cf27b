package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Test;
import org.microemu.device.DeviceFactory;

/**
 * The game's life cycle and its canvas, through the real MIDlet in MicroEmulator.
 */
public class GameTest
{
    @After
    public void end() throws Exception
    {
        Host.stop();
    }

    @Test
    public void startShowsTheMenuFullScreen() throws Exception
    {
        Host.start("ms-demoMode", "2", "ms-demoUrl", "http://localhost/game");
        assertEquals(2, Messages.demoMode);
        assertEquals("EXIT DEMO", Engine.texts[24]);
        assertEquals(DeviceFactory.getDevice().getDeviceDisplay().getFullHeight(), Host.view().getHeight());
        assertTrue(Engine.running);
        Host.waitFor(() -> GameView.lastPaintTime > 0);
        assertEquals(0, GameLogic.state);
        assertNotNull(SoundPlayer.player);
    }

    @Test
    public void destroyAppStopsTheLoop() throws Exception
    {
        Host.start();
        Host.stop();
        assertFalse(Engine.running);
        assertEquals(1, Host.exits);
        final long painted = GameView.lastPaintTime;
        Thread.sleep(200);
        assertEquals(painted, GameView.lastPaintTime);
    }

    @Test
    public void keysReachTheMenuThroughKeyToAction() throws Exception
    {
        Host.start();
        Host.press(Canvas.KEY_NUM8);
        Host.press(-2);
        assertEquals(2, GameLogic.selected);
        Host.press(-1);
        assertEquals(1, GameLogic.selected);
        Host.press(Canvas.KEY_NUM2);
        Host.press(Canvas.KEY_NUM2);
        assertEquals(3, GameLogic.selected);
        // The soft keys' bits change places when swapped; any unmapped key gives bit 13.
        assertEquals(1 << 6, GameView.keyToAction(-6));
        Engine.softKeysSwapped = true;
        assertEquals(1 << 7, GameView.keyToAction(-6));
        assertEquals(1 << 6, GameView.keyToAction(-7));
        assertEquals(1 << 13, GameView.keyToAction(Canvas.KEY_STAR));
        Engine.deviceType = 100;
        assertEquals(1, GameView.keyToAction(Canvas.KEY_STAR));
        Engine.deviceType = 0;
    }

    @Test
    public void soundCommandsDriveThePlayer() throws Exception
    {
        Host.start();
        final Vector<String> calls = new Vector<>();
        final Player recorder = (Player) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {Player.class}, (proxy, method, args) -> { calls.add(method.getName()); return null; });
        SoundPlayer.player = recorder;
        GameView.runCommand(1);
        GameView.runCommand(0);
        GameView.dispatch(2, 0);
        assertEquals("[stop, start]", calls.toString());
        GameView.dispatch(3, 91);
        assertEquals("[stop, start, close]", calls.toString());
        assertNotSame(recorder, SoundPlayer.player);
        assertNotNull(SoundPlayer.player);
    }

    @Test
    public void vibratesOnlyWhenEnabled() throws Exception
    {
        Host.start();
        GameView.vibrate(100);
        Engine.vibrationEnabled = false;
        GameView.vibrate(100);
        assertEquals(1, Host.vibrations);
    }
}
