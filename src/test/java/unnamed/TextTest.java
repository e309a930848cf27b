/*
 * Checks FontRenderer metrics and where drawText places text for each anchor, and checks that
 * Engine.drawLabel draws an outline. A Graphics stub records every drawString with the colour
 * current at that moment and keeps the last font passed to setFont. Fonts are loaded once for the
 * class after Host.setUp; JUnit makes a new instance per test, so drawn starts empty in each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Device-font text: metrics after loadFont, where drawText puts text for its anchors, and labels.
 */
public class TextTest
{
    /** Each drawString as "colour text x,y anchor". */
    private final Vector<String> drawn = new Vector<>();
    /**
     * The last font given to setFont, checked after drawing.
     */
    private Font font;
    private final Graphics g = new Graphics()
    {
        int color;
        public void setColor(int rgb) { color = rgb; }
        public void setFont(Font f) { font = f; }
        public void drawString(String text, int x, int y, int anchor)
        {
            // The anchor is recorded as passed, and every expected record shows 20, which is
            // TOP|LEFT (16|4) in MIDP, so drawText always converts to a top-left corner.
            drawn.add(Integer.toHexString(color) + " " + text + " " + x + "," + y + " " + anchor);
        }
    };

    @BeforeClass
    public static void fonts()
    {
        // Static and run once before any test in the class.
        Host.setUp();
        FontRenderer.loadFont(0);
        FontRenderer.loadFont(1);
    }

    @Test
    public void deviceFontMetrics()
    {
        // Both ids use fonts[1] (metrics 12, 3, 2, 0): baseline offset 14, line height 16.
        assertEquals(14, FontRenderer.spacing[0]);
        assertEquals(16, FontRenderer.advances[0]);
        // The charWidths entry matches the width of 'W' in that font.
        assertEquals(GameView.fonts[1].charWidth('W'), FontRenderer.charWidths[1]);
        assertEquals(GameView.fonts[1].stringWidth("PLAY"), FontRenderer.stringWidth(0, "PLAY"));
    }

    @Test
    public void anchorsMoveTheTopLeftCorner()
    {
        final int width = GameView.fonts[1].stringWidth("EXIT");
        g.setColor(0x123456);
        FontRenderer.drawText(1, g, "EXIT", 100, 100, Graphics.TOP | Graphics.LEFT);
        FontRenderer.drawText(1, g, "EXIT", 100, 100, Graphics.HCENTER | Graphics.BASELINE);
        FontRenderer.drawText(1, g, "EXIT", 100, 100, Graphics.RIGHT | Graphics.BOTTOM);
        FontRenderer.drawText(1, g, "EXIT", 100, 100, Graphics.LEFT | Graphics.VCENTER);
        // Font id 0 draws white; a null text draws as empty.
        FontRenderer.drawText(0, g, null, 100, 100, Graphics.TOP | Graphics.LEFT);
        // From baseline offset 14 and line height 16: BASELINE gives y 100-14 = 86, BOTTOM gives
        // 100-16 = 84, VCENTER gives 100-14/2 = 93, HCENTER gives x 100-width/2, and RIGHT gives
        // 100-width+1.
        assertEquals("[123456 EXIT 100,100 20, 123456 EXIT " + (100 - width / 2) + ",86 20, 123456 EXIT "
                + (100 - width + 1) + ",84 20, 123456 EXIT 100,93 20, ffffff  100,100 20]", drawn.toString());
        // Font id 0 was drawn last, yet the font set is fonts[1].
        assertEquals(GameView.fonts[1], font);
    }

    @Test
    public void labelsHaveAOnePixelOutline()
    {
        // Four outline copies are drawn one pixel left, right, up and down in the outline colour,
        // then the text colour on top; the alpha byte stays in the recorded colour.
        Engine.drawLabel(g, "MENU", 50, 60, Graphics.TOP | Graphics.LEFT, 0xFFEEEEEE, 0xFF155600);
        assertEquals("[ff155600 MENU 49,60 20, ff155600 MENU 51,60 20, ff155600 MENU 50,59 20, "
                + "ff155600 MENU 50,61 20, ffeeeeee MENU 50,60 20]", drawn.toString());
    }
}
