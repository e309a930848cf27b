/*
 * Full-screen canvas that routes key presses, visibility changes and painting to Engine and
 * GameLogic, and holds the font tables that FontRenderer reads. keyPressed ORs action bits into
 * Engine.keysPressed. hideNotify stops sound and raises the pause and hidden flags, and showNotify
 * clears hidden and flushes repaints. paint treats a long gap between paints as a hide and show
 * and shifts Engine.timerBase by the gap. The static dispatch turns command numbers into
 * SoundPlayer calls.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class GameView extends GameCanvas implements CanvasConstants
{
    public static long lastPaintTime = 0;
    public static int maxPauseMillis = 2000;

    public GameView() 
    {
        // Passing false keeps key events flowing to keyPressed instead of suppressing them.
        super(false);

        setFullScreenMode(true);
    }

    //--------------------------------------------------------------------------
    public static int runCommand(int command) {
        return dispatch(command, 0);
    }

    //--------------------------------------------------------------------------
    public static int dispatch(int action, int param) 
    {
        // 0 resumes sound, 1 stops it and 3 plays param. Any other action, 2 included, does
        // nothing, and the result is always 0.
        switch (action) 
        {
            case 0: {
                SoundPlayer.resume();
                break;
            }
            case 1: {
                SoundPlayer.stop();
                break;
            }
            case 3: {
                SoundPlayer.play(param);
                break;
            }
        }
        return 0;
    }

    //--------------------------------------------------------------------------
    public static void vibrate(int time) 
    {
        if (Engine.vibrationEnabled) {
            Engine.display.vibrate(time);
        }
    }

    //--------------------------------------------------------------------------
    public void hideNotify() 
    {
        // hiddenInMenu ends up true when a menu is open or GameLogic.state is 6 or 0, and false
        // otherwise.
        if (!GameLogic.menuOpen && GameLogic.state != 6 && GameLogic.state != 0) 
        {
            Engine.hiddenInMenu = false;
        } 
        else 
        {
            Engine.hiddenInMenu = true;
        }

        SoundPlayer.stop();
        Engine.paused = true;
        Engine.hidden = true;
    }

    //--------------------------------------------------------------------------
    public void showNotify() 
    {
        Engine.hidden = false;
        // Handles pending repaint requests at once, then yields so other threads can run.
        serviceRepaints();
        Thread.yield();
    }

    //--------------------------------------------------------------------------
    protected void keyPressed(int keyCode) 
    {
        // Bits accumulate by OR, so several keys pressed between reads all register. Unmapped keys
        // add bit 13.
        Engine.keysPressed |= keyToAction(keyCode);
    }

    //--------------------------------------------------------------------------
    // maps a key code to its action bit
    public static int keyToAction(int keyCode) 
    {
        // 2/8/4/6 and codes -1..-4 map to bits 0-3, and 5 or -5 to bit 4. -6 and -7 map to bits 6
        // and 7, exchanged when softKeysSwapped is set. 1/3/7/9 map to bits 8-11.
        if (keyCode == Canvas.KEY_NUM5 || keyCode == -5) 
        {
            return 1 << 4;
        }
        else if (keyCode == -6) 
        {
            if(Engine.softKeysSwapped) 
            {
                return 1 << 7;
            }
            return 1 << 6;
        }
        else if (keyCode == -7) 
        {
            if(Engine.softKeysSwapped) 
            {
                return 1 << 6;
            }
            return 1 << 7;
        }
        else if(keyCode == KEY_NUM2 || keyCode == -1) 
        {
            return 1 << 0;
        }
        else if(keyCode == KEY_NUM8 || keyCode == -2) 
        {
            return 1 << 1;
        }
        else if (keyCode == KEY_NUM4 || keyCode == -3) 
        {
            return 1 << 2;
        }
        else if (keyCode == KEY_NUM6 || keyCode == -4) 
        {
            return 1 << 3;
        }

        else if(keyCode == KEY_NUM1) 
        {
            return 1 << 8;
        }
        else if(keyCode == KEY_NUM3) 
        {
            return 1 << 9;
        }
        else if(keyCode == KEY_NUM7) 
        {
            return 1 << 10;
        }
        else if(keyCode == KEY_NUM9) 
        {
            return 1 << 11;
        }
        else if(Engine.deviceType == 100 && keyCode == KEY_STAR) 
        {
            return 1 << 0;
        }
        else if(Engine.deviceType == 100 && keyCode == KEY_POUND) 
        {
            return 1 << 0;
        }
        else 
        {
            return 1 << 13;
        }
    }

    //--------------------------------------------------------------------------
    public void paint(Graphics g) 
    {
        try 
        {
            long timeSkip;
            // A gap over maxPauseMillis (2000 ms) counts as a hide and show, and timerBase drops
            // by the gap, e.g. 5000 for a 5000 ms gap. The first paint, with lastPaintTime still 0,
            // has no gap to measure.
            if ((timeSkip = (System.currentTimeMillis() - lastPaintTime)) > maxPauseMillis && lastPaintTime != 0) 
            {
                hideNotify();
                showNotify();

                Engine.timerBase -= timeSkip;
            }

            lastPaintTime = System.currentTimeMillis();
            GameLogic.paint(g);
        } 
        catch (Exception ex) 
        {
            // An exception from GameLogic.paint ends this frame's paint quietly. lastPaintTime has
            // already been updated.
            return;
        }
    }






    /**
     * These two fonts are separate objects from the fonts array below.
     */
    public static final Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Per font id: 0 means a bitmap font, -1 draws nothing, and any other value uses a system
     * font. Both ids are set to 1.
     */
    public static int[] fontKinds = { 1, 1 };
    public static final Font[] fonts;
    public static final int[] fontMetrics;
    public static final int[] fontStyles;
    public static final int[] fontData;
    public static final int[] fontPlaneIds;

    static {
        fonts = new Font[2];
        // fonts[0] is bold small and fonts[1] is plain medium. fontStyles selects only fonts[1].
        fonts[0] = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        fonts[1] = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        // Four ints per font, in the order FontRenderer reads them: height, descent, leading, y
        // offset.
        fontMetrics = new int[] {
            9, 3, 2, 0, 12, 3, 2, 0
        };
        // Pairs per font id: an index into fonts, then a text colour. Both ids use fonts[1]. Id 0
        // draws white, and -1 keeps the current colour.
        fontStyles = new int[] { 1, 0xFFFFFF, 1, -1 };
        // Holds pairs of image and metrics resource ids per plane, used only by kind-0 fonts. It
        // is empty here.
        fontData = new int[0];
        // Holds one (plane, palette) pair, so only font id 0 has an entry.
        fontPlaneIds = new int[] { 0, -1 };
    }
}
