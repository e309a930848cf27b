package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The game's screens, updated and drawn by the engine's loop: the main menu, the game with its
 * in-game menu, and the demo-over screen. The game itself is a placeholder: the level is not in this
 * code. Keys arrive as the action bits of GameView.keyToAction.
 */
public final class GameLogic 
{
    /**
     * 0 main menu, 1 game, 6 demo over.
     */
    public static int state = 0;
    /**
     * true while the in-game menu is open over the game.
     */
    public static boolean menuOpen = false;
    /**
     * Index of the highlighted entry of the list on screen.
     */
    public static int selected = 0;
    /**
     * false once SOUND has switched the music off.
     */
    public static boolean soundOn = true;

    // Action bits of GameView.keyToAction.
    private static final int KEY_UP = 1 << 0;
    /**
     * Bits 2, 3 and 5 are not used here.
     */
    private static final int KEY_DOWN = 1 << 1;
    private static final int KEY_FIRE = 1 << 4;
    private static final int KEY_LEFT_SOFT = 1 << 6;
    private static final int KEY_RIGHT_SOFT = 1 << 7;

    //--------------------------------------------------------------------------
    public static void setState(final int newState) 
    {
        // Every change of screen closes the in-game menu and selects the first entry.
        state = newState;
        menuOpen = false;
        selected = 0;

        // 89 is the menu music and 91 zone 1's; the demo-over screen is silent.
        if (newState == 6) 
        {
            // Command 1 stops the music.
            GameView.runCommand(1);
        } 
        else if (soundOn) 
        {
            // Dispatch 3 plays that resource as looping music.
            GameView.dispatch(3, newState == 0 ? 89 : 91);
        }
    }

    //--------------------------------------------------------------------------
    public static void resume() 
    {
        // Back from a hide: the game opens its in-game menu, a menu goes on with its music.
        if (!Engine.hiddenInMenu) 
        {
            // The game stays silent while its menu is open. Closing the menu with the right soft
            // key starts the music again.
            menuOpen = true;
            selected = 0;
        } 
        else if (state != 6 && soundOn) 
        {
            GameView.runCommand(0);
        }
    }

    //--------------------------------------------------------------------------
    public static void update(final int keys) 
    {
        // Fire and the left soft key both choose.
        final boolean choose = (keys & (KEY_FIRE | KEY_LEFT_SOFT)) != 0;

        if (state == 0) 
        {
            final String[] labels = Messages.buttonLabels();
            // The list must not be empty: moveSelection divides by its length.
            moveSelection(keys, labels.length);
            if (choose) 
            {
                chooseMain(labels[selected]);
            }
        } 
        else if (state == 6) 
        {
            // Only the full game's request or the exit leave the demo-over screen.
            if ((keys & KEY_RIGHT_SOFT) != 0) 
            {
                Engine.shutdown(0);
            } 
            else if (choose && Messages.demoMode == 2) 
            {
                request(Messages.demoUrl);
            }
        } 
        else if (menuOpen) 
        {
            // The in-game menu has two entries: 0 goes back to the main menu, 1 exits.
            moveSelection(keys, 2);
            if ((keys & KEY_RIGHT_SOFT) != 0) 
            {
                menuOpen = false;
                if (soundOn) 
                {
                    GameView.runCommand(0);
                }
            } 
            else if (choose && selected == 0) 
            {
                setState(0);
            } 
            else if (choose && Messages.demoMode > 0) 
            {
                setState(6);
            } 
            else if (choose) 
            {
                Engine.shutdown(0);
            }
        } 
        else if ((keys & KEY_LEFT_SOFT) != 0) 
        {
            menuOpen = true;
            selected = 0;
        }
    }

