/*
 * Measures and draws text for two font ids, using the tables in GameView. A static block derives a
 * baseline offset and a line height for each system font from GameView.fontMetrics. loadFont fills
 * the per-id spacing, advance and width: a kind-0 font reads a metrics resource and cuts a glyph
 * sheet into ImageRegion glyphs, and any other kind copies the derived numbers. loadFont must run
 * for an id before drawText relies on that id's spacing. drawText turns the anchor into a top-left
 * point and draws with a system Font.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class FontRenderer 
{
    /**
     * Indexed by system font, not by font id. Each entry is height minus y offset plus leading,
     * and loadFont copies it into spacing for non-bitmap fonts.
     */
    private static int[] baseOffsets = new int[GameView.fonts.length];
    /**
     * Each entry is height minus y offset plus descent plus 1, and loadFont copies it into
     * advances.
     */
    private static int[] lineHeights = new int[GameView.fonts.length];
    /**
     * These arrays are indexed by font id 0 or 1. Only the kind-0 path of loadFont fills them, and
     * a non-null entry marks that font as already loaded.
     */
    private static ImageRegion[][] glyphs = new ImageRegion[2][];
    private static char[][] charMaps = new char[2][];
    private static int[] baselines = new int[2];
    /**
     * Bitmap fonts read these from their metrics stream. Other kinds take them from baseOffsets,
     * lineHeights and the width of 'W'.
     */
    public static int[] charWidths = new int[2];
    public static int[] spacing = new int[2];
    public static int[] advances = new int[2];

    static 
    {
        for (int i = 0; i < GameView.fonts.length; i++) 
        {
            // fontMetrics holds four ints per font: height, descent, leading and y offset.
            final int offset = i * 4;
            final int height = GameView.fontMetrics[offset + 0];
            final int descent = GameView.fontMetrics[offset + 1];
            final int yOffset = GameView.fontMetrics[offset + 3];
            final int leading = GameView.fontMetrics[offset + 2];
            // With GameView's values {9,3,2,0} font 0 gets 9-0+2 = 11 and 9-0+3+1 = 13. Font 1,
            // with {12,3,2,0}, gets 14 and 16.
            baseOffsets[i] = height - yOffset + leading;
            lineHeights[i] = height - yOffset + descent + 1;
        }
    }

    //--------------------------------------------------------------------------
    public static void loadFont(final int fontId) 
    {
        // Kind 0 builds a bitmap font from resources, and any other kind uses a system Font. With
        // fontKinds {1, 1} as set in GameView, both ids take the system path.
        if(GameView.fontKinds[fontId] == 0) 
        {
            if(glyphs[fontId] != null) 
            {
                return;
            }

            try 
            {
                //font image and metrics
                final int planeId = GameView.fontPlaneIds[(fontId << 1) + 0];
                final int metricsId = GameView.fontData[(planeId << 1) + 1];
                byte[] metricsData = ResourceLoader.load(metricsId);
                DataInputStream dis = new DataInputStream(new ByteArrayInputStream(metricsData));
                // The metrics stream is read in this order: signed baseline, then unsigned width,
                // spacing and extra advance, then char count and a UTF char map, then one x offset
                // and two shorts per char.
                baselines[fontId] = dis.readByte();
                charWidths[fontId] = dis.readUnsignedByte();
                spacing[fontId] = dis.readUnsignedByte();
                // The advance is spacing plus the next byte, so spacing 1 and 8 give 9.
                advances[fontId] = spacing[fontId] + dis.readUnsignedByte();

                //character count, map, bounds
                final int charCount = dis.readUnsignedByte();
                String charMap = dis.readUTF();
                charMaps[fontId] = charMap.toCharArray();

                byte[] offsetsX = new byte[charCount];
                // coords holds an (x, y) pair per glyph, hence twice the character count.
                short[] coords = new short[charCount << 1];

                for(int i = 0; i < charCount; i++) 
                {
                    offsetsX[i] = dis.readByte();
                }

                for(int i = 0; i < (charCount << 1); i++) 
                {
                    coords[i] = dis.readShort();
                }

                final byte[] imageData = ResourceLoader.load(GameView.fontData[planeId << 1]);
                final int paletteId;
                ImageRegion font;
                
                // A palette of -1 uses the image bytes as stored. Otherwise Engine.applyPalette
                // recolours them before decoding.
                if((paletteId = GameView.fontPlaneIds[(fontId << 1) + 1]) == -1) 
                {
                    font = new ImageRegion(imageData, "font " + fontId);
                } 
                else 
                {
                    font = new ImageRegion(Engine.applyPalette(imageData, ResourceLoader.load(paletteId)), 
                                           "font " + fontId + " plt " + paletteId);
                }

                ImageRegion[] glyphSet = new ImageRegion[charCount];

                for (int i = 0; i < glyphSet.length; i++) 
                {
                    // Each glyph is a region of the shared sheet at its coords pair, carrying its
                    // x offset and the font's spacing.
                    glyphSet[i] = new ImageRegion(font, coords[i << 1], coords[(i << 1) + 1], offsetsX[i], 
                                                  spacing[fontId]);
                }

                glyphs[fontId] = glyphSet;
                dis.close();
            } 
            catch (Exception ex) 
            {
                // On failure, such as a missing resource or a short stream, glyphs[fontId] stays
                // null so a later call tries again. Fields already read keep their new values.
                return;
            }
        } 
        else 
        {
            // fontStyles holds pairs per font id: an index into GameView.fonts, then a colour.
            final int fontIndex = GameView.fontStyles[(fontId << 1) + 0];
            spacing[fontId] = baseOffsets[fontIndex];
            advances[fontId] = lineHeights[fontIndex];
            charWidths[fontId] = GameView.fonts[fontIndex].charWidth('W');
        }
    }

    //--------------------------------------------------------------------------
    public static int stringWidth(final int fontId, final String text) 
    {
        // Kind -1 measures with the device default font. Other kinds measure with the system font
        // picked by fontStyles, even kind 0.
        if(GameView.fontKinds[fontId] == -1) 
        {
            return Font.getDefaultFont().stringWidth(text);
        }

        final Font font = GameView.fonts[GameView.fontStyles[(fontId << 1) + 0]];
        return font.stringWidth(text);
    }

