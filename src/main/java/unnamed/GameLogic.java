package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The game's screens, updated and drawn by the engine's loop. Keys arrive as the action bits of
 * GameView.keyToAction.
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

    // Action bits of GameView.keyToAction.
    private static final int KEY_UP = 1 << 0;
    private static final int KEY_DOWN = 1 << 1;

    //--------------------------------------------------------------------------
    public static void setState(final int newState) 
    {
        state = newState;
        menuOpen = false;
        selected = 0;
        // 89 is the menu music.
        GameView.dispatch(3, 89);
    }

    //--------------------------------------------------------------------------
    public static void resume() 
    {
        GameView.runCommand(0);
    }

    //--------------------------------------------------------------------------
    public static void update(final int keys) 
    {
        moveSelection(keys, Messages.buttonLabels().length);
    }

    //--------------------------------------------------------------------------
    private static void moveSelection(final int keys, final int count) 
    {
        // Up and down wrap around the ends of the list.
        if ((keys & KEY_UP) != 0) 
        {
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
        // The screen is 240x320.
        g.setColor(UiConstants.gradientColors[0]);
        g.fillRect(0, 0, 240, 320);
        drawList(g, Messages.buttonLabels(), 180);
    }

    //--------------------------------------------------------------------------
    private static void drawList(final Graphics g, final String[] labels, final int top) 
    {
        // One entry every 20 px from top, the selected one on a bar.
        for (int i = 0; i < labels.length; i++) 
        {
            final int y = top + i * 20;
            if (i == selected) 
            {
                g.setColor(UiConstants.panelColors[0]);
                g.fillRect(20, y - 2, 200, 20);
            }
            Engine.drawLabel(g, labels[i], 120, y, Graphics.HCENTER | Graphics.TOP, 
                             UiConstants.buttonColors[0], UiConstants.buttonColors[1]);
        }
    }
}