    //--------------------------------------------------------------------------
    private static void chooseMain(final String label) 
    {
        // Entries are told apart by their text, not by their position. A label that matches none
        // of these exits.
        if (label.equals(Messages.getText((byte) 0))) 
        {
            request(Messages.demoUrl);
        } 
        else if (label.equals(Messages.getText((byte) 13))) 
        {
            request(Messages.upSellUrl);
        } 
        else if (label.equals(Messages.getText((byte) 1)) || label.equals(Engine.texts[5])) 
        {
            setState(1);
        } 
        else if (label.equals(Engine.texts[6])) 
        {
            soundOn = !soundOn;
            // Command 0 restarts the stopped music, and 1 stops it.
            GameView.runCommand(soundOn ? 0 : 1);
        } 
        else if (label.equals(Engine.texts[7])) 
        {
            Engine.vibrationEnabled = !Engine.vibrationEnabled;
            // Vibrates once to show it is on; 200 is the time in ms.
            GameView.vibrate(200);
        } 
        else 
        {
            Engine.shutdown(0);
        }
    }

    //--------------------------------------------------------------------------
    private static void request(final String url) 
    {
        // true means the phone serves the request only once the game has exited.
        if (Messages.platformRequest(url)) 
        {
            Engine.shutdown(0);
        }
    }

    //--------------------------------------------------------------------------
    private static void moveSelection(final int keys, final int count) 
    {
        // Up and down wrap around the ends of the list.
        if ((keys & KEY_UP) != 0) 
        {
            // Adding count - 1 keeps the value from going negative. With 4 entries, up from 0
            // gives (0 + 3) % 4 = 3.
            selected = (selected + count - 1) % count;
        }
        if ((keys & KEY_DOWN) != 0) 
        {
            selected = (selected + 1) % count;
        }
    }

    //--------------------------------------------------------------------------
    public static void paint(final Graphics g) 
    {
        // The screen is 240x320; the game is drawn in the second shade.
        g.setColor(UiConstants.gradientColors[state == 1 && !menuOpen ? 1 : 0]);
        g.fillRect(0, 0, 240, 320);

        if (state == 0) 
        {
            if (Messages.upSellMode > 0) 
            {
                Messages.drawUpsell(g);
            }
            final String[] labels = Messages.buttonLabels();
            for (int i = 0; i < labels.length; i++) 
            {
                // The sound and vibration entries show their setting after the name.
                if (labels[i].equals(Engine.texts[6])) 
                {
                    labels[i] += soundOn ? " ON" : " OFF";
                } 
                else if (labels[i].equals(Engine.texts[7])) 
                {
                    labels[i] += Engine.vibrationEnabled ? " ON" : " OFF";
                }
            }
            drawList(g, labels, 180);
        } 
        else if (state == 6) 
        {
            Messages.drawDemoEnd(g);
            if (Messages.demoMode == 2) 
            {
                drawSoftLabel(g, Messages.getText((byte) 3), 2, Graphics.LEFT);
            }
            drawSoftLabel(g, Messages.getText((byte) 11), 238, Graphics.RIGHT);
        } 
        else if (menuOpen) 
        {
            // In demo mode, the exit entry shows the exit-demo label.
            final String exit = Messages.demoMode > 0 ? Engine.texts[24] : Messages.getText((byte) 11);
            drawList(g, new String[] { Messages.getText((byte) 4), exit }, 140);
        } 
        else 
        {
            drawSoftLabel(g, Messages.getText((byte) 4), 2, Graphics.LEFT);
        }
    }

    //--------------------------------------------------------------------------
    private static void drawList(final Graphics g, final String[] labels, final int top) 
    {
        // One entry every 20 px from top, the selected one on a bar.
        for (int i = 0; i < labels.length; i++) 
        {
            // With top 180, the third entry is at y 220.
            final int y = top + i * 20;
            if (i == selected) 
            {
                g.setColor(UiConstants.panelColors[0]);
                // The bar runs from x 20 to 220, centred on the text at 120, and starts 2 px above
                // it.
                g.fillRect(20, y - 2, 200, 20);
            }
            Engine.drawLabel(g, labels[i], 120, y, Graphics.HCENTER | Graphics.TOP, 
                             UiConstants.buttonColors[0], UiConstants.buttonColors[1]);
        }
    }

    //--------------------------------------------------------------------------
    private static void drawSoftLabel(final Graphics g, final String label, final int x, final int align) 
    {
        // A soft key's label sits in the bottom corner on its side.
        Engine.drawLabel(g, label, x, 318, align | Graphics.BOTTOM, 0xFFEEEEEE, 0xFF155600);
    }
}