//--------------------------------------------------------------------------
    public static void drawText(final int fontId, final Graphics graphics, String text, 
                                int x, int y, final int anchor) 
    {
        // Kind -1 draws nothing.
        if(GameView.fontKinds[fontId] == -1) 
        {
            return;
        }

        if(text == null) 
        {
            text = "";
        }

        final int color;
        if((color = GameView.fontStyles[(fontId << 1) + 1]) != -1) 
        {
            graphics.setColor(color);
        }

        final int fontIndex = GameView.fontStyles[(fontId << 1) + 0];
        final Font font = GameView.fonts[fontIndex];

        // The point is converted here, so drawString always gets TOP | LEFT.
        if ((anchor & Graphics.HCENTER) > 0) 
        {
            // HCENTER moves x left by half the width, so width 50 at x 120 gives 95. RIGHT gives
            // 120-50+1 = 71, so the text's last column lands on x 120.
            x -= stringWidth(fontIndex, text) >> 1;
        } 
        else if ((anchor & Graphics.RIGHT) > 0) 
        {
            x = x - stringWidth(fontIndex, text) + 1;
        }

        if ((anchor & Graphics.BASELINE) > 0) 
        {
            // Font id 1 on the system path has spacing 14, so BASELINE at y 100 draws from y 86
            // and BOTTOM from 84. VCENTER is tested separately and can add to either.
            y -= spacing[fontId];
        }else if ((anchor & Graphics.BOTTOM) > 0) 
        {
            y -= spacing[fontId] + 2;
        }

        if((anchor & Graphics.VCENTER) > 0) 
        {
            y -= spacing[fontId] >> 1;
        }

        graphics.setFont(font);
        // Subtracts the font's fourth metric, its y offset, which is 0 in the current tables.
        graphics.drawString(text, x, y - GameView.fontMetrics[(fontIndex * 4) + 3], 
                            Graphics.TOP | Graphics.LEFT);
    }
}
