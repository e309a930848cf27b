package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import LORLEZA.LORLEZA_2;

/**
 * Starts the game and runs its loop on its own thread: each tick hands the keys pressed since the
 * last one to GameLogic and repaints the view. Also holds the shared flags and texts, the exit, and
 * the label and palette helpers.
 */
public final class Engine implements Runnable 
{
    /**
     * Set by the constructor, which makes the view its current screen.
     */
    public static Display display;
    /**
     * Set by a hide, a long paint gap or pauseApp; the loop clears it once the view is shown again.
     */
    public static boolean paused = false;
    /**
     * The loop runs while this is true.
     */
    public static boolean running = false;
    /**
     * true between hideNotify and showNotify.
     */
    public static boolean hidden = false;
    /**
     * Set by hideNotify: true when a menu was showing, false when the game was.
     */
    public static boolean hiddenInMenu = false;
    public static boolean vibrationEnabled = true;
    /**
     * When true, the right soft key does the left one's job, as GameTest checks.
     */
    public static boolean softKeysSwapped = false;
    /**
     * 100 makes * and # act as up; any other value leaves them unmapped.
     */
    public static int deviceType = 0;
    /**
     * Start of the level's clock in ms. GameView takes long paint gaps off it.
     */
    public static long timerBase = 0;
    /**
     * Shared labels by index: 5 PLAY, 6 SOUND, 7 VIBRATION, 8 EXIT, and 24 the exit-demo label that
     * Messages.setExitLabel copies in. The others stay null.
     */
    public static final String[] texts = new String[25];
    /**
     * Action bits of the keys pressed since the last tick, OR-ed in by GameView.
     */
    public static int keysPressed = 0;
    /**
     * Pause between two ticks, in ms.
     */
    private static final int TICK_MILLIS = 50;
    private static GameView view;

    /**
     * The fixed labels that GameLogic compares menu entries against.
     */
    static 
    {
        texts[5] = "PLAY";
        texts[6] = "SOUND";
        texts[7] = "VIBRATION";
        texts[8] = "EXIT";
    }

    //--------------------------------------------------------------------------
    public Engine(final LORLEZA_2 midlet) 
    {
        Messages.loadAppProperties();
        Messages.setExitLabel();
        FontRenderer.loadFont(0);
        FontRenderer.loadFont(1);

        view = new GameView();
        display = Display.getDisplay(midlet);
        display.setCurrent(view);

        // Starts the main menu and its music before the loop runs.
        GameLogic.setState(0);
        // Set before the thread starts, or the loop could find it false and end at once.
        running = true;
        new Thread(this).start();
    }

    //--------------------------------------------------------------------------
    public void run() 
    {
        while (running) 
        {
            if (paused) 
            {
                // Waits while hidden, then lets GameLogic go on; keys pressed meanwhile are dropped.
                if (!hidden) 
                {
                    paused = false;
                    keysPressed = 0;
                    GameLogic.resume();
                }
            } 
            else 
            {
                // Takes this tick's keys and clears them, so each press is handled once.
                final int keys = keysPressed;
                keysPressed = 0;
                GameLogic.update(keys);
            }

            view.repaint();
            // Waits for the paint to finish, so each tick paints at most once.
            view.serviceRepaints();

            try 
            {
                Thread.sleep(TICK_MILLIS);
            } 
            catch (InterruptedException ex) 
            {
                // An interrupt ends the loop but leaves running as it is.
                return;
            }
        }
    }

    //--------------------------------------------------------------------------
    public static void shutdown(final int code) 
    {
        // code tells why the game ends; 0, the only one used, is a normal exit.
        SoundPlayer.stop();
        // The loop ends after the tick it is in.
        running = false;
        LORLEZA_2.instance.notifyDestroyed();
    }

    //--------------------------------------------------------------------------
    public static void drawLabel(final Graphics g, final String text, final int x, final int y, 
                                 final int anchor, final int color, final int outline) 
    {
        // Font id 1 keeps the colour set here: the text one pixel off on each side in the outline
        // colour, then on top in its own.
        g.setColor(outline);
        FontRenderer.drawText(1, g, text, x - 1, y, anchor);
        FontRenderer.drawText(1, g, text, x + 1, y, anchor);
        FontRenderer.drawText(1, g, text, x, y - 1, anchor);
        FontRenderer.drawText(1, g, text, x, y + 1, anchor);
        g.setColor(color);
        FontRenderer.drawText(1, g, text, x, y, anchor);
    }

    //--------------------------------------------------------------------------
    public static byte[] applyPalette(final byte[] png, final byte[] palette) 
    {
        // Chunks follow the 8-byte signature: a 4-byte length, a 4-byte type, the data, then a
        // 4-byte CRC of type and data. A PNG with no PLTE chunk comes back as it is.
        int pos = 8;
        // Stops once fewer than 8 bytes are left, too few to read a chunk's length and type.
        while (pos + 8 <= png.length) 
        {
            final int length = readInt(png, pos);
            if (png[pos + 4] == 'P' && png[pos + 5] == 'L' && png[pos + 6] == 'T' && png[pos + 7] == 'E') 
            {
                // First byte after the old chunk.
                final int end = pos + 12 + length;
                // The new palette replaces the old one. For example, a 1000-byte PNG whose 48-byte
                // PLTE becomes 12 bytes comes out at 964 bytes.
                final byte[] out = new byte[png.length - length + palette.length];
                System.arraycopy(png, 0, out, 0, pos + 8);
                System.arraycopy(palette, 0, out, pos + 8, palette.length);
                // The chunks after PLTE go behind the new data and its 4-byte CRC.
                System.arraycopy(png, end, out, pos + 12 + palette.length, png.length - end);
                writeInt(out, pos, palette.length);
                // The CRC covers the type and the new data, and is written right after them.
                writeInt(out, pos + 8 + palette.length, crc32(out, pos + 4, palette.length + 4));
                return out;
            }
            pos += 12 + length;
        }
        return png;
    }

    //--------------------------------------------------------------------------
    private static int readInt(final byte[] data, final int at) 
    {
        // Big-endian, as PNG stores it.
        int value = 0;
        for (int i = 0; i < 4; i++) 
        {
            // The mask keeps a negative byte from setting the high bits.
            value = (value << 8) | (data[at + i] & 0xFF);
        }
        return value;
    }

    //--------------------------------------------------------------------------
    private static void writeInt(final byte[] data, final int at, final int value) 
    {
        for (int i = 0; i < 4; i++) 
        {
            // The most significant byte comes first, shifted by 24, 16, 8 and then 0.
            data[at + i] = (byte) (value >> (24 - (i << 3)));
        }
    }

    //--------------------------------------------------------------------------
    private static int crc32(final byte[] data, final int from, final int length) 
    {
        // The CRC-32 that PNG uses (polynomial 0xEDB88320), a bit at a time.
        int crc = 0xFFFFFFFF;
        for (int i = from; i < from + length; i++) 
        {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) 
            {
                // -(crc & 1) is all ones only when the low bit is set, so the polynomial is XOR-ed
                // in only then.
                crc = (crc >>> 1) ^ (0xEDB88320 & -(crc & 1));
            }
        }
        // The final inversion is part of PNG's CRC.
        return ~crc;
    }
}
