package unnamed;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.media.Player;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

import LORLEZA.LORLEZA_2;

/**
 * MicroEmulator set up once in the test JVM, as the host: it answers the JAD properties a test
 * gives, records platform requests, exits and vibrations, and starts the real MIDlet.
 */
final class Host
{
    /**
     * The properties the emulator answers through getAppProperty.
     */
    static final Hashtable<String, String> jad = new Hashtable<>();
    static final Vector<String> requests = new Vector<>();
    /** What platformRequest answers: true asks the MIDlet to exit first. */
    static boolean requestAnswer;
    static int exits;
    static int vibrations;
    static LORLEZA_2 midlet;
    /** The phone's screen, which the game paints into. */
    static final DisplayComponent screen = new NoUiDisplayComponent();
    /**
     * The emulator is set up once for the whole JVM.
     */
    private static boolean ready;

    //--------------------------------------------------------------------------
    static void setUp()
    {
        if (ready) return;
        final InputMethod input = new J2SEInputMethod();
        final FontManager fonts = new J2SEFontManager();
        final EmulatorContext context = new EmulatorContext()
        {
            final DeviceDisplay display = new J2SEDeviceDisplay(this);
            public DisplayComponent getDisplayComponent() { return screen; }
            public InputMethod getDeviceInputMethod() { return input; }
            public DeviceDisplay getDeviceDisplay() { return display; }
            public FontManager getDeviceFontManager() { return fonts; }
        };
        final J2SEDevice device = new J2SEDevice()
        {
            // Counts vibrations instead of vibrating.
            public boolean vibrate(int duration) { vibrations++; return true; }
        };
        device.init(context);
        DeviceFactory.setDevice(device);
        MIDletBridge.setMicroEmulator(new MicroEmulator()
        {
            public RecordStoreManager getRecordStoreManager() { return null; }
            public String getAppProperty(String key) { return jad.get(key); }
            // Counts each exit.
            public void notifyDestroyed(MIDletContext context) { exits++; }
            public void destroyMIDletContext(MIDletContext context) { }
            // Records the URL and gives back requestAnswer.
            public boolean platformRequest(String url) { requests.add(url); return requestAnswer; }
        });
        ready = true;
    }

    //--------------------------------------------------------------------------
    /** Starts the game with the JAD properties given as key, value pairs. */
    static LORLEZA_2 start(String... properties) throws InterruptedException
    {
        setUp();
        setJad(properties);
        requests.clear();
        requestAnswer = false;
        exits = vibrations = 0;
        // A phone starts each game in a fresh VM; these statics carry over between tests here.
        Messages.upSellMode = Messages.demoMode = 0;
        Messages.devCreditDisabled = false;
        Engine.paused = Engine.hidden = Engine.softKeysSwapped = false;
        Engine.vibrationEnabled = GameLogic.soundOn = true;
        GameView.lastPaintTime = Engine.timerBase = 0;
        // Each start gets a new MIDlet context.
        MIDletBridge.setThreadMIDletContext(new MIDletContext());
        midlet = new LORLEZA_2();
        MIDletBridge.setCurrentMIDlet(midlet);
        // The menu is up once the first paint is done.
        waitFor(() -> GameView.lastPaintTime > 0 && !Engine.paused);
        // 120 ms is more than two 50 ms ticks.
        Thread.sleep(120);
        return midlet;
    }

    //--------------------------------------------------------------------------
    /** The JAD's properties, as key, value pairs. */
    static void setJad(String... properties)
    {
        jad.clear();
        for (int i = 0; i < properties.length; i += 2) jad.put(properties[i], properties[i + 1]);
    }

    //--------------------------------------------------------------------------
    /** Ends the game as the host does, and waits for its loop to stop. */
    static void stop() throws Exception
    {
        if (midlet != null) midlet.destroyApp(true);
        midlet = null;
        // Finds the loop thread by an Engine frame in its stack, and waits up to 5 s for it to
        // end.
        for (Thread thread : Thread.getAllStackTraces().keySet())
        {
            for (StackTraceElement frame : thread.getStackTrace())
            {
                if (frame.getClassName().equals("unnamed.Engine")) thread.join(5000);
            }
        }
    }

    //--------------------------------------------------------------------------
    /** Puts a player in SoundPlayer that adds the name of each call to calls. */
    static Player recordPlayer(Vector<String> calls)
    {
        // Every call returns null. A method that returns a primitive, such as getState, would
        // throw NullPointerException, so only void methods may be called on it.
        SoundPlayer.player = (Player) Proxy.newProxyInstance(Host.class.getClassLoader(), new Class[] {Player.class},
                (proxy, method, args) -> { calls.add(method.getName()); return null; });
        return SoundPlayer.player;
    }

    //--------------------------------------------------------------------------
    static GameView view()
    {
        return (GameView) Engine.display.getCurrent();
    }

    //--------------------------------------------------------------------------
    /** Presses a key on the game's canvas and waits two ticks for the loop to take it. */
    static void press(int keyCode) throws InterruptedException
    {
        view().keyPressed(keyCode);
        // The keys are cleared once the loop has taken them.
        waitFor(() -> Engine.keysPressed == 0);
        Thread.sleep(120);
    }

    //--------------------------------------------------------------------------
    static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        final long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) Thread.sleep(10);
        // Fails the test if the condition is still false after 5 s.
        assertTrue(condition.getAsBoolean());
    }
}
