/*
 * Checks ResourceLoader.load by numeric id, and checks that Engine.applyPalette rewrites the
 * palette chunk of a PNG. The palette test builds a two-entry indexed PNG with ImageIO and swaps
 * in a new palette. It then walks the chunks to check the palette's length, data and CRC, and
 * finally decodes the result through ImageRegion to check one pixel's colour.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * Resources by id, and palette swaps of PNG images.
 */
public class ResourceTest
{
    @Test
    public void loadsByIdFromTheJar()
    {
        // A standard MIDI file header begins with these four bytes.
        assertEquals("MThd", new String(ResourceLoader.load(89), 0, 4));
        // 31 has no path, and 0 a path with no file shipped.
        assertNull(ResourceLoader.load(31));
        assertNull(ResourceLoader.load(0));
    }

    @Test
    public void applyPaletteSwapsThePaletteWithAValidCrc() throws Exception
    {
        // One bit per pixel; entry 0 is black and entry 1 is pure red, since byte -1 is 0xFF.
        final BufferedImage indexed = new BufferedImage(2, 1, BufferedImage.TYPE_BYTE_INDEXED,
                new IndexColorModel(1, 2, new byte[] {0, -1}, new byte[] {0, 0}, new byte[] {0, 0}));
        indexed.getRaster().setSample(1, 0, 0, 1);
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(indexed, "png", png);
        // Two RGB entries: black, then 0x112233.
        final byte[] palette = {0, 0, 0x40, 0x11, 0x22, 0x33};

        final byte[] swapped = Engine.applyPalette(png.toByteArray(), palette);

        // Finds PLTE: its length, data and CRC over type and data.
        final ByteBuffer chunks = ByteBuffer.wrap(swapped);
        // Skips the 8-byte PNG signature; each chunk is a 4-byte length, a 4-byte type, the data
        // and a 4-byte CRC, hence the step of 12 plus the length.
        int pos = 8;
        while (chunks.getInt(pos + 4) != 0x504C5445) pos += 12 + chunks.getInt(pos);
        assertEquals(6, chunks.getInt(pos));
        assertArrayEquals(palette, Arrays.copyOfRange(swapped, pos + 8, pos + 14));
        final CRC32 crc = new CRC32();
        // The CRC covers the 4 type bytes plus the 6 data bytes, so 10 bytes in all.
        crc.update(swapped, pos + 4, 10);
        assertEquals((int) crc.getValue(), chunks.getInt(pos + 14));

        Host.setUp();
        final int[] pixels = new int[2];
        new ImageRegion(swapped, "test").image.getRGB(pixels, 0, 2, 0, 0, 2, 1);
        // Pixel 1 holds index 1, so it now shows the second swapped entry; the mask drops alpha.
        assertEquals(0x112233, pixels[1] & 0xFFFFFF);
    }
}
