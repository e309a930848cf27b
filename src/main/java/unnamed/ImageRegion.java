package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A region of an image: a whole decoded PNG, or one glyph of a bitmap font's image.
 */
public final class ImageRegion 
{
    /**
     * The glyph constructor reuses the source's image, so all glyphs of one font share one Image.
     */
    public Image image;
    /**
     * Top left corner of the region in image.
     */
    public int x;
    public int y;
    /**
     * Horizontal shift applied when the region is drawn, e.g. a glyph's x offset.
     */
    public int offset;
    public int width;
    /**
     * What the image holds, e.g. "font 0" or "font 0 plt 12", for messages.
     */
    public String name;

    //--------------------------------------------------------------------------
    public ImageRegion(final byte[] png, final String name) 
    {
        // A PNG that does not decode throws IllegalArgumentException.
        image = Image.createImage(png, 0, png.length);
        // A whole PNG keeps x, y and offset at 0.
        width = image.getWidth();
        this.name = name;
    }

    //--------------------------------------------------------------------------
    public ImageRegion(final ImageRegion source, final int x, final int y, final int offset, 
                       final int width) 
    {
        // Shares the image; it is not copied.
        image = source.image;
        this.x = x;
        this.y = y;
        this.offset = offset;
        this.width = width;
        name = source.name;
    }
}
